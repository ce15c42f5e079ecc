/*
 * Shows the privacy page in a WebView under a toolbar. The address comes from the
 * privacy_policy_url string. PolicyWebViewClient is given this activity, and ScreensTest shows it
 * hides progressBar once onPageFinished runs.
 */
package com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.AppUtils;
import app.video.listeners.PolicyWebViewClient;

import com.Developerthinks.tiktikstatus.R;

/**
 * Shows the privacy-policy page named by the privacy_policy_url setting; the loading view shows
 * until the page has loaded.
 */
public class VideoStatusPolicyActTikTikVideo extends AppCompatActivity {
    /**
     * Public, so tests can read the loaded URL and visibilities.
     */
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tiktik_policy);
        AppUtils.setupToolbar(this, "Privacy Policy", false);

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        // The client is set before loadUrl, so the callbacks of this first load reach it.
        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }
}
