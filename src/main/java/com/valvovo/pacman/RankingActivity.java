/*
 * Shows the leaderboard after a score is posted: the new rank and score come from the launching
 * Intent, the previous ones from the "PACMAN" preferences, and both are printed above a list
 * filled by a GetRank background task that fetches the "top50" ranking into arr_userInfo. Three
 * worker threads each post a message every 150 ms, tagged 1, 2 or 3 in arg1, to the updateUI
 * handler, which flips the color of the matching label on the main thread; their start delays of
 * 0, 75 and 85 ms stagger the blinking. Refresh reruns the fetch, news opens NewsActivity, and
 * play again or a RESULT_PLAYAGAIN reply from NewsActivity closes this screen.
 */
package com.valvovo.pacman;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valvovo.pacman.adapter.MyListViewAdapter;
import com.valvovo.pacman.model.TextView8bit;
import com.valvovo.pacman.model.UserInfo;
import com.valvovo.pacman.net.PacManApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RankingActivity extends Activity {
	private ListView lv_rank;
	private MyListViewAdapter adpater;
	private ArrayList<UserInfo> arr_userInfo;
	private String last_score, current_score;
	/**
	 * A rank of 0 means none is known and is printed as "???".
	 */
	private int last_rankking, current_rankking;
	private TextView8bit playagain, refresh, news;
	private ProgressBar progress_ranking;
	// Set at destroy; the blink threads end when they see it.
	private volatile boolean destroyed = false;

	/**
	 * Keys of the ranking reply: DATA names the array of rows, and SCORE, ID, CREATED, NICKNAME
	 * and MODIFIED are the fields read from each row.
	 */
	public static String DATA = "data";
	public static String SCORE = "score";
	public static String ID = "id";
	public static String CREATED = "created";
	public static String NICKNAME = "nickname";
	public static String MODIFIED = "modified";
	public static String CONTENT_EN = "content_en";
	public static String NEWS_TYPE = "news_type";

	/**
	 * REQUEST_CODE tags the NewsActivity launch; onActivityResult closes this screen only when
	 * that request returns RESULT_PLAYAGAIN.
	 */
	public static int REQUEST_CODE = 1000;
	public static int RESULT_PLAYAGAIN = 1001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The no-title feature has to be requested before setContentView, so this call stays above
		// it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ranking);
		arr_userInfo = new ArrayList<UserInfo>();
		progress_ranking = findViewById(R.id.progressBar_ranking);
		lv_rank = findViewById(R.id.lv_ranking);
		TextView8bit last, current;
		last = findViewById(R.id.last);
		current = findViewById(R.id.current);
		playagain = findViewById(R.id.playagain);
		playagain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// Blink the "play again" label
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!destroyed) {
					SystemClock.sleep(150);
					Message mess = new Message();
					mess.arg1 = 1;
					updateUI.sendMessage(mess);
				}
			}
		}).start();
		refresh = findViewById(R.id.refresh);
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				progress_ranking.setVisibility(View.VISIBLE);
				// The old rows go while the new ones load.
				arr_userInfo.clear();
				adpater.notifyDataSetChanged();
				// An AsyncTask can run only once, so every refresh builds a new GetRank.
				new GetRank().execute(new String[] { "top50" });
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				SystemClock.sleep(75);
				while (!destroyed) {
					SystemClock.sleep(150);
					Message mess = new Message();
					mess.arg1 = 2;
					updateUI.sendMessage(mess);
				}
			}
		}).start();
		news = findViewById(R.id.news);
		news.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(RankingActivity.this,
						NewsActivity.class);
				startActivityForResult(intent, REQUEST_CODE);
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				SystemClock.sleep(85);
				while (!destroyed) {
					SystemClock.sleep(150);
					Message mess = new Message();
					mess.arg1 = 3;
					updateUI.sendMessage(mess);
				}
			}
		}).start();
		// The adapter is given arr_userInfo itself, and each later clear or add is followed by
		// notifyDataSetChanged so the rows on screen follow the list.
		adpater = new MyListViewAdapter(RankingActivity.this,
				R.layout.custom_lv_rankking, arr_userInfo);
		lv_rank.setAdapter(adpater);
		// getData fills the score and rank fields, so it must run before the two labels are set.
		getData();
		String rank;
		// With no saved rank and no saved score the top label reads "??? point rank ???".
		if (last_rankking == 0)
			rank = " rank ???";
		else
			rank = "   rank " + last_rankking;
		last.setText(last_score + " point" + rank);
		// Example: a score extra of "1200" with rank 7 gives "1200 point   rank 7".
		current.setText(current_score + " point" + "   rank " + current_rankking);
		new GetRank().execute(new String[] { "top50" });

	}

	public void getData() {
		// A missing rank extra yields 0.
		current_rankking = getIntent().getIntExtra(ShareScoreActivity.RANK, 0);

		current_score = getIntent().getStringExtra(ShareScoreActivity.SCORE);
		// ShareScoreActivity writes this score and rank into the same file only after this screen
		// closes, so here they still hold the previous submission.
		SharedPreferences pref = getSharedPreferences("PACMAN", MODE_PRIVATE);
		last_rankking = pref.getInt(ShareScoreActivity.RANK, 0);
		last_score = pref.getString(ShareScoreActivity.SCORE, "???");

	}

	public void showToast(String mess) {
		// The "" + prefix turns a null message into "null".
		Toast.makeText(this, "" + mess, Toast.LENGTH_LONG).show();
	}

	// Toggles the text color of the label selected by msg.arg1
	private Handler updateUI = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 1) {
				// Each message swaps the label between the two colors; a label in any other color
				// gets the first of the pair.
				if (playagain.getCurrentTextColor() == Color.parseColor("#fd7100"))
					playagain.setTextColor(Color.parseColor("#cfcfcf"));
				else
					playagain.setTextColor(Color.parseColor("#fd7100"));
			}
			if (msg.arg1 == 2) {
				if (refresh.getCurrentTextColor() == Color.parseColor("#fd7100"))
					refresh.setTextColor(Color.parseColor("#cfcfcf"));
				else
					refresh.setTextColor(Color.parseColor("#fd7100"));
			}
			if (msg.arg1 == 3) {
				if (news.getCurrentTextColor() == Color.parseColor("#fd7100"))
					news.setTextColor(Color.parseColor("#cfcfcf"));
				else
					news.setTextColor(Color.parseColor("#fd7100"));
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Shows a modal dialog, fetches the ranking off the main thread, then on the main thread
	 * rebuilds the list or shows a toast when no reply came.
	 */
	public class GetRank extends AsyncTask<String, Void, JSONObject> {
		private ProgressDialog mBaseProgressDialog;

		public void showProgressDialog(String message) {
			mBaseProgressDialog = new ProgressDialog(RankingActivity.this);
			// The dialog cannot be closed by the user, so it stays until onPostExecute dismisses
			// it.
			mBaseProgressDialog.setCancelable(false);
			mBaseProgressDialog.setCanceledOnTouchOutside(false);
			mBaseProgressDialog.setMessage(message);
			mBaseProgressDialog.setIndeterminate(true);
			mBaseProgressDialog.show();
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog("Loading");
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			String action = params[0];
			// A null return is handled in onPostExecute as a timeout.
			return PacManApiClient.getInstance().getRanking(action);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			// Both the dialog and the inline progress bar are hidden whatever the result.
			mBaseProgressDialog.dismiss();
			progress_ranking.setVisibility(View.GONE);
			if (result != null) {
				Log.d("A", "data: " + result.toString());
				try {
					// A missing field or a wrong type stops the loop; rows already added stay in
					// the list, and the catch redraws it. The list is emptied first, so a refresh
					// made while an earlier load runs does not show every row twice.
					arr_userInfo.clear();
					JSONArray data_arr = result.getJSONArray(DATA);
					for (int i = 0; i < data_arr.length(); i++) {
						JSONObject object = data_arr.getJSONObject(i);
						int score = object.getInt(SCORE);
						int id = object.getInt(ID);
						String created = object.getString(CREATED);
						String nickName = object.getString(NICKNAME);
						String modified = object.getString(MODIFIED);
						arr_userInfo.add(new UserInfo(id, score, created,
								nickName, modified));
					}
					adpater.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
					adpater.notifyDataSetChanged();
				}
			} else {
				showToast("TimeOut");
			}
		}
	}

	/**
	 * Does the same as the play-again label's listener: it closes this screen.
	 */
	public void onCLick_playAgain(View v) {
		Log.d("Click", "Clickk");
		finish();
	}

	@Override
	protected void onDestroy() {
		// Each blink thread sees the flag at its next loop check, so it may post one more message
		// after its current sleep ends.
		destroyed = true;
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Finishing here also returns to ShareScoreActivity, whose onActivityResult then saves the
		// score and closes in turn.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_PLAYAGAIN)
			finish();

		super.onActivityResult(requestCode, resultCode, data);
	}

}
