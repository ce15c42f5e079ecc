/*
 * Retry button handler: when AppUtils reports a network, it dismisses the no-internet dialog kept
 * in a static field of the home activity; otherwise it shows a short toast and leaves the dialog
 * open.
 */
package app.video.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.dialog.AppUtils;

import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.StatusHomeActivityTikTikVideo;

public final class InternetRetryListener implements View.OnClickListener {

    public final Activity activity;

    public InternetRetryListener(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // The dialog is read from a static field, so it must be set before this button can be
            // clicked.
            StatusHomeActivityTikTikVideo.noInternetDialog.dismiss();
        } else {
            Toast.makeText(activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
