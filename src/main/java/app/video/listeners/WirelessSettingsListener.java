/*
 * Dialog button handler that opens the system wireless settings screen from the reader activity;
 * the reader is not finished here.
 */
package app.video.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.bravador.tiktikstatus.tiktikmodelclasses.Tiktik_ContentReadernew;

public class WirelessSettingsListener implements DialogInterface.OnClickListener {

    public final Tiktik_ContentReadernew tipsActivity;

    public WirelessSettingsListener(Tiktik_ContentReadernew tipsActivity) {
        this.tipsActivity = tipsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        tipsActivity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
