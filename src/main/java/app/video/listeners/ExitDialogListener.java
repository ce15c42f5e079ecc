/*
 * Dialog button handler that finishes the given reader activity when pressed, whatever button
 * index it receives.
 */
package app.video.listeners;

import android.content.DialogInterface;

import com.bravador.tiktikstatus.tiktikmodelclasses.Tiktik_ContentReadernew;

public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final Tiktik_ContentReadernew tipsActivity;

    public ExitDialogListener(Tiktik_ContentReadernew tipsActivity) {
        this.tipsActivity = tipsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        tipsActivity.finish();
    }
}
