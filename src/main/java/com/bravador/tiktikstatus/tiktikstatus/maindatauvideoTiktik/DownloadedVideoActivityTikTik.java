/*
 * Collects the absolute path of every file in Downloads/VideoStatus and hands the list to
 * VideoAdapter in a two-column grid. In that grid every seventh position fills the whole row.
 * ScreensTest shows a tap on a row starts the play screen with that row's path as "videourl".
 */
package com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VideoAdapter;
import app.dialog.AppUtils;

import com.Developerthinks.tiktikstatus.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the videos downloaded into Downloads/VideoStatus; a tap plays one.
 */
public class DownloadedVideoActivityTikTik extends AppCompatActivity {
    public RecyclerView videoList;
    /**
     * Absolute paths, in the order listFiles returns them, which Java does not specify.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tiktik_video_list);
        AppUtils.setupToolbar(this, "Downloaded Videos", false);

        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty. Entries are not filtered by type, so any file in the folder is listed.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "VideoStatus").listFiles();
        if (files != null) {
            for (File file : files) {
                videoPaths.add(file.getAbsolutePath());
            }
        }

        // two columns; the adapter's ad rows take the whole row
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 6, 13, 20 and so on return 2 and take both columns. With ten files the
                // adapter reports 11 items, and position 6 fills its row.
                return position % 7 == 6 ? 2 : 1;
            }
        });
        videoList = findViewById(R.id.recyclarView);
        videoList.setLayoutManager(manager);
        // The paths are read only in onCreate, so a file saved while this screen is open shows up
        // only when it is created again.
        videoList.setAdapter(new VideoAdapter(this, videoPaths));
    }
}
