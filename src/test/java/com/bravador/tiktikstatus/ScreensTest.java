/*
 * Exercises the other screens through the same navigation a user takes. It covers the downloaded
 * list with its ad row and the play screen it opens. It also covers the tips list and reader, the
 * reader's offline dialog and its two buttons, and the policy page's loading view. Expected values
 * come from ContentData and the served files rather than being repeated as literals.
 */
package com.bravador.tiktikstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.VideoAdapter;
import app.video.status.reader.ContentData;

import com.Developerthinks.tiktikstatus.R;
import com.bravador.tiktikstatus.tiktikmodelclasses.MainMainActivityoneTiktik_;
import com.bravador.tiktikstatus.tiktikmodelclasses.Tiktik_ContentReadernew;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.DownloadedVideoActivityTikTik;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoPlayActivity;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoWatchVideoActivity;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.VideoStatusPolicyActTikTikVideo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class ScreensTest extends AppTestBase {

    @Test
    public void downloadedListPlaysATappedFile() throws Exception {
        // Copies every .mp4 served by the local server into the folder the downloaded list reads.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoStatus");
        folder.mkdirs();
        for (File video : new File("stubs/server/media").listFiles((dir, name) -> name.endsWith(".mp4"))) {
            Files.copy(video.toPath(), new File(folder, video.getName()).toPath());
        }

        TikTikVideoWatchVideoActivity watch = openWatch();
        // The download icon on the watch screen opens the downloaded list.
        watch.findViewById(R.id.imgDownloaded).performClick();
        DownloadedVideoActivityTikTik downloaded = start(DownloadedVideoActivityTikTik.class, shadowOf(watch).getNextStartedActivity());
        // ten videos and the ad row at 6, which takes the whole row
        assertEquals(11, downloaded.videoList.getAdapter().getItemCount());
        // Position 6 gives 6 % 7 == 6, so it takes both columns.
        assertEquals(2, ((GridLayoutManager) downloaded.videoList.getLayoutManager()).getSpanSizeLookup().getSpanSize(6));
        assertEquals(title(downloaded.videoPaths.get(0)), ((TextView) row(downloaded.videoList, 0).findViewById(R.id.videoname)).getText().toString());
        View item = row(downloaded.videoList, 7);
        // Row 7 shows path 6, since the ad row at 6 shifts later files down one place.
        assertEquals(title(downloaded.videoPaths.get(6)), ((TextView) item.findViewById(R.id.videoname)).getText().toString());

        // The thumbnail area is what starts playback; it passes the local path as "videourl".
        item.findViewById(R.id.ll_videoimg).performClick();
        Intent intent = shadowOf(downloaded).getNextStartedActivity();
        assertEquals(downloaded.videoPaths.get(6), intent.getStringExtra("videourl"));
        TikTikVideoPlayActivity play = start(TikTikVideoPlayActivity.class, intent);
        // For a local file, the related list is the downloaded list's VideoAdapter.
        assertTrue(play.relatedVideoList.getAdapter() instanceof VideoAdapter);
        // already downloaded: sharing is offered at once
        assertEquals(View.VISIBLE, play.fabMenu.getVisibility());
    }

    @Test
    public void tipsListOpensTheReaderOnTheTappedTip() throws Exception {
        MainMainActivityoneTiktik_ tips = start(MainMainActivityoneTiktik_.class, tapOnHome(R.id.btnTips));
        ContentData.Content second = new ContentData().contents.get(1);
        // Four rows, one for each ContentData entry.
        assertEquals(4, tips.recyclerView.getAdapter().getItemCount());
        row(tips.recyclerView, 1).performClick();
        Intent intent = shadowOf(tips).getNextStartedActivity();
        // Only the index is needed: the reader below shows a description the intent never carried.
        assertEquals(1, intent.getIntExtra("index", -1));

        Tiktik_ContentReadernew reader = start(Tiktik_ContentReadernew.class, intent);
        assertEquals(second.title, reader.titleView.getText().toString());
        assertEquals(second.title2, reader.title2View.getText().toString());
        assertEquals(second.description, reader.descriptionView.getText().toString());

        // Back on the tips list finishes it.
        tips.onBackPressed();
        assertTrue(tips.isFinishing());
    }

    @Test
    public void offlineReaderWarnsWithExitAndSettingsButtons() throws Exception {
        setOnline(false);
        // Only "index" is given, yet the reader still fills in entry 0's description.
        Intent intent = new Intent(app, Tiktik_ContentReadernew.class).putExtra("index", 0);
        Tiktik_ContentReadernew reader = start(Tiktik_ContentReadernew.class, intent);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(new ContentData().contents.get(0).description, reader.descriptionView.getText().toString());

        // The negative button opens wireless settings and leaves the reader open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(reader).getNextStartedActivity().getAction());
        assertFalse(reader.isFinishing());

        Tiktik_ContentReadernew again = start(Tiktik_ContentReadernew.class, intent);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void privacyPageStaysVisibleOnceLoaded() throws Exception {
        VideoStatusPolicyActTikTikVideo policy = start(VideoStatusPolicyActTikTikVideo.class, tapOnHome(R.id.btnPrivacyPolicy));
        String url = shadowOf(policy.webView).getLastLoadedUrl();
        // The setting points at a page bundled in the app's assets.
        assertEquals("file:///android_asset/privacy_policy.html", url);
        assertEquals(View.VISIBLE, policy.progressBar.getVisibility());

        // The page-finished callback is fired by hand; it hides the loading view and leaves the
        // page shown.
        shadowOf(policy.webView).getWebViewClient().onPageFinished(policy.webView, url);
        assertEquals(View.GONE, policy.progressBar.getVisibility());
        assertEquals(View.VISIBLE, policy.webView.getVisibility());
    }
}
