/*
 * Plays one video from a URL passed in the launching Intent, fills a grid with a list carried in
 * the same Intent, and lets the user save the video and send it to other apps. onCreate reads the
 * extras and sets up the player, the grid and the buttons; once the player is prepared, a
 * 15-second countdown starts, and when it finishes it adds points and a view count to stored
 * preferences. Tapping download, or tapping a share button while the file is absent, runs
 * DownloadVideoTask. That task calls downloadVideo on a background thread, then switches the
 * panels according to whether the file now exists in Downloads/VideoStatus. The broadcast receiver
 * is registered at the end of onCreate and removed in onDestroy; it reacts to the DownloadManager
 * completion whose id downloadVideo stored.
 */
package com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppUtils;
import app.adapter.CategoryVideoAdapter;
import app.adapter.LanguageVideoAdapter;
import app.adapter.VideoAdapter;

import com.Developerthinks.tiktikstatus.R;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class TikTikVideoPlayActivity extends AppCompatActivity {
    public Activity activity;
    public RelativeLayout timeCountLayout;
    public TextView timeCountText;
    public boolean timerRunning;
    public ProgressBar countProgressBar;
    public CountDownTimer countDownTimer;
    public int progress;
    /**
     * videoUrl has spaces escaped as %20 for network use. videoFileName keeps the raw last path
     * segment, which is the name the file is saved under and later looked up by.
     */
    public String videoUrl, videoFileName, categoryName, justCheckType;
    public LinearLayout videoPlayLayout, downloadProgressLayout, downloadLayout;
    public VideoView videoView;
    public FloatingActionButton fabWhatsapp, fabFacebook, fabInstagram, fabMore;
    public FloatingActionMenu fabMenu;
    public ProgressBar downloadProgressBar;
    public TextView percentageText;
    public RecyclerView relatedVideoList;
    public CategoryVideoAdapter relatedAdapter;
    public VideoAdapter downloadedAdapter;
    public LanguageVideoAdapter languageAdapter;
    public String fileName;
    /**
     * Id returned by the DownloadManager enqueue in downloadVideo. It stays 0 until then, and the
     * receiver ignores completion broadcasts that carry any other id.
     */
    public long downloadId;
    public TextView pointText;
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is used when the broadcast carries no id extra.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == id) {
                // Download is completed, do something (e.g. show a message)
                Toast.makeText(TikTikVideoPlayActivity.this, "Download Completed !", Toast.LENGTH_SHORT).show();

                // Hides the progress panel and shows the share menu, the same end state
                // onPostExecute sets when the file exists.
                downloadProgressLayout.setVisibility(View.GONE);
                fabMenu.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Fetches the file twice: by streaming it directly into Downloads/VideoStatus and, once that is
     * complete, through DownloadManager (for the system notification and completion broadcast).
     * Every exception is printed and swallowed, and a partly written file is removed, so callers
     * tell failure from success by whether the file exists.
     */
    public void downloadVideo(String urlString, String fileName, DownloadManager downloadManager) {
        File videoDirectory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "VideoStatus");
        File videoFile = new File(videoDirectory, fileName);
        try {

            URL url = new URL(urlString);
            // The connection is opened only to read the Content-Length; the bytes come from a
            // second request made by url.openStream(). getContentLength gives -1 when the server
            // sends no length.
            URLConnection con = url.openConnection();
            con.connect();
            int fileLength = con.getContentLength();
            BufferedInputStream in = new BufferedInputStream(url.openStream(), 8192);

            // mkdir creates only the last path level, so this relies on the public Downloads
            // directory already existing; onCreate has already run mkdirs on the same path.
            if (!videoDirectory.exists()) {
                videoDirectory.mkdir();
            }
            FileOutputStream outputStream = new FileOutputStream(videoFile);

            byte[] buffer = new byte[1024];
            // total is a long so total * 100 cannot overflow on large files; e.g. 5,120,000 of
            // 10,240,000 bytes gives 50.
            long total = 0;
            int count;
            while ((count = in.read(buffer)) > 0) {
                total += count;
                outputStream.write(buffer, 0, count);

                try {
                    // With a zero length the division throws, and the inner catch skips only this
                    // progress update while the copy goes on. With a length of -1 the percent
                    // comes out negative.
                    final int percent = (int) ((total * 100) / fileLength);
                    // Runs on the background thread when called from DownloadVideoTask, so the
                    // views are updated on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgressBar.setProgress(percent);
                            percentageText.setText(percent + "%");
                        }
                    });

                } catch (Exception ex) {
                    System.out.println("HHH..." + ex.toString());
                }

            }
            outputStream.flush();
            outputStream.close();
            in.close();

            // Enqueued only now, so its completion broadcast never comes before the file is whole.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlString));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            downloadId = downloadManager.enqueue(request);
        } catch (Exception e) {
            System.out.println("HHH..." + e.toString());
            videoFile.delete();
        }
    }

    /**
     * Asks PackageManager for the package's info and treats NameNotFoundException as absent. The
     * three app share buttons call this and do nothing at all when it returns false.
     */
    public boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the stream, closes the screen and replaces the default exit animation with a slide
        // to the right. The toolbar's back arrow calls this method too.
        videoView.stopPlayback();
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int currentApiVersion = Build.VERSION.SDK_INT;
        View decorView = getWindow().getDecorView();
        // Set before setContentView; it hides the status bar for this window.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        setContentView(R.layout.act_tiktik__video_play);
        activity = this;
        AppUtils.getPreferences("UserData");

        Intent intent = getIntent();
        categoryName = intent.getStringExtra("categoryname");
        String videoUrlExtra = intent.getStringExtra("videourl");
        // Only spaces are escaped; every other character reaches Uri.parse unchanged. The videourl
        // and thumburl extras must both be present, because calling replaceAll on a missing one
        // throws.
        videoUrl = videoUrlExtra.replaceAll(" ", "%20");
        String thumbUrl = intent.getStringExtra("thumburl");
        thumbUrl = thumbUrl.replaceAll(" ", "%20");
        justCheckType = intent.getStringExtra("justcheck");
        System.out.println("url....." + videoUrl);

        // Takes the last path segment, e.g. .../clips/My_Clip.mp4 gives My_Clip.mp4. With no
        // slash, lastIndexOf is -1 and the whole string is kept.
        videoFileName = videoUrlExtra.substring(videoUrlExtra.lastIndexOf('/') + 1);

        videoPlayLayout = findViewById(R.id.ll_videoplay);
        fabMenu = findViewById(R.id.fabMenu);
        fabWhatsapp = findViewById(R.id.fabWhatsapp);
        fabFacebook = findViewById(R.id.fabFacebook);
        fabInstagram = findViewById(R.id.fabInstagram);
        fabMore = findViewById(R.id.fabMore);
        downloadLayout = findViewById(R.id.llDownload);
        relatedVideoList = findViewById(R.id.recyclarViewrelatedvideo);

        String namevideo = videoUrlExtra.substring(videoUrlExtra.lastIndexOf('/') + 1);
        // Strips the extension and turns underscores into spaces for the toolbar title, so
        // My_Clip.mp4 becomes My Clip. A name with no dot makes substring(0, -1) throw.
        namevideo = namevideo.substring(0, namevideo.lastIndexOf("."));
        namevideo = namevideo.replaceAll("_", " ");

        final Toolbar mToolbar = activity.findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView text = mToolbar.findViewById(R.id.tvTitle);
        pointText = mToolbar.findViewById(R.id.tvPointVideoPlay);
        text.setText(namevideo);
        pointText.setText(AppUtils.getPoints());

        // The grid has eight columns and each cell is normally 4 wide, so two cells share a row.
        // Every seventh item (positions 6, 13, 20...) spans all 8 columns and gets a row to
        // itself; positions 0-5 fill three rows of pairs.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 8);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position % 7 == 6 ? 8 : 4;
            }
        });
        relatedVideoList.setLayoutManager(manager);
        // Turns off the list's own nested scrolling, so it moves with its scrolling parent instead
        // of scrolling separately.
        relatedVideoList.setNestedScrollingEnabled(false);

        TextView relatedText = findViewById(R.id.textViewrelated);

        // Without a network, no adapter is set and the grid stays empty.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            // The justcheck extra must be present, since equals is called on it. The three checks
            // are independent, so when more than one matches, the last setAdapter call decides.
            // For example, a category list whose categoryname is Downloded ends up in a
            // VideoAdapter.
            if (justCheckType.equals("categoryalltype")) {
                ArrayList relatedVideoArrayList = (ArrayList) intent.getSerializableExtra("objclass");
                // Seeding with nanoTime gives a different order on each open. The list taken from
                // the Intent is shuffled in place before the adapter receives it.
                Collections.shuffle(relatedVideoArrayList, new Random(System.nanoTime()));
                relatedAdapter = new CategoryVideoAdapter(activity, relatedVideoArrayList, categoryName);
                relatedVideoList.setAdapter(relatedAdapter);
            }

            if (justCheckType.equals("languagealltype")) {
                ArrayList relatedVideoArrayList = (ArrayList) intent.getSerializableExtra("objclass");
                Collections.shuffle(relatedVideoArrayList, new Random(System.nanoTime()));
                languageAdapter = new LanguageVideoAdapter(activity, relatedVideoArrayList, categoryName);
                relatedVideoList.setAdapter(languageAdapter);
            }

            // The list for this category is shown in the order it arrived, without a shuffle.
            if (categoryName.equals("Downloded")) {
                ArrayList relatedVideoArrayList = (ArrayList) intent.getSerializableExtra("objclass");

                downloadedAdapter = new VideoAdapter(activity, relatedVideoArrayList);
                relatedVideoList.setAdapter(downloadedAdapter);
            }
        }

        // The division happens before the multiplication: 1920 px gives 1920 / 6 * 5 = 1600, while
        // 1000 px gives 166 * 5 = 830 rather than 833.
        int height = getResources().getDisplayMetrics().heightPixels / 6 * 5;
        int width = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams paramsone = videoPlayLayout.getLayoutParams();
        paramsone.height = height;
        paramsone.width = width;
        videoPlayLayout.setLayoutParams(paramsone);

        videoView = findViewById(R.id.video_view);
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }

        timeCountLayout = findViewById(R.id.rlTimeCount);
        timeCountText = findViewById(R.id.tvTimeCount);

        // Clears any earlier source before the new URI is set.
        videoView.reset();
        videoView.setScaleType(ScaleType.FIT_XY);
        Uri videoUri = Uri.parse(videoUrl);
        videoView.setVideoURI(videoUri);
        // 2 = repeat all
        videoView.setRepeatMode(2);
        videoView.setMeasureBasedOnAspectRatioEnabled(true);

        // Everything that starts the countdown lives in this callback, so the countdown begins
        // only once the stream is ready. Any exception inside is swallowed by the empty catch, and
        // the timer then never starts.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                try {
                    videoView.start();
                    videoView.setScaleType(ScaleType.FIT_XY);

                    timeCountLayout.setVisibility(View.VISIBLE);

                    final Drawable drawable = getResources().getDrawable(R.drawable.download_progress);
                    countProgressBar = findViewById(R.id.pbCount);
                    countProgressBar.setProgress(0);
                    countProgressBar.setSecondaryProgress(100);
                    // The bar's maximum is 20 but the countdown lasts 15 seconds, so the bar
                    // starts at most 15 of 20 full and drains to zero.
                    countProgressBar.setMax(20);
                    countProgressBar.setProgressDrawable(drawable);

                    // Ticks once a second for 15 seconds; the reward is granted only in onFinish.
                    countDownTimer = new CountDownTimer(15000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Splits the remaining time into minutes and leftover seconds. For
                            // example, 14,600 ms gives 0 minutes and 14 seconds, shown as 00:14,
                            // and sets the bar to 14.
                            timeCountText.setText(String.format("%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                            countProgressBar.setProgress((int)(millisUntilFinished / 1000));
                            timerRunning = true;
                        }

                        @Override
                        public void onFinish() {
                            timeCountText.setText("Done!");
                            countProgressBar.setProgress(0);

                            // The counters are stored as strings and parsed here, and a missing
                            // key reads as 0. With tempPoint 30 and videoCount 4, the stored
                            // values become 40 and 5, while point is raised by 10 from the value
                            // AppUtils.getPoints() returns.
                            int pointsOne = Integer.parseInt(AppUtils.getPreferences("UserData").getString("tempPoint", "0")) + 10;
                            int videoCount = Integer.parseInt(AppUtils.getPreferences("UserData").getString("videoCount", "0")) + 1;
                            AppUtils.putPreference("point", String.valueOf(Integer.parseInt(AppUtils.getPoints()) + 10));
                            AppUtils.putPreference("tempPoint", String.valueOf(pointsOne));
                            AppUtils.putPreference("videoCount", String.valueOf(videoCount));
                            // Refreshes the toolbar total by reading it back from preferences.
                            pointText.setText(AppUtils.getPoints());

                            timeCountLayout.setVisibility(View.GONE);

                        }
                    }.start();
                } catch (Exception e) {

                }
            }
        });
        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
            }
        });

        RelativeLayout relativeLayout = findViewById(R.id.relative_downloadprogress);
        downloadProgressBar = findViewById(R.id.progressbar);
        percentageText = findViewById(R.id.tvpercentage);
        downloadProgressLayout = findViewById(R.id.ll_downloadprogress);

        // Same value as videoFileName, taken from the unescaped extra, so an earlier download is
        // found under exactly the name downloadVideo writes.
        fileName = videoUrlExtra.substring(videoUrlExtra.lastIndexOf("/") + 1);

        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS), "VideoStatus");
        if (!storageDir.exists()) {
            storageDir.mkdirs(); // This will create the directory if it does not already exist
        }
        File videoFile = new File(storageDir + "/" + fileName);

        // When the file is already saved, the share menu shows straight away. Otherwise only the
        // download button shows, and the menu stays hidden until a download finishes.
        if (videoFile.exists()) {
            downloadLayout.setVisibility(View.GONE);
            fabMenu.setVisibility(View.VISIBLE);
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
            fabMenu.setVisibility(View.GONE);
        }

        // Each tap starts a new task. onPreExecute hides this button as part of execute(), so it
        // cannot be tapped again while the download runs.
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Downloading started.", Toast.LENGTH_LONG).show();
                DownloadVideoTask task = new DownloadVideoTask();
                task.execute();
            }
        });


        fabMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taken from the unescaped extra, so it matches the name downloadVideo saved.
                fileName = videoUrlExtra.substring(videoUrlExtra.lastIndexOf("/") + 1);
                File storageDir = new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS), "VideoStatus");
                if (!storageDir.exists()) {
                    storageDir.mkdirs(); // This will create the directory if it does not already exist
                }
                // Shares each file in the folder whose name matches. Names are unique within one
                // folder, so at most one chooser opens, and none opens when the file is not there.
                File[] files = storageDir.listFiles();

                for (int i = 0; i < files.length; i++) {
                    if (fileName.equals(files[i].getName())) {
                        Uri uri = Uri.fromFile(new File(files[i].getAbsolutePath()));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");

                        String shareBody = "India's Number 1 free Download the app now from below link...\n" +
                                "https://play.google.com/store/apps/details?id=com.example.videostatus";
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, files[i].getName());
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(shareIntent, "Share Video"));
                    }
                }
            }
        });

        // Each of the three app buttons follows the same pattern. If the file is missing, it
        // starts a download; otherwise it sends the file straight to the one named package. If
        // that package is not installed, the tap does nothing.
        fabWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fileName = videoUrlExtra.substring(videoUrlExtra.lastIndexOf("/") + 1);
                // storageDir is the local from onCreate, captured by this listener, so the path
                // matches the one checked at startup.
                File videoFile = new File(storageDir + "/" + fileName);

                if (!videoFile.exists()) {
                    Toast.makeText(getApplicationContext(), "Video Download to Share Video", Toast.LENGTH_LONG).show();
                    DownloadVideoTask task = new DownloadVideoTask();
                    task.execute();
                } else {

                    if (isPackageInstalled("com.whatsapp")) {
                        Uri uri = Uri.fromFile(new File(videoFile.getAbsolutePath()));
                        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                        whatsappIntent.setType("video/*");
                        whatsappIntent.setPackage("com.whatsapp");
                        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Videos for WhatsApp status");
                        String shareBody = "India's Number 1 free Download the app now from below link...\n" +
                                "https://play.google.com/store/apps/details?id=com.example.videostatus";
                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        // Grants the receiving app read access to the attached URI.
                        whatsappIntent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(whatsappIntent);
                    }

                }
            }
        });

        // Same flow as the button above, aimed at a different package, with the same subject and
        // body text.
        fabFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileName = videoUrlExtra.substring(videoUrlExtra.lastIndexOf("/") + 1);
                File videoFile = new File(storageDir + "/" + fileName);

                if (!videoFile.exists()) {
                    Toast.makeText(getApplicationContext(), "Video Download to Share Video", Toast.LENGTH_LONG).show();
                    DownloadVideoTask task = new DownloadVideoTask();
                    task.execute();
                } else {

                    if (isPackageInstalled("com.facebook.katana")) {
                        Uri uri = Uri.fromFile(new File(videoFile.getAbsolutePath()));
                        Intent facebookIntent = new Intent(Intent.ACTION_SEND);
                        facebookIntent.setType("video/*");
                        facebookIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Videos for WhatsApp status");
                        String shareBody = "India's Number 1 free Download the app now from below link...\n" +
                                "https://play.google.com/store/apps/details?id=com.example.videostatus";
                        facebookIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        facebookIntent.setPackage("com.facebook.katana");
                        facebookIntent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        facebookIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(facebookIntent);
                    }

                }
            }
        });

        // Same flow again, for a third package.
        fabInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileName = videoUrlExtra.substring(videoUrlExtra.lastIndexOf("/") + 1);
                File videoFile = new File(storageDir + "/" + fileName);

                if (!videoFile.exists()) {
                    Toast.makeText(getApplicationContext(), "Video Download to Share Video", Toast.LENGTH_LONG).show();
                    DownloadVideoTask task = new DownloadVideoTask();
                    task.execute();
                } else {

                    if (isPackageInstalled("com.instagram.android")) {
                        Uri uri = Uri.fromFile(new File(videoFile.getAbsolutePath()));
                        Intent instagramIntent = new Intent(Intent.ACTION_SEND);
                        instagramIntent.setType("video/*");
                        instagramIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Videos for WhatsApp status");
                        String shareBody = "India's Number 1 free Download the app now from below link...\n" +
                                "https://play.google.com/store/apps/details?id=com.example.videostatus";
                        instagramIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        instagramIntent.setPackage("com.instagram.android");
                        instagramIntent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        instagramIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(instagramIntent);
                    }

                }
            }
        });

        // Registered last, after every view the receiver touches has been looked up, and paired
        // with unregisterReceiver in onDestroy.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
        // A countdown still running when the screen goes must not award points.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Shows the progress panel, runs downloadVideo off the main thread, then restores the share
     * menu, or the download button when no file was saved. The returned progress field is never
     * changed here, and publishProgress is never called, so onProgressUpdate does not run.
     */
    public class DownloadVideoTask extends AsyncTask<String, Integer, Integer> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Hides both the share menu and the download button while the progress panel shows, so
            // neither can be tapped during a download.
            fabMenu.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
            downloadProgressLayout.setVisibility(View.VISIBLE);
            final Drawable drawable = getResources().getDrawable(R.drawable.dprogress);
            downloadProgressBar.setProgress(0);
            downloadProgressBar.setSecondaryProgress(100);
            downloadProgressBar.setMax(100);
            downloadProgressBar.setProgressDrawable(drawable);
        }

        @Override
        public Integer doInBackground(String... params) {
            // Runs on the worker thread. params is unused; the URL and file name come from the
            // activity's fields. downloadVideo copies the stream before it returns, so the file is
            // complete or gone by the time onPostExecute runs.
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            downloadVideo(videoUrl, videoFileName, downloadManager);
            return progress;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            // Update the progress bar
            downloadProgressBar.setProgress(progress);
        }

        @Override
        public void onPostExecute(Integer progress) {

            downloadProgressLayout.setVisibility(View.GONE);
            // Success is judged only by whether the file exists, because downloadVideo reports
            // nothing and deletes the file on any exception.
            if (new File(new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "VideoStatus"), videoFileName).exists()) {
                fabMenu.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
                downloadLayout.setVisibility(View.VISIBLE);
            }
        }

    }

}
