/*
 * Reader screen for one content entry: it loads a banner ad, checks connectivity, then fills three
 * text views from the launching intent. The description comes from a new ContentData at the
 * extras' index, and the two titles come straight from the extras. When offline it shows a dialog
 * whose Ok button finishes the activity through ExitDialogListener and whose Setting button opens
 * wireless settings through WirelessSettingsListener. The text views are filled either way, since
 * showing the dialog does not block onCreate.
 */
package com.bravador.tiktikstatus.tiktikmodelclasses;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.video.listeners.ExitDialogListener;
import app.video.listeners.WirelessSettingsListener;
import app.video.status.reader.ContentData;

import com.Developerthinks.tiktikstatus.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Tiktik_ContentReadernew extends AppCompatActivity {

    public TextView descriptionView;
    public TextView titleView;
    public TextView title2View;
    public ContentData dataSource;
    public Bundle extras;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tiktik__content_reader);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Check Internet Connection
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        boolean isOnline = true;
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            isOnline = true;
        } else {
            isOnline = false;
        }
        // Online means an active network is connected or connecting and, on top of that, the Wi-Fi
        // or mobile network is too; an active network of some other type, with neither Wi-Fi nor
        // mobile up, counts as offline.
        if (isOnline){
            NetworkInfo infoWifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo infoMobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((infoMobile != null && infoMobile.isConnectedOrConnecting()) || (infoWifi != null && infoWifi.isConnectedOrConnecting())) {
                isOnline = true;
            } else {
                isOnline = false;
            }
        }
        if (!isOnline) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(Tiktik_ContentReadernew.this);
            builder.setTitle("No Internet Connection");
            builder.setMessage("You need to have Mobile Data or wifi to access this. Press ok to Exit");
            builder.setPositiveButton("Ok", new ExitDialogListener(Tiktik_ContentReadernew.this));
            builder.setNegativeButton("Setting", new WirelessSettingsListener(Tiktik_ContentReadernew.this));
            builder.show();
        }
        //Check Internet Connection

        descriptionView = findViewById(R.id.id_descr);
        titleView = findViewById(R.id.id_reader_title);
        title2View = findViewById(R.id.id_title2);
        // The launching intent must carry extras with an index inside the content list; a missing
        // index key reads as 0 through getInt.
        extras = getIntent().getExtras();
        dataSource = new ContentData();

        descriptionView.setText(dataSource.contents.get(extras.getInt("index")).description);
        titleView.setText(extras.getString("title"));
        title2View.setText(extras.getString("title2"));
    }
}
