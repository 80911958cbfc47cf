/*
 * Binds each UserInfo to a leaderboard row that shows its 1-based rank, its nickname in upper
 * case, its score and its creation string with the first two characters dropped. Each getView call
 * inflates a new row from the layout resource given to the constructor and fills four TextView8bit
 * children found by id.
 */
package com.valvovo.pacman.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valvovo.pacman.R;
import com.valvovo.pacman.model.TextView8bit;
import com.valvovo.pacman.model.UserInfo;

import java.util.ArrayList;

public class MyListViewAdapter extends ArrayAdapter<UserInfo> {
	
	Activity context;
	int resource;
	ArrayList<UserInfo> arr;

	public MyListViewAdapter(Activity context, int resource , ArrayList<UserInfo> arr) {
		super(context, resource, arr);
		this.context = context;
		this.arr = arr;
		this.resource = resource;
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every visible row is inflated again on each call.
		View layoutvw = context.getLayoutInflater().inflate(resource, null);
		
		TextView8bit index = layoutvw.findViewById(R.id.Index);
		TextView8bit userName = layoutvw.findViewById(R.id.userName);
		TextView8bit score = layoutvw.findViewById(R.id.Score);
		TextView8bit date = layoutvw.findViewById(R.id.DateModified);
		
		// Position 0 shows as rank "1".
		index.setText("" + (position + 1));
		userName.setText(arr.get(position).getNickName().toUpperCase());
		score.setText("" + arr.get(position).getScore());
		
		// The string "abcdef" becomes "cdef"; a value shorter than two characters makes
		// subSequence throw.
		String s = (String) arr.get(position).getCreated().subSequence(2, arr.get(position).getCreated().length());
		date.setText("" + s);
		
		return layoutvw;
	}
}
