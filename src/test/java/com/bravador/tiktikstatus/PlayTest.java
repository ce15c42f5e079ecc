/*
 * Drives the play screen the way a user reaches it: launcher, home, then the watch grid, against
 * the local server from AppTestBase. It covers points from the 15-second countdown, leaving early,
 * a download that succeeds, one cut off mid-stream, and sharing both before and after download.
 * Robolectric records started activities without launching them, so each step starts the next
 * screen by hand from the recorded intent.
 */
package com.bravador.tiktikstatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.CategoryVideoAdapter;
import app.dialog.AppUtils;

import com.Developerthinks.tiktikstatus.R;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoPlayActivity;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoWatchVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public class PlayTest extends AppTestBase {

    /** The play screen, opened by tapping the first video of the watch grid. */
    TikTikVideoPlayActivity openPlay() throws Exception {
        // Taps the row at position 1 and starts the play screen from the intent the watch screen
        // fired.
        TikTikVideoWatchVideoActivity watch = openWatch();
        row(watch.videoList, 1).performClick();
        return start(TikTikVideoPlayActivity.class, shadowOf(watch).getNextStartedActivity());
    }

    /**
     * The same Downloads/VideoStatus folder that DownloadedVideoActivityTikTik lists, plus the
     * play screen's file name.
     */
    static File downloaded(TikTikVideoPlayActivity play) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoStatus/" + play.videoFileName);
    }

    @Test
    public void playingThroughTheCountdownAddsTenPoints() throws Exception {
        TikTikVideoPlayActivity play = openPlay();
        assertEquals("categoryalltype", play.justCheckType);
        // The title is the file name without ".mp4", with underscores as spaces; "Sad_Rain.mp4"
        // shows "Sad Rain".
        assertEquals(play.videoFileName.replace(".mp4", "").replace('_', ' '), ((TextView) play.findViewById(R.id.tvTitle)).getText().toString());
        // related videos of a category: ad rows at 6, 13, ... span the whole row
        CategoryVideoAdapter related = (CategoryVideoAdapter) play.relatedVideoList.getAdapter();
        // The grid has 8 spans. Video rows take 4, two to a row, and the ad row at 6 (view type 1)
        // takes all 8. Eleven items are ten videos plus that ad.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) play.relatedVideoList.getLayoutManager()).getSpanSizeLookup();
        assertEquals(11, related.getItemCount());
        assertEquals(0, related.getItemViewType(5));
        assertEquals(4, spans.getSpanSize(5));
        assertEquals(1, related.getItemViewType(6));
        assertEquals(8, spans.getSpanSize(6));
        // Position 7 shows items.get(6), because the ad row at 6 pushes later videos one place
        // down.
        assertEquals(title(related.items.get(6).videoUrl), ((TextView) row(play.relatedVideoList, 7).findViewById(R.id.videoname)).getText().toString());

        // videoView is a container, and its first child is the VideoView whose shadow exposes the
        // URI and listeners.
        ShadowVideoView player = shadowOf((android.widget.VideoView) play.videoView.getChildAt(0));
        assertEquals(play.videoUrl, player.getVideoURIString());
        // Robolectric never prepares media itself, so the prepared callback is fired by hand to
        // start playback and the countdown.
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.VISIBLE, play.timeCountLayout.getVisibility());

        // Advances the main looper clock past the 15-second countdown. All three stored values are
        // strings in the "UserData" preferences.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(View.GONE, play.timeCountLayout.getVisibility());
        assertEquals("10", AppUtils.getPoints());
        assertEquals("10", AppUtils.getPreferences("UserData").getString("tempPoint", null));
        assertEquals("1", AppUtils.getPreferences("UserData").getString("videoCount", null));
        assertEquals("10", play.pointText.getText().toString());
    }

    @Test
    public void leavingDuringTheCountdownAwardsNothing() throws Exception {
        TikTikVideoWatchVideoActivity watch = openWatch();
        row(watch.videoList, 1).performClick();
        ActivityController<TikTikVideoPlayActivity> play = Robolectric.buildActivity(TikTikVideoPlayActivity.class, shadowOf(watch).getNextStartedActivity()).setup();
        shadowOf((android.widget.VideoView) play.get().videoView.getChildAt(0)).getOnPreparedListener().onPrepared(new MediaPlayer());
        // Five seconds in, well before the countdown ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        play.get().onBackPressed();
        play.pause().stop().destroy();
        // Idling past 15 seconds after the screen is destroyed checks that nothing still pending
        // awards points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals("0", AppUtils.getPoints());
    }

    @Test
    public void downloadSavesTheVideoAndReportsCompletion() throws Exception {
        final TikTikVideoPlayActivity play = openPlay();
        // Before a download, the download button is shown and the share menu hidden.
        assertEquals(View.VISIBLE, play.downloadLayout.getVisibility());
        assertEquals(View.GONE, play.fabMenu.getVisibility());

        play.downloadLayout.performClick();
        assertEquals(View.VISIBLE, play.downloadProgressLayout.getVisibility());
        // The share menu appearing marks the end of the download. The saved bytes must equal the
        // served file.
        waitFor(() -> play.fabMenu.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, play.downloadProgressLayout.getVisibility());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/media", play.videoFileName).toPath()), Files.readAllBytes(downloaded(play).toPath()));

        // The test sends the completion broadcast itself, with the activity's downloadId, to reach
        // its receiver.
        play.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, play.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Download Completed !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBrokenDownloadLeavesNoFileAndOffersTheDownloadAgain() throws Exception {
        // Two answers are queued. The first is a full body; the second is sent in 256-byte chunks
        // and disconnects partway through. The test expects the download to end in failure.
        MockWebServer answers = new MockWebServer();
        Buffer video = new Buffer().write(Files.readAllBytes(new File("stubs/server/media/Sad_Rain.mp4").toPath()));
        answers.enqueue(new MockResponse().setBody(video.clone()));
        answers.enqueue(new MockResponse().setChunkedBody(video, 256).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        answers.start();
        // Started directly with the extras the play screen reads, pointing videourl at the local
        // server.
        final TikTikVideoPlayActivity play = start(TikTikVideoPlayActivity.class, new Intent().putExtra("videourl", answers.url("/media/Sad_Rain.mp4").toString())
                .putExtra("thumburl", "").putExtra("justcheck", "Justcheck").putExtra("categoryname", "Sad"));
        play.downloadLayout.performClick();
        // Waiting for the progress view to hide marks the end of the failed attempt. Afterwards no
        // partial file remains and the download button is offered again.
        waitFor(() -> play.downloadProgressLayout.getVisibility() == View.GONE);
        answers.shutdown();
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(downloaded(play).exists());
        assertEquals(View.GONE, play.fabMenu.getVisibility());
        assertEquals(View.VISIBLE, play.downloadLayout.getVisibility());
    }

    @Test
    public void shareFindsASavedVideoWhoseNameHasSpaces() throws Exception {
        // A saved file whose name has a space, matched by a videourl with the same space.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoStatus/Sad Rain.mp4");
        saved.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/media/Sad_Rain.mp4").toPath(), saved.toPath());
        TikTikVideoPlayActivity play = start(TikTikVideoPlayActivity.class, new Intent().putExtra("videourl", app.getString(R.string.server_url) + "media/Sad Rain.mp4")
                .putExtra("thumburl", "").putExtra("justcheck", "Justcheck").putExtra("categoryname", "Sad"));
        // The file already exists, so the share menu shows at once, without a download.
        assertEquals(View.VISIBLE, play.fabMenu.getVisibility());

        play.fabMore.performClick();
        Intent chooser = shadowOf(play).getNextStartedActivity();
        // fabMore sends a chooser; the wrapped intent carries the file's URI as EXTRA_STREAM.
        assertEquals(Uri.fromFile(saved), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing the package the fabWhatsapp button targets lets its share go through.
        shadowOf(play.getPackageManager()).installPackage(whatsapp);
        play.fabWhatsapp.performClick();
        assertEquals(Uri.fromFile(saved), shadowOf(play).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareDownloadsFirstThenSendsTheFile() throws Exception {
        final TikTikVideoPlayActivity play = openPlay();
        // Sharing before a download shows this toast and starts the download first.
        play.fabWhatsapp.performClick();
        assertEquals("Video Download to Share Video", ShadowToast.getTextOfLatestToast());
        // Waits for both a non-empty file and the share menu, so the share has something to send.
        waitFor(() -> downloaded(play).length() > 0 && play.fabMenu.getVisibility() == View.VISIBLE);
        Uri file = Uri.fromFile(downloaded(play));

        play.fabMore.performClick();
        Intent chooser = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(file, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // only to an app that is installed
        play.fabWhatsapp.performClick();
        // Null means nothing was started while the package was absent.
        assertNull(shadowOf(play).getNextStartedActivity());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(play.getPackageManager()).installPackage(whatsapp);
        play.fabWhatsapp.performClick();
        Intent sent = shadowOf(play).getNextStartedActivity();
        // The share is addressed to that package, carries the file, and has a video MIME type.
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(file, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(sent.getType().startsWith("video/"));
    }
}
