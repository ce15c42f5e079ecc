/*
 * These tests drive the watch-videos screen through AppTestBase helpers. They cover the grid that
 * mixes a category header, video rows and an ad row at every seventh position, and the endless
 * scrolling that grows the list by a page and reveals the go-to-top button. They also cover the
 * category tiles that fetch once and then show cached lists, and the language buttons that show a
 * loading dialog before opening the language list. Finally they check that offline retries fetch
 * only what is still missing. Shared state lives in static lists on
 * TikTikVideoStatusSplashActivity and in the loaded flags on TikTikvideoAppController.
 */
package com.bravador.tiktikstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryHeaderAdapter;
import app.adapter.LanguageVideoAdapter;
import app.dialog.EndlessScrollListener;
import app.video.model.VideoData;
import app.video.model.VideoInfo;

import com.Developerthinks.tiktikstatus.R;
import com.bravador.tiktikstatus.tiktikstatus.CommonClass.TikTikvideoAppController;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikLanguageVideoTikTikActivity;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoPlayActivity;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoStatusSplashActivity;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoWatchVideoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

public class WatchVideosTest extends AppTestBase {

    @Test
    public void fillsTheGridWithAHeaderRowAndAnAdRowEverySeventh() throws Exception {
        TikTikVideoWatchVideoActivity watch = openWatch();
        assertEquals(10, watch.videoItems.size());
        // There are 12 rows for 10 videos: the header at 0, videos at 1–6, the ad at 7 and videos
        // at 8–11.
        assertEquals(12, watch.videoAdapter.getItemCount());
        assertTrue(TikTikvideoAppController.fullScreenVideosLoaded);

        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) watch.videoList.getLayoutManager()).getSpanSizeLookup();
        // Each triple is {position, view type, span size}. The header at 0 is type 3 with span 8,
        // videos at 1 and 6 are type 0 with span 4, and multiples of 7 are type 1 ads with span 8.
        // Position 14 lies past the 12 rows, which shows that the type depends on position alone.
        int[][] typeAndSpan = {{0, 3, 8}, {1, 0, 4}, {6, 0, 4}, {7, 1, 8}, {14, 1, 8}};
        for (int[] expected : typeAndSpan) {
            assertEquals(expected[1], watch.videoAdapter.getItemViewType(expected[0]));
            assertEquals(expected[2], spans.getSpanSize(expected[0]));
        }
        TextView header = row(watch.videoList, 0).findViewById(R.id.tvCategoryName);
        assertEquals("Full Screen Video Status", header.getText().toString());
        // Row 0 holds the header, so video 0 sits in row 1.
        TextView first = row(watch.videoList, 1).findViewById(R.id.videoname);
        assertEquals(title(watch.videoItems.get(0).videoUrl), first.getText().toString());
        // the ad row comes between the sixth video and the seventh
        TextView seventh = row(watch.videoList, 8).findViewById(R.id.videoname);
        assertEquals(title(watch.videoItems.get(6).videoUrl), seventh.getText().toString());

        // no ad network here: the ad rows and the banner keep their no-ad state
        View adRow = row(watch.videoList, 7);
        assertEquals(View.VISIBLE, adRow.findViewById(R.id.txtAdvertiseLibrary).getVisibility());
        assertEquals(View.GONE, adRow.findViewById(R.id.llFacebookNative).getVisibility());
        // A null adContainer counts as empty.
        assertEquals(0, watch.adContainer == null ? 0 : watch.adContainer.getChildCount());
    }

    @Test
    public void scrollingDownShowsGoToTopAndLoadsMore() throws Exception {
        final TikTikVideoWatchVideoActivity watch = openWatch();
        assertEquals(View.GONE, watch.goToTopLayout.getVisibility());
        // Bringing row 9 into view triggers the next page, so the list grows from 10 to 20 items
        // and the go-to-top button appears.
        row(watch.videoList, 9);
        assertEquals(20, watch.videoItems.size());
        assertEquals(View.VISIBLE, watch.goToTopLayout.getVisibility());
        // the whole list was shuffled, so every row on screen shows its item anew
        for (int c = 0; c < watch.videoList.getChildCount(); c++) {
            RecyclerView.ViewHolder holder = watch.videoList.getChildViewHolder(watch.videoList.getChildAt(c));
            int p = holder.getAdapterPosition();
            if (holder instanceof CategoryHeaderAdapter.VideoViewHolder) {
                // p - 1 - p / 7 maps a row to its item index by removing the header and the ads
                // before it. For example, row 8 gives 8-1-1=7-1=6, and row 15 gives 15-1-2=12,
                // because ads sit at rows 7 and 14.
                assertEquals(title(watch.videoItems.get(p - 1 - p / 7).videoUrl), ((CategoryHeaderAdapter.VideoViewHolder) holder).titleView.getText().toString());
            }
        }
        // with twenty videos the player's list starts at the tapped one
        row(watch.videoList, 9).performClick();
        Intent opened = shadowOf(watch).getNextStartedActivity();
        // The first entry of the list passed to the player carries the same URL as the tapped row.
        assertEquals(opened.getStringExtra("videourl"), ((ArrayList<VideoData>) opened.getSerializableExtra("objclass")).get(0).videoUrl);

        watch.goToTopLayout.performClick();
        // The scroll back to the top takes several frames, so the test polls up to 100 steps of 20
        // ms of looper time, 2 s in all, until the button hides.
        for (int i = 0; i < 100 && watch.goToTopLayout.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(View.GONE, watch.goToTopLayout.getVisibility());
    }

    @Test
    public void endlessScrollLoadsOnceAtTheThresholdUntilTheListGrows() {
        // Arrays let the anonymous overrides below read values that the test changes between
        // scroll calls.
        final int[] firstVisible = {13}, total = {20}, loads = {0};
        LinearLayoutManager layout = new LinearLayoutManager(app) {
            @Override
            public int getItemCount() {
                return total[0];
            }

            @Override
            public int findFirstVisibleItemPosition() {
                return firstVisible[0];
            }
        };
        // The list always reports 5 visible children, so visible rows plus first visible position
        // stand against the total.
        RecyclerView list = new RecyclerView(app) {
            @Override
            public int getChildCount() {
                return 5;
            }
        };
        EndlessScrollListener listener = new EndlessScrollListener(layout) {
            @Override
            public void onLoadMore(int page) {
                loads[0]++;
            }
        };
        // With first visible 13, 5 children and 20 items, nothing loads yet.
        listener.onScrolled(list, 0, 10);
        assertEquals(0, loads[0]);
        firstVisible[0] = 14;
        listener.onScrolled(list, 0, 10);
        // A second scroll at the same position does not load again; the count stays at 1.
        listener.onScrolled(list, 0, 10);
        assertEquals(1, loads[0]);
        // one more item is not enough to load again, two are
        total[0] = 21;
        listener.onScrolled(list, 0, 10);
        assertEquals(1, loads[0]);
        total[0] = 22;
        // With 22 items and first visible 16, the list has grown by two and the second load fires.
        firstVisible[0] = 16;
        listener.onScrolled(list, 0, 10);
        assertEquals(2, loads[0]);
    }

    @Test
    public void categoryTileFetchesOnceThenShowsCachedLists() throws Exception {
        final TikTikVideoWatchVideoActivity watch = openWatch();
        watch.findViewById(R.id.llTrending).performClick();
        // The Trending tile fetches the category answer, and the test waits for its flag.
        waitFor(() -> TikTikvideoAppController.categoryVideosLoaded);
        assertEquals(3, TikTikVideoStatusSplashActivity.trendingVideos.size());
        // What the grid shows comes from the cached trending list.
        assertTrue(TikTikVideoStatusSplashActivity.trendingVideos.containsAll(watch.videoItems));
        assertEquals("Trending Video Status", ((TextView) row(watch.videoList, 0).findViewById(R.id.tvCategoryName)).getText().toString());

        // a one-video category shows its video in the row under the header
        watch.findViewById(R.id.llWedding).performClick();
        assertEquals(1, watch.videoItems.size());
        assertEquals("Wedding Day", ((TextView) row(watch.videoList, 1).findViewById(R.id.videoname)).getText().toString());
    }

    @Test
    public void languageButtonShowsLoadingThenOpensTheLanguageList() throws Exception {
        final TikTikVideoWatchVideoActivity watch = openWatch();
        watch.findViewById(R.id.imgGujarati).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        TextView loadingTitle = loading.findViewById(R.id.title);
        // The loading dialog opens at once with its waiting title.
        assertEquals("Please Wait..", loadingTitle.getText().toString());

        final Intent[] opened = new Intent[1];
        // The assignment inside the condition keeps the started intent once one appears.
        waitFor(() -> (opened[0] = shadowOf(watch).getNextStartedActivity()) != null);
        assertEquals("Done", loadingTitle.getText().toString());
        // Advances 2.7 s of looper time so that the dismissal posted after "Done" runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertFalse(loading.isShowing());

        assertEquals("Gujarati", opened[0].getStringExtra("language"));
        // The two Gujarati videos travel in the intent as a serializable list.
        ArrayList<VideoInfo> list = (ArrayList<VideoInfo>) opened[0].getSerializableExtra("list");
        assertEquals(2, list.size());
        TikTikLanguageVideoTikTikActivity language = start(TikTikLanguageVideoTikTikActivity.class, opened[0]);
        assertEquals(2, language.videoList.getAdapter().getItemCount());
        assertEquals("Gujarati", ((TextView) language.findViewById(R.id.tvTitle)).getText().toString());
        // Tapping a video thumbnail opens the player, whose related list must use
        // LanguageVideoAdapter.
        row(language.videoList, 0).findViewById(R.id.ll_videoimg).performClick();
        TikTikVideoPlayActivity play = start(TikTikVideoPlayActivity.class, shadowOf(language).getNextStartedActivity());
        assertTrue(play.relatedVideoList.getAdapter() instanceof LanguageVideoAdapter);
    }

    @Test
    public void offlineShowsRetryWhichFetchesWhatIsMissing() throws Exception {
        setOnline(false);
        // The device is offline before the screen opens, so it starts on the no-internet layout
        // with the main layout gone.
        final TikTikVideoWatchVideoActivity watch = start(TikTikVideoWatchVideoActivity.class, tapOnHome(R.id.btnWatchVideos));
        assertEquals(View.GONE, watch.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, watch.noInternetLayout.getVisibility());
        watch.findViewById(R.id.llTrending).performClick();
        // While offline, a category tile only shows a toast.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        watch.retryButton.performClick();
        // Runs pending main-looper work so that an offline retry has fully settled before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, watch.noInternetLayout.getVisibility());
        assertEquals(0, watch.videoItems.size());

        // back online: the full-screen list is fetched and shown
        setOnline(true);
        watch.retryButton.performClick();
        // Once back online, retry fetches the full-screen list and swaps the layouts back.
        waitFor(() -> watch.mainLayout.getVisibility() == View.VISIBLE);
        assertEquals(10, watch.videoItems.size());
        assertEquals(View.GONE, watch.noInternetLayout.getVisibility());

        // full-screen list cached, categories not yet: retry loads them, then shows the list
        setOnline(false);
        // The second screen opens with a null intent; the full-screen list is cached from the
        // first, but the categories are not loaded yet.
        final TikTikVideoWatchVideoActivity again = start(TikTikVideoWatchVideoActivity.class, null);
        assertEquals(View.VISIBLE, again.noInternetLayout.getVisibility());
        setOnline(true);
        again.retryButton.performClick();
        // Retry waits for the categories to load before it shows the cached list of 10.
        waitFor(() -> TikTikvideoAppController.categoryVideosLoaded);
        assertEquals(View.VISIBLE, again.mainLayout.getVisibility());
        assertEquals(10, again.videoItems.size());
    }
}
