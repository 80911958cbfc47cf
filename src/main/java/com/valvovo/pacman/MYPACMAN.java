/*
 * Main game screen, hosting a cocos2d-x GL view built by onCreateView, with its native library
 * loaded by the static block before any native method runs. On create it shows RevMob fullscreen
 * and banner ads. Any pending "content" string saved in preferences is passed once to native code.
 * It also loads a font and publishes this activity in the static context field.
 * showShareScoreDialog uses that field to open ShareScoreActivity for a result, and a posted
 * result sends the rank and configured home page to native CompareRanking. Pause goes to native
 * code at once, while resume goes only after the first one and after a 500 ms delay on a worker
 * thread.
 */
package com.valvovo.pacman;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.valvovo.pacman.system.SystemProperties;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.revmob.RevMob;
import com.revmob.ads.fullscreen.RevMobFullscreen;

import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MYPACMAN extends Cocos2dxActivity {


    public static int REQUEST_CODE = 100;
    public static int RESULT_CODE_POST = 101;
    public static int RESULT_CODE_CANCEL = 102;
    public static Typeface tf_joystick;
    /**
     * Set in onCreate; showShareScoreDialog reads it, so calling that before onCreate has run
     * would have no activity to use.
     */
    public static Activity context;
    private static AlertDialog.Builder alert;

    public IMAdView bannerAdView;

    private RevMobFullscreen fullscreen;
    private RevMob revmob;
    private ProgressDialog progressDialog;
    /**
     * Counts onResume calls, so the first one, which follows onCreate, is not forwarded to native
     * code.
     */
    int count = 0;
    View adLayout;

    /**
     * Inflated without a parent, so the banner only shows once addAds attaches adLayout; this must
     * run before addAds.
     */
    public void setupAds() {
        adLayout = getLayoutInflater().inflate(R.layout.main, null);
        bannerAdView = adLayout.findViewById(R.id.imAdview);


        IMAdRequest mAdRequest = new IMAdRequest();
        bannerAdView.setIMAdRequest(mAdRequest);
        bannerAdView.loadNewAd(mAdRequest);

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        revmob = RevMob.start(this);
        showFullRev();

        //RevMob :

        revmob = RevMob.start(MYPACMAN.this);
        revmob.createBanner(this);
        showBannerRev();

        // A non-empty "content" value gets "Touch to go!" appended and goes to notifyTop10. For
        // example, "Rank 3. " becomes "Rank 3. Touch to go!". It is then cleared, so it is
        // delivered only once.
        SharedPreferences pref = getSharedPreferences("PACMAN", Activity.MODE_PRIVATE);
        String content = pref.getString("content", "");
        if (!content.equalsIgnoreCase("")) {
            content += "Touch to go!";
            notifyTop10(content);

            SharedPreferences.Editor edit = pref.edit();
            edit.putString("content", "");
            // commit writes the cleared value synchronously before onCreate continues.
            edit.commit();
        }

        tf_joystick = Typeface.createFromAsset(getContext().getAssets(), "fonts/joystix.monospace.ttf");
        context = this;

        alert = new AlertDialog.Builder(MYPACMAN.this);


    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Uses the screen's physical horizontal dots per inch over 160 rather than the density
        // bucket. For example, xdpi 320 gives a factor of 2, so 20 dp returns 40 px after
        // rounding.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public void showBannerRev() {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();


        // The banner is given the display width in pixels as getWidth reports it, and a height of
        // 80.
        revmob.showBanner(this, 1, 0, 0, screenWidth, 80);
    }

    /**
     * adLayout must already exist from setupAds. gravity places it in the content frame, and the
     * 70 px bottom margin lifts it off the edge.
     */
    public void addAds(int gravity, int width, int height) {
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.gravity = gravity;
        adParams.bottomMargin = 70;
        adLayout.setLayoutParams(adParams);
        addContentView(adLayout, adParams);

    }


    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil bits: RGB 565, no alpha, a
        // 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    @SuppressLint("ShowToast")
    public void waitAndNotify() {
        Thread thread = new Thread(new Runnable() {
            public void run() {

                // Runs on this worker thread, not the UI thread, so native OnResume receives the
                // call 500 ms after onResume has already returned.
                SystemClock.sleep(500);
                OnResume("P");
            }
        });
        thread.start();

    }

    public void showFullRev() {
        fullscreen = revmob.createFullscreen(MYPACMAN.this, null);
        fullscreen.show();

    }

    @Override
    protected void onResume() {
        Log.d("On Resume", "On Resume");
        count++;
        // Skips the first resume only; every later resume, such as returning from
        // ShareScoreActivity, schedules the delayed native call.
        if (count != 1) {
            waitAndNotify();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Native code is told before the activity's own pause runs, and the UI thread is then held
        // for 100 ms before super.onPause proceeds.
        OnPause("P");
        SystemClock.sleep(100);
        super.onPause();

    }


    /**
     * Implemented in the cocos2dcpp library loaded by the static block; calling any of these
     * before that load would fail to link.
     */
    private static native void notifyTop10(String content);

    private static native void OnPause(String value);

    private static native void OnResume(String value);

    private static native void CompareRanking(String rank, String homePage);

    public static void showShareScoreDialog(String score) {
        Log.d("Score", score);
        final Activity mAcitivity = MYPACMAN.context;
        // Posts to the UI thread, so the caller may be on any thread; mAcitivity is captured once,
        // when the dialog is requested.
        mAcitivity.runOnUiThread(new Runnable() {
            public void run() {
                startActivity(score, mAcitivity);
            }
        });
    }

    public static void startActivity(String score,  Activity activity) {


        Intent in = new Intent(activity, ShareScoreActivity.class);

        in.putExtra("score", score);
        // REQUEST_CODE, 100, is what onActivityResult matches to recognise this screen's result.
        activity.startActivityForResult(in, REQUEST_CODE);

    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a posted result is handled; a cancel or any other code goes straight to super. A
        // missing rank extra becomes 0, and a rank of 7 is sent as the string "7". home_page is
        // re-read from system.properties on each result.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE_POST) {
            Log.d("Rankiing", "" + data.getIntExtra("rank", 0));
            Properties prop = SystemProperties.load(getAssets());
            String home_page = prop.getProperty("home_page");
            CompareRanking("" + data.getIntExtra("rank", 0) , home_page);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    static {
        // Runs once when the class loads, before any instance or native call exists.
        System.loadLibrary("cocos2dcpp");
    }


}
