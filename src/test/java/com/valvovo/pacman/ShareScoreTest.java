/*
 * Tests the score-sharing screen against a local leaderboard server that starts empty for each
 * test. Submitting a name posts the score and opens the ranking screen with the new rank. On play
 * again the result travels back through the share screen to the game, which passes the rank to the
 * engine and stores score and rank. An empty name or a missing network posts nothing, only a rank
 * of ten or better sends the top-ten broadcast, and a server that does not answer ends in the
 * error toast.
 */
package com.valvovo.pacman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valvovo.pacman.net.PacManApiClient;

import leaderboard.LeaderboardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareScoreTest {

    private LeaderboardServer server;

    @Before
    public void startServer() throws Exception {
        // No news items. Each test fills the ranking itself as it needs.
        server = AppRun.startServer("[]");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void postedScoreOpensTheRankingAndItsRankReachesTheEngine() {
        PacManApiClient.getInstance().putRanking("bob", "3000", "save_rank");
        PacManApiClient.getInstance().putRanking("carl", "500", "save_rank");
        MYPACMAN game = AppRun.launchGame().get();
        // 1200 falls between the two saved scores, so it must come back as rank 2.
        Activity share = AppRun.submitFromGame(game, "1200", "anna");

        Activity ranking = AppRun.next(share);
        // Before any reply, the last line shows placeholders, since no earlier result is stored
        // yet.
        assertEquals("??? point rank ???", ((TextView) ranking.findViewById(R.id.last)).getText().toString());
        assertEquals("1200 point   rank 2", current(ranking));
        ListView rows = ranking.findViewById(R.id.lv_ranking);
        // Three rows once the list arrives: the two saved scores plus the new one.
        AppRun.waitFor(() -> rows.getAdapter().getCount() == 3);
        // Index 1 is the second row: rank 2, the name upper-cased, then a yy-MM-dd HH:mm:ss
        // timestamp.
        assertTrue(AppRun.texts(rows.getAdapter().getView(1, null, rows))
                .matches(" \\| 2 \\| ANNA \\| 1200 \\| \\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        AppRun.click(ranking, "PLAY AGAIN");
        // The ranking result goes to the share screen, which must then report the posted-score
        // code to the game.
        AppRun.close(ranking, share);
        assertEquals(MYPACMAN.RESULT_CODE_POST, shadowOf(share).getResultCode());
        // Closing the share screen into the game makes the game call the engine's CompareRanking
        // with the rank and the home page setting.
        String engine = AppRun.engine(() -> AppRun.close(share, game));
        assertTrue(engine, engine.contains("engine: CompareRanking(2, market://details?id=com.valvovo.pacman)"));
        SharedPreferences pref = share.getSharedPreferences("PACMAN", Context.MODE_PRIVATE);
        // The posted score and rank are kept in preferences for later starts.
        assertEquals("1200", pref.getString("score", null));
        assertEquals(2, pref.getInt("rank", 0));
    }

    private static String current(Activity ranking) {
        return ((TextView) ranking.findViewById(R.id.current)).getText().toString();
    }

    /** The share screen as the game opens it, with the name typed in and submitted. */
    private Activity submit(String score, String name) {
        // Built directly with the score extra rather than through the game, so no game is waiting
        // for its result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareScoreActivity.class).putExtra("score", score);
        Activity share = Robolectric.buildActivity(ShareScoreActivity.class, intent).setup().get();
        ((EditText) share.findViewById(R.id.edt_player_name)).setText(name);
        AppRun.click(share, "SUBMIT");
        return share;
    }

    @Test
    public void emptyNameOrNoNetworkPostsNothingAndCancelReturnsCancel() throws Exception {
        Activity share = submit("700", "");
        // An empty name stops at the toast, before any network check.
        assertEquals("Player name can not be null", ShadowToast.getTextOfLatestToast());
        AppRun.disconnect();
        submit("700", "anna");
        assertEquals("No InterNet", ShadowToast.getTextOfLatestToast());
        // The board is still empty and no screen was started, so neither submit reached the
        // server.
        assertEquals(0, PacManApiClient.getInstance().getRanking("top50").getJSONArray("data").length());
        assertNull(shadowOf(share).getNextStartedActivity());

        AppRun.click(share, "CANCEL");
        assertTrue(share.isFinishing());
        // Cancel finishes the screen with the game's cancel code.
        assertEquals(MYPACMAN.RESULT_CODE_CANCEL, shadowOf(share).getResultCode());
    }

    @Test
    public void onlyATopTenRankSendsTheTopTenPush() {
        Application app = RuntimeEnvironment.getApplication();
        // Scores 1001 to 1010 are added one at a time. At i == 9, nine scores beat 1000, so a
        // submit of 1000 ranks 10th and must send the top-ten broadcast.
        for (int i = 1; i <= 10; i++) {
            PacManApiClient.getInstance().putRanking("player" + i, "" + (1000 + i), "save_rank");
            if (i == 9) {
                assertEquals("1000 point   rank 10", current(AppRun.next(submit("1000", "anna"))));
                assertEquals("com.valvovo.pacman.top", shadowOf(app).getBroadcastIntents().get(0).getAction());
                // Cleared so that the later check sees only broadcasts from the second submit.
                shadowOf(app).clearBroadcastIntents();
            }
        }
        // Ten scores are now higher than 1000, so this one ranks 11, past the top-ten cut-off, and
        // no broadcast is sent.
        assertEquals("1000 point   rank 11", current(AppRun.next(submit("1000", "bob"))));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void aReplyWithoutDataShowsTheErrorToast() {
        // With the server stopped, the API sender gives an empty reply with no data, which the
        // screen reports as an error.
        server.stop();
        Activity share = submit("700", "anna");
        // The toast comes when the request completes, so the test waits for it while idling the
        // main looper.
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error ocurs, please submmit your score later", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
    }
}
