package app.video.listeners;

import android.content.DialogInterface;

import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.StatusTipsActivityVFLyTikTikVideo;

/**
 * Dialog button that ends the tips activity and leaves the dialog's caller.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final StatusTipsActivityVFLyTikTikVideo tipsActivity;

    public ExitDialogListener(StatusTipsActivityVFLyTikTikVideo tipsActivity) {
        this.tipsActivity = tipsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        tipsActivity.finish();
    }
}
