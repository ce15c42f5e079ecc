package app.video.listeners;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.VideoStatusPolicyActTikTikVideo;

/**
 * Hides the policy page's loading view once the page finishes loading.
 */
public class PolicyWebViewClient extends WebViewClient {

    public final VideoStatusPolicyActTikTikVideo activity;

    public PolicyWebViewClient(VideoStatusPolicyActTikTikVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The loading view field may not be set yet, so failures are logged instead of crashing
        // the callback.
        try {
            activity.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
