/*
 * Shows one language's videos in a two-column grid. The toolbar title and the adapter both get the
 * "language" extra, and the video list comes from the "list" extra.
 */
package com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LanguageVideoAdapter;
import app.dialog.AppUtils;
import app.video.model.VideoInfo;

import com.Developerthinks.tiktikstatus.R;

import java.util.ArrayList;

/**
 * Lists the videos of one language, given as the "list" and "language" extras, in two columns.
 */
public class TikTikLanguageVideoTikTikActivity extends AppCompatActivity {
    public RecyclerView videoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tiktik_video_list);
        // The same string is the toolbar title and is also handed to LanguageVideoAdapter.
        String language = getIntent().getStringExtra("language");
        AppUtils.setupToolbar(this, language, false);

        // An unchecked cast. An extra of another type throws ClassCastException here, and a
        // missing extra gives null to the adapter.
        ArrayList<VideoInfo> videos = (ArrayList<VideoInfo>) getIntent().getSerializableExtra("list");
        videoList = findViewById(R.id.recyclarView);
        videoList.setLayoutManager(new GridLayoutManager(this, 2));
        videoList.setAdapter(new LanguageVideoAdapter(this, videos, language));
    }
}
