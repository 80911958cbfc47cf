/*
 * Binds each New item to a row that shows its type, its content in upper case and its date string
 * with the first two characters cut off. Every getView call inflates a fresh row from the
 * constructor's layout resource and fills three TextView8bit children found by id.
 */
package com.valvovo.pacman.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valvovo.pacman.R;
import com.valvovo.pacman.model.New;
import com.valvovo.pacman.model.TextView8bit;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class MyNewsAdapter extends ArrayAdapter<New>{
	
	int resource;
	Activity context;
	ArrayList<New> arr;

	public MyNewsAdapter(Activity context, int resource, ArrayList<New> objects) {
		super(context, resource, objects);
		this.resource = resource;
		this.context = context;
		this.arr = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so a new row is built for every call.
		View layoutvw = context.getLayoutInflater().inflate(resource, null);
		
		TextView8bit type = layoutvw.findViewById(R.id.type);
		TextView8bit userContent = layoutvw.findViewById(R.id.userContent);
		TextView8bit dateModified = layoutvw.findViewById(R.id.DateModified);
		
		type.setText(arr.get(position).getType());
		userContent.setText(arr.get(position).getContent().toUpperCase());
		
		// The first two characters are removed, for example "abcdef" becomes "cdef"; a date
		// shorter than two characters makes subSequence throw.
		String s = (String) arr.get(position).getDate().subSequence(2, arr.get(position).getDate().length());
		dateModified.setText("" + s);
				
		return layoutvw;
	}
}
