/*
 * These tests cover the launch path to the home screen, the buttons that home opens, the offline
 * dialog with its retry button, and the preference defaults that the application controller writes
 * in onCreate. They rely on helpers from AppTestBase such as launch, start, tapOnHome and
 * setOnline. The private print method walks the visible view tree to capture the texts on screen.
 */
package com.bravador.tiktikstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.AppUtils;

import com.Developerthinks.tiktikstatus.R;
import com.bravador.tiktikstatus.tiktikmodelclasses.MainMainActivityoneTiktik_;
import com.bravador.tiktikstatus.tiktikstatus.CommonClass.TikTikvideoAppController;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.StatusHomeActivityTikTikVideo;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoStatusSplashActivity;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoWatchVideoActivity;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.VideoStatusPolicyActTikTikVideo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

    @Test
    public void launcherSetsUpTheClientAndOpensHome() throws Exception {
        // The intent returned here is the one the launcher leads to; its component must be the
        // home activity.
        Intent home = launch();
        assertEquals(StatusHomeActivityTikTikVideo.class.getName(), home.getComponent().getClassName());
        // By this point the status URL points at a loopback address, which shows that the client
        // was set up during launch.
        assertTrue(TikTikVideoStatusSplashActivity.statusVideosUrl.startsWith("http://127.0.0.1:"));

        StatusHomeActivityTikTikVideo activity = start(StatusHomeActivityTikTikVideo.class, home);
        StringBuilder shown = new StringBuilder();
        // Starts at the content root, so only the activity's own layout is printed, not the window
        // decor.
        print(activity.findViewById(android.R.id.content), shown);
        System.out.println("Home screen shows:\n" + shown);
        assertTrue(shown.toString().contains("Watch Videos"));
    }

    @Test
    public void homeOpensTheScreensNothingElseStarts() throws Exception {
        // Each tap yields the intent that its button fired, and the test checks only which
        // activity class that intent targets.
        assertEquals(TikTikVideoWatchVideoActivity.class.getName(), tapOnHome(R.id.btnWatchVideos).getComponent().getClassName());
        assertEquals(MainMainActivityoneTiktik_.class.getName(), tapOnHome(R.id.btnTips).getComponent().getClassName());
        assertEquals(VideoStatusPolicyActTikTikVideo.class.getName(), tapOnHome(R.id.btnPrivacyPolicy).getComponent().getClassName());
    }

    @Test
    public void offlineHomeShowsADialogWhoseRetryClosesItOnceOnline() throws Exception {
        // Going offline before the activity starts makes home show noInternetDialog while it is
        // created.
        setOnline(false);
        start(StatusHomeActivityTikTikVideo.class, launch());
        Dialog dialog = StatusHomeActivityTikTikVideo.noInternetDialog;
        assertTrue(dialog.isShowing());
        // While offline, retry only shows a toast and leaves the dialog up.
        dialog.findViewById(R.id.retry).performClick();
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        setOnline(true);
        // Once the device is online, the same retry dismisses the dialog.
        dialog.findViewById(R.id.retry).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void preferenceDefaultsAreWrittenOnlyOnce() {
        TikTikvideoAppController controller = (TikTikvideoAppController) app;
        // onCreate is called by hand so its preference writes can be observed after changes made
        // between runs.
        controller.onCreate();
        SharedPreferences preferences = AppUtils.getPreferences("UserData");
        assertEquals("10", preferences.getString("spin", null));
        assertEquals("5", preferences.getString("scratchBySpin", null));
        AppUtils.putPreference("spin", "3");
        // commit() writes synchronously, so the removal is in place before the second onCreate
        // runs.
        preferences.edit().remove("tempPoint").commit();

        controller.onCreate();
        // The changed spin value survives the second onCreate, while the removed tempPoint gets
        // "0" again.
        assertEquals("3", preferences.getString("spin", null));
        assertEquals("0", preferences.getString("tempPoint", null));
    }

    /**
     * Walks the tree depth first and appends the text of each non-empty TextView, button labels
     * included, on its own line indented by two spaces.
     */
    private static void print(View view, StringBuilder shown) {
        // A hidden or gone view hides its children too, so returning here skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
