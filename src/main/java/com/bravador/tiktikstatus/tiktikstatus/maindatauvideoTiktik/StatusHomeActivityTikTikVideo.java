/*
 * Home screen that wires three buttons to the watch grid, the tips list and the policy page. Each
 * is opened through AppUtils.startActivitySlide. On creation it checks connectivity once. When
 * offline, it builds and shows the no-internet dialog, keeping it in a static field for the retry
 * listener.
 */
package com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.AppUtils;
import app.video.listeners.InternetRetryListener;

import com.Developerthinks.tiktikstatus.R;
import com.bravador.tiktikstatus.tiktikmodelclasses.MainMainActivityoneTiktik_;

/**
 * Home screen: opens the watch-videos screen, the tips list and the privacy policy. Offline it
 * shows the no-internet dialog.
 */
public class StatusHomeActivityTikTikVideo extends AppCompatActivity implements View.OnClickListener {
    // shared, so that its retry button (InternetRetryListener) can close it
    public static Dialog noInternetDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tiktik_home);
        AppUtils.setupToolbar(this, getString(R.string.app_name), true);
        findViewById(R.id.btnWatchVideos).setOnClickListener(this);
        findViewById(R.id.btnTips).setOnClickListener(this);
        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(this);

        // Checked only here, so losing the connection later shows no dialog.
        if (!AppUtils.isNetworkAvailable(this)) {
            // Replaced by each offline home that is created; a previous dialog is no longer
            // reachable through the field.
            noInternetDialog = new Dialog(this);
            noInternetDialog.setContentView(R.layout.act_tiktik_no_internet_dialog);
            // The back key and outside taps do not dismiss it, leaving the retry button as the way
            // out.
            noInternetDialog.setCancelable(false);
            noInternetDialog.findViewById(R.id.retry).setOnClickListener(new InternetRetryListener(this));
            noInternetDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Taps on any other id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.btnWatchVideos:
                AppUtils.startActivitySlide(this, TikTikVideoWatchVideoActivity.class);
                break;
            case R.id.btnTips:
                AppUtils.startActivitySlide(this, MainMainActivityoneTiktik_.class);
                break;
            case R.id.btnPrivacyPolicy:
                AppUtils.startActivitySlide(this, VideoStatusPolicyActTikTikVideo.class);
                break;
        }
    }
}
