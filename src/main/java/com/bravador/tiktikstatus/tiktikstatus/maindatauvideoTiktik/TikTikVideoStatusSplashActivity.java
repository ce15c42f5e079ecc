/*
 * Runs once at launch. It builds the process-wide Retrofit client from the server_url setting,
 * derives the three list URLs from that same base, then starts the home screen and finishes
 * itself. All of this lives in static fields, so it outlives this activity and is shared by every
 * screen in the process. The video lists begin empty. Tests clear them before each run because
 * Robolectric keeps statics between tests.
 */
package com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ApiClient;
import app.dialog.ApiService;
import app.dialog.AppUtils;
import app.video.model.VideoData;
import app.video.model.VideoInfo;

import com.Developerthinks.tiktikstatus.R;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/**
 * Launcher: sets up the shared Retrofit client and the server's URLs, then opens the home screen.
 * Holds the lists that VideoLoader and FullScreenCallback fill and the screens read.
 */
public class TikTikVideoStatusSplashActivity extends AppCompatActivity {
    /**
     * Null until this onCreate has run; screens that call the server rely on it being set first.
     */
    public static ApiService apiService;
    /**
     * These three URLs are plain string concatenation, so server_url must end with a slash. Its
     * path becomes base plus "videos_by_category", "status_videos" or "language_videos".
     */
    public static String categoryVideosUrl;
    public static String statusVideosUrl;
    public static String languageVideosUrl;

    /**
     * This and the lists below are created once per process and never reassigned here, so code
     * holding a reference sees later additions.
     */
    public static ArrayList<VideoData> fullScreenVideos = new ArrayList<>();

    // status categories
    public static ArrayList<VideoData> birthdayVideos = new ArrayList<>();
    public static ArrayList<VideoData> cuteVideos = new ArrayList<>();
    public static ArrayList<VideoData> emotionalVideos = new ArrayList<>();
    public static ArrayList<VideoData> funnyVideos = new ArrayList<>();
    public static ArrayList<VideoData> gujaratiVideos = new ArrayList<>();
    public static ArrayList<VideoData> heartBrokenVideos = new ArrayList<>();
    public static ArrayList<VideoData> hindiVideos = new ArrayList<>();
    public static ArrayList<VideoData> loveVideos = new ArrayList<>();
    public static ArrayList<VideoData> romanticVideos = new ArrayList<>();
    public static ArrayList<VideoData> sadVideos = new ArrayList<>();
    public static ArrayList<VideoData> trendingVideos = new ArrayList<>();
    public static ArrayList<VideoData> weddingVideos = new ArrayList<>();

    // languages
    public static ArrayList<VideoInfo> bengaliVideos = new ArrayList<>();
    public static ArrayList<VideoInfo> englishLanguageVideos = new ArrayList<>();
    public static ArrayList<VideoInfo> gujaratiLanguageVideos = new ArrayList<>();
    public static ArrayList<VideoInfo> hindiLanguageVideos = new ArrayList<>();
    public static ArrayList<VideoInfo> kannadaVideos = new ArrayList<>();
    public static ArrayList<VideoInfo> kashmiriVideos = new ArrayList<>();
    public static ArrayList<VideoInfo> malayalamVideos = new ArrayList<>();
    public static ArrayList<VideoInfo> marathiVideos = new ArrayList<>();
    public static ArrayList<VideoInfo> punjabiLanguageVideos = new ArrayList<>();
    public static ArrayList<VideoInfo> sindhiVideos = new ArrayList<>();
    public static ArrayList<VideoInfo> tamilVideos = new ArrayList<>();
    public static ArrayList<VideoInfo> teluguVideos = new ArrayList<>();
    public static ArrayList<VideoInfo> urduVideos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the server's address is a setting (res/values/strings.xml)
        String serverUrl = getString(R.string.server_url);
        // A Handler bound to the main looper, so the executor posts there whichever thread
        // Retrofit finishes on.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit's builder rejects a base URL whose path does not end in '/', so a wrong setting
        // fails at launch.
        ApiClient.retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl)
                // answers reach the screens on the main thread
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // post queues the callback for a later pass of the main loop rather than
                        // running it inline. This is why tests pump the main looper in waitFor to
                        // receive answers.
                        mainHandler.post(command);
                    }
                })
                .build();
        // It must come after ApiClient.retrofit is assigned above.
        apiService = ApiClient.retrofit.create(ApiService.class);
        categoryVideosUrl = serverUrl + "videos_by_category";
        statusVideosUrl = serverUrl + "status_videos";
        languageVideosUrl = serverUrl + "language_videos";

        // Finishing after the start takes the launcher off the back stack, so back from home does
        // not return here.
        AppUtils.startActivitySlide(this, StatusHomeActivityTikTikVideo.class);
        finish();
    }
}
