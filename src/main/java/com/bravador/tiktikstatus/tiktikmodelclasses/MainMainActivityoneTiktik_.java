/*
 * Screen that loads a banner ad and lists the entries of a newly built ContentData through
 * ContentAdapter. Back presses go to BackPressHandler.handle, and because super is not called, the
 * activity is not finished by default.
 */
package com.bravador.tiktikstatus.tiktikmodelclasses;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.status.reader.ContentAdapter;
import app.video.status.reader.ContentData;

import com.Developerthinks.tiktikstatus.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainMainActivityoneTiktik_ extends AppCompatActivity {

    public ContentData dataSource;
    public RecyclerView recyclerView;
    public static Context instance;
    public AdView adView;

    @Override
    public void onBackPressed(){
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tiktik_videovmatesssactivity_main);

        // Keeps a static reference to this activity for the back handler, cleared when the
        // activity is destroyed.
        instance =this;

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        recyclerView = findViewById(R.id.id_list);

        dataSource = new ContentData();

        // A grid with a span count of one lays the entries out as a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(new ContentAdapter(dataSource.contents, this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps the reference if a newer instance has already replaced it
        // before this one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }
}
