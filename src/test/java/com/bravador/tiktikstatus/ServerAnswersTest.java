/*
 * These tests start the home activity, point the splash activity's static URL fields or the
 * Retrofit service at a MockWebServer, and feed it hand-written JSON. The answers are broken in
 * different ways: a missing category, a non-numeric id, an item without keys, and an error status.
 * After each one, the tests read the static video lists, the loaded flags on
 * TikTikvideoAppController and a listener flag. They check that items parsed before the fault stay
 * in their lists, that the flag stays false, and that the listener is never called.
 */
package com.bravador.tiktikstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.dialog.AppUtils;
import app.dialog.FullScreenCallback;
import app.dialog.VideoLoader;

import com.bravador.tiktikstatus.tiktikstatus.CommonClass.TikTikvideoAppController;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.StatusHomeActivityTikTikVideo;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoStatusSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

import retrofit2.Response;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Answers the real server could give that the parsers must survive: what was added stays. */
public class ServerAnswersTest extends AppTestBase {
    MockWebServer answers = new MockWebServer();
    Activity activity;
    /**
     * A one-element array lets the lambda below set the flag while the captured reference stays
     * final.
     */
    final boolean[] listenerCalled = {false};
    final VideoLoader.OnVideosLoadedListener listener = () -> listenerCalled[0] = true;

    /**
     * The id goes into the JSON exactly as given, so item("x") yields an id that is not a number
     * while the other keys stay valid.
     */
    static String item(String id) {
        return "{\"id\":\"" + id + "\",\"videourl\":\"http://host/a_b.mp4\",\"thumburl\":\"http://host/a_b.png\",\"videosize\":\"1 KB\"}";
    }

    @Before
    public void answerFromTheMockServer() throws Exception {
        activity = start(StatusHomeActivityTikTikVideo.class, launch());
        // The port is chosen here, so answers.url(...) only gives a usable address after this
        // call.
        answers.start();
    }

    @After
    public void stopTheMockServer() throws Exception {
        answers.shutdown();
    }

    @Test
    public void statusAnswerLackingACategoryStopsAtIt() throws Exception {
        // The answer holds only the "Birthday Video" key, so the loader finds no later category
        // such as the cute videos.
        answers.enqueue(new MockResponse().setBody("{\"Birthday Video\":[" + item("1") + "," + item("2") + "]}"));
        TikTikVideoStatusSplashActivity.statusVideosUrl = answers.url("/status").toString();
        new VideoLoader(activity, listener).loadStatusVideos();
        // The load finishes after this call returns, so the test waits until both birthday items
        // are in before checking what was not added.
        waitFor(() -> TikTikVideoStatusSplashActivity.birthdayVideos.size() == 2);
        assertEquals(0, TikTikVideoStatusSplashActivity.cuteVideos.size());
        assertFalse(TikTikvideoAppController.categoryVideosLoaded);
        assertFalse(listenerCalled[0]);
    }

    @Test
    public void languageAnswerWithABadIdStopsAndStillClosesTheDialog() throws Exception {
        // Bengali carries a valid item, while English carries item("x"), whose id is not numeric.
        answers.enqueue(new MockResponse().setBody("{\"Bengali\":[" + item("1") + "],\"English\":[" + item("x") + "]}"));
        TikTikVideoStatusSplashActivity.languageVideosUrl = answers.url("/language").toString();
        new VideoLoader(activity, listener).loadLanguageVideos();
        // The dialog title turns to "Done" even though parsing stopped at the bad English item.
        waitFor(() -> "Done".equals(AppUtils.loadingDialog.titleView.getText().toString()));
        assertEquals(1, TikTikVideoStatusSplashActivity.bengaliVideos.size());
        assertEquals(0, TikTikVideoStatusSplashActivity.englishLanguageVideos.size());
        assertFalse(TikTikvideoAppController.languageVideosLoaded);
        assertFalse(listenerCalled[0]);
        // Advances the main looper's clock by 2.7 s so that delayed work posted after "Done" runs;
        // only then must the dialog be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertFalse(AppUtils.loadingDialog.dialog.isShowing());
    }

    @Test
    public void fullScreenItemLackingAKeyStopsTheParse() throws Exception {
        // The middle item {"id":2} lacks videourl, thumburl and videosize, so only the first item
        // is expected to survive and the third is never reached.
        answers.enqueue(new MockResponse().setBody("{\"data\":[" + item("1") + ",{\"id\":2}," + item("3") + "]}"));
        // The Retrofit call is made directly with the mock URL, so FullScreenCallback gets this
        // answer without going through VideoLoader's own request.
        TikTikVideoStatusSplashActivity.apiService.fetchVideosByCategory(answers.url("/category").toString(), "Full_Screen_Video_Status", "string")
                .enqueue(new FullScreenCallback(new VideoLoader(activity, listener)));
        waitFor(() -> TikTikVideoStatusSplashActivity.fullScreenVideos.size() == 1);
        // The recorded request shows the form body that the service sends, category name first.
        assertEquals("category_name=Full_Screen_Video_Status&string=string", answers.takeRequest().getBody().readUtf8());
        // Runs any pending main-looper work, so a late addition would show up in the size check
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, TikTikVideoStatusSplashActivity.fullScreenVideos.size());
        assertFalse(TikTikvideoAppController.fullScreenVideosLoaded);
        assertFalse(listenerCalled[0]);
    }

    @Test
    public void fullScreenErrorStatusIsIgnored() throws Exception {
        // No server is involved: the callback gets a null call and a 500 response with an empty
        // body and no media type.
        new FullScreenCallback(new VideoLoader(activity, listener)).onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        assertEquals(0, TikTikVideoStatusSplashActivity.fullScreenVideos.size());
        assertFalse(TikTikvideoAppController.fullScreenVideosLoaded);
        assertFalse(listenerCalled[0]);
    }
}
