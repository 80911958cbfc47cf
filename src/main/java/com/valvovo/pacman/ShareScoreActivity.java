/*
 * Lets the player submit the score from the "score" extra under a nickname kept in the "PACMAN"
 * preferences. Submit saves the name, checks the connection and runs PostRank, which sends name,
 * score and "save_rank" in the background, reads data.rank from the reply, pushes a message to the
 * TOP10 channel for ranks 1 to 10, and opens RankingActivity with the rank and score. When
 * RankingActivity closes, this score and rank are stored as the values RankingActivity will show
 * as the last ones, and RESULT_CODE_POST goes back with the rank; cancel returns
 * RESULT_CODE_CANCEL.
 */
package com.valvovo.pacman;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.valvovo.pacman.model.TextView8bit;
import com.valvovo.pacman.net.PacManApiClient;
import com.valvovo.pacman.ultils.CheckNetworkUtils;
import com.parse.ParsePush;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareScoreActivity extends Activity {
	private EditText edt_player_name;
	private String name_edt;
	private SharedPreferences pref;
	private String score;
	private TextView8bit yourscore;

	public static int REQUEST_CODE = 1000;

	public static String DATA = "data";
	public static String RANK = "rank";
	public static String NAME = "name";
	public static String SCORE = "score";
	/**
	 * Set by PostRank and read in onActivityResult; it stays 0 when the reply carries no rank.
	 */
	private int ranking;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		edt_player_name = findViewById(R.id.edt_player_name);
		yourscore = findViewById(R.id.yourscore);

		score = getIntent().getStringExtra("score");
		yourscore.setText("Your score : " + score);
		pref = getSharedPreferences("PACMAN", MODE_PRIVATE);
		// With no saved name the field starts empty.
		name_edt = pref.getString(NAME, "");
		edt_player_name.setText(name_edt);
		edt_player_name.setTypeface(MYPACMAN.tf_joystick);

	}

	public void onClick_summit(View v) {
		// Only an exactly empty name is refused; a name of spaces passes.
		if (edt_player_name.getText().toString().equalsIgnoreCase("")) {
			showToast("Player name can not be null");
		} else {
			SharedPreferences.Editor edit = pref.edit();
			edit.putString(NAME, edt_player_name.getText().toString());
			// commit writes the name synchronously, so it is kept even if the upload fails.
			edit.commit();
			CheckNetworkUtils checkNetwork = new CheckNetworkUtils(this);
			if (checkNetwork.isConnectingToInternet()) {
				// The array order name, score, action matches params[0], params[1] and params[2]
				// in doInBackground.
				new PostRank()
						.execute(new String[] {
								edt_player_name.getText().toString(), score,
								"save_rank" });
			} else {
				showToast("No InterNet");
			}
		}

	}

	public void onClick_cancel(View v) {
		setResult(MYPACMAN.RESULT_CODE_CANCEL);
		finish();
	}

	public void showToast(String mess) {
		Toast.makeText(this, "" + mess, Toast.LENGTH_LONG).show();
	}

	@SuppressLint("DefaultLocale")
	public class PostRank extends AsyncTask<String, Void, JSONObject> {
		private ProgressDialog mBaseProgressDialog;

		public void showProgressDialog(String message) {
			mBaseProgressDialog = new ProgressDialog(ShareScoreActivity.this);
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
			String nickName = params[0];
			String score = params[1];
			String action = params[2];
			return PacManApiClient.getInstance().putRanking(nickName, score,
					action);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			mBaseProgressDialog.dismiss();
			if (result != null) {
				try {
					// If the reply lacks DATA, data_table stays null, the getInt below throws a
					// NullPointerException, and the outer catch shows the error toast.
					JSONObject data_table = null;
					Log.d("A", "data: " + result.toString());
					try {
						data_table = result.getJSONObject(DATA);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					ranking = 0;
					try {
						ranking = data_table.getInt(RANK);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Notify TOP10 subscribers when the player enters the top ten
					if (ranking >= 1 && ranking <= 10) {
						JSONObject data_push = new JSONObject();
						data_push.put("action", "com.valvovo.pacman.top");
						// Example: the name "bob" gives "BOB's joint top10 best players." followed
						// by a new line and "Now is your turn.".
						data_push.put("content", edt_player_name.getText().toString()
								.toUpperCase()
								+ "'s joint top10 best players.\nNow is your turn.");
						ParsePush push = new ParsePush();
						push.setChannel("TOP10");
						push.setData(data_push);
						// The push is sent without waiting, so RankingActivity opens whatever its
						// outcome.
						push.sendInBackground();

					}
					Intent intent = new Intent(ShareScoreActivity.this,
							RankingActivity.class);
					// RANK and SCORE are the keys RankingActivity.getData reads back.
					intent.putExtra(RANK, ranking);
					intent.putExtra(SCORE, score);
					startActivityForResult(intent, REQUEST_CODE);
				} catch (Exception e) {
					Toast.makeText(ShareScoreActivity.this,
							"Error ocurs, please submmit your score later",
							Toast.LENGTH_LONG).show();
				}
			} else {
				showToast("TimeOut");
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result from RankingActivity counts, including leaving with the back key.
		if (requestCode == REQUEST_CODE) {
			Intent intent = new Intent();
			intent.putExtra(RANK, ranking);
			setResult(MYPACMAN.RESULT_CODE_POST, intent);
			SharedPreferences.Editor edit = pref.edit();
			// RankingActivity.getData reads these as the previous score and rank.
			edit.putString(SCORE, score);
			edit.putInt(RANK, ranking);
			edit.commit();
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
