/*
 * Shows a news list fetched from the API, with three buttons (play again, refresh and more games)
 * that blink. Three worker threads each send a message to updateUI every 150 ms. The handler runs
 * on the UI thread and flips the button chosen by the message's arg1 between two colors, and the
 * destroyed flag set in onDestroy ends those threads. GetNews makes the network call in the
 * background, then rebuilds arr_new on the UI thread and tells the adapter to redraw. Play again
 * returns RankingActivity.RESULT_PLAYAGAIN to the calling screen and finishes this one.
 */
package com.valvovo.pacman;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

import com.valvovo.pacman.adapter.MyNewsAdapter;
import com.valvovo.pacman.model.New;
import com.valvovo.pacman.model.TextView8bit;
import com.valvovo.pacman.net.PacManApiClient;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;

import java.util.ArrayList;

import net.talterel.sdk.AdcController;
import net.talterel.sdk.activity.AdcViewListActivity;
import net.talterel.sdk.exception.AdcSecurityException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends Activity {

    /**
     * Keys read from each news entry; DATA names the array of entries in the response.
     */
    public static String CONTENT_EN = "content_en";
    public static String NEWS_TYPE = "news_type";
    public static String DATA = "data";
    public static String CREATED = "created";
    private MyNewsAdapter adater_new;
    /**
     * Handed to the adapter in onCreate; every change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<New> arr_new;
    private ProgressBar progress_news;
    private ListView lv_new;
    private TextView8bit more_fun_game, playagain, refresh;
    // Set at destroy; the blink threads end when they see it.
    private volatile boolean destroyed = false;


    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity, and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler updateUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 selects the button: 1 is play again, 2 is refresh and 4 is more games; any
            // other value changes nothing. Orange turns to grey and any other color turns to
            // orange, so a button starting in neither color becomes orange on its first tick.
            if (msg.arg1 == 1) {
                if (playagain.getCurrentTextColor() == Color.parseColor("#fd7100")) {
                    playagain.setTextColor(Color.parseColor("#cfcfcf"));

                } else {
                    playagain.setTextColor(Color.parseColor("#fd7100"));
                }

            }
            if (msg.arg1 == 2) {
                if (refresh.getCurrentTextColor() == Color.parseColor("#fd7100")) {
                    refresh.setTextColor(Color.parseColor("#cfcfcf"));

                } else {
                    refresh.setTextColor(Color.parseColor("#fd7100"));
                }
            }
            if (msg.arg1 == 4) {
                if (more_fun_game.getCurrentTextColor() == Color.parseColor("#fd7100")) {
                    more_fun_game.setTextColor(Color.parseColor("#cfcfcf"));

                } else {
                    more_fun_game.setTextColor(Color.parseColor("#fd7100"));
                }
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView; Android throws if a feature is
        // requested after content is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_news);

        progress_news = findViewById(R.id.progressBar_news);
        arr_new = new ArrayList<New>();
        lv_new = findViewById(R.id.lv_news);
        adater_new = new MyNewsAdapter(this, R.layout.custom_lv_news, arr_new);
        lv_new.setAdapter(adater_new);
        playagain = findViewById(R.id.playagain);
        playagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calling screen receives RESULT_PLAYAGAIN through its onActivityResult.
                setResult(RankingActivity.RESULT_PLAYAGAIN);
                finish();
            }
        });
        // Blink the buttons by toggling their colors
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each blink thread posts every 150 ms; the starting offsets of 0, 75 and 85 ms
                // keep the three buttons out of step. The loops end once the screen is destroyed.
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
            public void onClick(View v) {
                // Each tap starts another GetNews; taps made while one is still running each start
                // their own request.
                progress_news.setVisibility(View.VISIBLE);
                // Old entries are removed and the list redrawn while the new ones load.
                arr_new.clear();
                adater_new.notifyDataSetChanged();
                new GetNews().execute("news");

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

        more_fun_game = findViewById(R.id.more_fun_game);
        more_fun_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initialize is called later in this onCreate, but taps only arrive after onCreate
                // returns, so the check sees the state that call left.
                if (AdcController.isInstance()) {

                    Intent intent = new Intent(NewsActivity.this, AdcViewListActivity.class);
                    startActivity(intent);
                }

            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(85);
                while (!destroyed) {
                    SystemClock.sleep(150);
                    Message mess = new Message();
                    mess.arg1 = 4;
                    updateUI.sendMessage(mess);
                }
            }
        }).start();
        try {
            // An AdcSecurityException is only printed; the news list and the other buttons still
            // work, with the more-games tap governed by the check above.
            AdcController.initialize(this);
        } catch (AdcSecurityException e) {
            e.printStackTrace();
        }
        // The first fetch starts as soon as the screen is built; refresh repeats the same "news"
        // request.
        new GetNews().execute("news");
        setupAds();
    }

    public void setupAds() {
        // The banner view comes from the activity_news layout itself, so no extra view has to be
        // attached.
        IMAdView bannerAdView = findViewById(R.id.imAdview);

        IMAdRequest mAdRequest = new IMAdRequest();
        bannerAdView.setIMAdRequest(mAdRequest);
        bannerAdView.loadNewAd(mAdRequest);

    }

    @Override
    protected void onDestroy() {
        // Each blink thread checks the flag only after waking, so each may still send one more
        // message after this.
        destroyed = true;
        super.onDestroy();
    }

    public void showToast(String mess) {
        // The empty-string prefix turns a null message into the text "null" instead of passing
        // null to makeText.
        Toast.makeText(this, "" + mess, Toast.LENGTH_LONG).show();
    }

    /**
     * Fetches the list named by the first argument off the UI thread and puts its entries in
     * arr_new.
     */
    public class GetNews extends AsyncTask<String, Void, JSONObject> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // params[0] is the action name, "news" from both callers, passed straight to
            // getRanking on the shared client.
            String action = params[0];
            return PacManApiClient.getInstance().getRanking(action);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // The progress bar is hidden on every result, including a null one.
            progress_news.setVisibility(View.GONE);
            if (result != null) {
                Log.d("A", "data: " + result.toString());

                try {
                    // Each entry needs content_en, created and news_type. A JSONException stops
                    // parsing; entries added before it stay in arr_new, and the catch redraws them.
                    // The list is emptied first, so overlapping refreshes do not double it.
                    arr_new.clear();
                    JSONArray data_arr = result.getJSONArray(DATA);
                    for (int i = 0; i < data_arr.length(); i++) {
                        JSONObject object = data_arr.getJSONObject(i);
                        String userContent = object.getString(CONTENT_EN);
                        String date = object.getString(CREATED);
                        String type = object.getString(NEWS_TYPE);
                        arr_new.add(new New(type, userContent, date));

                    }
                    adater_new.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    adater_new.notifyDataSetChanged();
                }
            } else {
                // A null result leaves arr_new as it was, which after a refresh tap is empty,
                // since the tap cleared it.
                showToast("TimeOut");
            }


        }


    }


}
