package com.bravador.tiktikstatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Developerthinks.tiktikstatus.R;
import com.bravador.tiktikstatus.tiktikstatus.CommonClass.TikTikvideoAppController;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.StatusHomeActivityTikTikVideo;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoStatusSplashActivity;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoWatchVideoActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.VideoStatusServer;

/**
 * Starts the app as it starts on a device, against the video-status server stand-in, with the
 * process-wide state that Robolectric keeps between tests reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Shared across tests and started once. Its port comes from server_url, which must name one,
     * since URI.getPort() gives -1 otherwise.
     */
    static VideoStatusServer server;
    protected Application app;

    @Before
    public void resetAppState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (server == null) {
            server = new VideoStatusServer(URI.create(app.getString(R.string.server_url)).getPort(), new File("stubs/server"));
        }
        // These statics outlive a test under Robolectric, so every test starts with nothing
        // loaded.
        TikTikvideoAppController.appContext = app;
        TikTikvideoAppController.fullScreenVideosLoaded = false;
        TikTikvideoAppController.categoryVideosLoaded = false;
        TikTikvideoAppController.languageVideosLoaded = false;
        // getFields() sees public fields only, and only those of type exactly ArrayList are
        // cleared; get(null) requires them to be static.
        for (Field field : TikTikVideoStatusSplashActivity.class.getFields()) {
            if (field.getType() == java.util.ArrayList.class) {
                ((List<?>) field.get(null)).clear();
            }
        }
    }

    /** The launcher activity, started from the manifest; it sets up the client and opens home. */
    protected Intent launch() throws Exception {
        // Taken from the manifest, so this follows any change of launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // getNextStartedActivity() pops the intent, so a second call gives the next one or null.
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Opens home from the launcher and taps one of its buttons; returns the screen it opens. */
    protected Intent tapOnHome(int buttonId) throws Exception {
        Activity home = start(StatusHomeActivityTikTikVideo.class, launch());
        home.findViewById(buttonId).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    protected TikTikVideoWatchVideoActivity openWatch() throws Exception {
        final TikTikVideoWatchVideoActivity watch = start(TikTikVideoWatchVideoActivity.class, tapOnHome(R.id.btnWatchVideos));
        // The adapter is set only after the server answers.
        waitFor(() -> watch.videoList.getAdapter() != null);
        return watch;
    }

    /** The row at that place of a list, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling lets the scroll lay out the row. Without it the holder lookup gives null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The title a video row shows for that video: its file name, without extension or underscores. */
    protected static String title(String url) {
        // For example, ".../media/Sad_Rain.mp4" gives "Sad Rain". A name with no '.' after the
        // last '/' throws.
        return url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')).replace('_', ' ');
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how offline is shown.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper until the condition holds, as answers from the server arrive. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms sleep, about five seconds, with the condition checked before
        // each round.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
