/*
 * Tests the ranking and news screens against a local leaderboard server started before each test
 * with two news items. A ranking screen opened with a new result shows the stored last result and
 * the top-50 list, and a refresh leaves the list unchanged. News opened from ranking lists its
 * items upper-cased with shortened dates, and play again in news closes both screens. A snapshot
 * of the running threads, taken before launch, lets the test wait until the screens' background
 * loops have ended after destruction.
 */
package com.valvovo.pacman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valvovo.pacman.net.PacManApiClient;

import java.util.Arrays;
import java.util.Set;

import leaderboard.LeaderboardServer;

import net.talterel.sdk.activity.AdcViewListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RankingAndNewsTest {

    private LeaderboardServer server;

    @Before
    public void startServer() throws Exception {
        // Two items, newest first. The news rows are expected in this same order.
        server = AppRun.startServer("[{\"news_type\": \"EVENT\", \"content_en\": \"Double points tonight\", \"created\": \"2026-11-02 20:00:00\"},"
                + " {\"news_type\": \"UPDATE\", \"content_en\": \"A new maze\", \"created\": \"2026-11-01 08:00:00\"}]");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The rows of the screen's list once its request is answered; then a refresh, whose rows must match. */
    private static String rowsBeforeAndAfterRefresh(Activity screen, int progress, int list) {
        // A list request is finished once its spinner is GONE. Both waits key on that, before and
        // after the refresh click.
        View spinner = screen.findViewById(progress);
        AppRun.waitFor(() -> spinner.getVisibility() == View.GONE);
        String rows = rows(screen.findViewById(list));
        AppRun.click(screen, "REFRESH");
        AppRun.waitFor(() -> spinner.getVisibility() == View.GONE);
        // Equal rows show that a refresh replaces the list instead of appending to it.
        assertEquals(rows, rows(screen.findViewById(list)));
        return rows;
    }

    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView gets no view to recycle, so each row is built fresh. Its texts form one line
            // per row.
            rows.append(AppRun.texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return rows.toString();
    }

    /** Whether a thread that was not running before runs the loop of one of these screens. */
    private static boolean screenLoopsRun(Set<Thread> before) {
        // Looks for frames of numbered anonymous classes inside RankingActivity or NewsActivity,
        // for example RankingActivity$1, on threads that were absent from the snapshot.
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(thread -> !before.contains(thread.getKey())
                && Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().matches(".*(Ranking|News)Activity\\$\\d+")));
    }

    @Test
    public void rankingShowsBothResultsAndTheTop50AndItsNewsPlayAgainClosesBoth() {
        // Saved straight through the API client, lower score first. The list must still come back
        // ordered by score.
        PacManApiClient.getInstance().putRanking("carl", "500", "save_rank");
        PacManApiClient.getInstance().putRanking("bob", "3000", "save_rank");
        // The stored last result (800, rank 5) feeds the "last" line, while the intent carries the
        // new result (rank 2, 1200).
        RuntimeEnvironment.getApplication().getSharedPreferences("PACMAN", Context.MODE_PRIVATE).edit()
                .putString(ShareScoreActivity.SCORE, "800").putInt(ShareScoreActivity.RANK, 5).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class)
                .putExtra(ShareScoreActivity.RANK, 2).putExtra(ShareScoreActivity.SCORE, "1200");
        // Snapshot of live threads taken before the screens start their own.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<RankingActivity> rankingRun = Robolectric.buildActivity(RankingActivity.class, intent).setup();
        Activity ranking = rankingRun.get();

        // Score and rank come from preferences, with three spaces before "rank".
        assertEquals("800 point   rank 5", ((TextView) ranking.findViewById(R.id.last)).getText().toString());
        String rows = rowsBeforeAndAfterRefresh(ranking, R.id.progressBar_ranking, R.id.lv_ranking);
        // Names come back upper-cased, ranks count from 1, and a creation time fills the last cell
        // whatever its value.
        assertTrue(rows, rows.matches(" \\| 1 \\| BOB \\| 3000 \\| [^\n]+\n \\| 2 \\| CARL \\| 500 \\| [^\n]+\n"));

        AppRun.click(ranking, "NEWS");
        Activity news = AppRun.next(ranking);
        AppRun.waitFor(() -> news.findViewById(R.id.progressBar_news).getVisibility() == View.GONE);
        // Type and content are upper-cased, and a created value of yyyy-MM-dd HH:mm:ss is shown as
        // yy-MM-dd HH:mm:ss.
        assertEquals(" | EVENT | DOUBLE POINTS TONIGHT | 26-11-02 20:00:00\n | UPDATE | A NEW MAZE | 26-11-01 08:00:00\n",
                rows(news.findViewById(R.id.lv_news)));
        AppRun.click(news, "PLAY AGAIN");
        // Play again sets the ranking screen's play-again code as the news screen's result.
        assertEquals(RankingActivity.RESULT_PLAYAGAIN, shadowOf(news).getResultCode());
        AppRun.close(news, ranking);
        // Receiving that result must make the ranking screen finish too.
        assertTrue(ranking.isFinishing());
        rankingRun.pause().stop().destroy();
        // Destroying the ranking screen must end its background loop. This wait fails after ten
        // seconds if such a thread is still running.
        AppRun.waitFor(() -> !screenLoopsRun(before));
    }

    @Test
    public void newsRefreshesWithoutDoublingAndOpensMoreGames() {
        Activity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Two rows both before and after the refresh: the rows are replaced, not doubled.
        assertEquals(2, rowsBeforeAndAfterRefresh(news, R.id.progressBar_news, R.id.lv_news).split("\n").length);
        AppRun.click(news, "MORE FUN GAMES");
        // The more-games button starts the ad SDK's list screen by explicit component.
        assertEquals(AdcViewListActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
    }
}
