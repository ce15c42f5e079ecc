package com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik;

import android.view.View;

import app.dialog.AppUtils;
import app.dialog.FullScreenCallback;
import app.dialog.VideoLoader;

import com.bravador.tiktikstatus.tiktikstatus.CommonClass.TikTikvideoAppController;

import java.util.Collection;

/**
 * Retry handler for the no-internet layout; it holds the collection that was current when
 * setupVideoList last ran.
 */
class RetryClickListener implements View.OnClickListener {

        final TikTikVideoWatchVideoActivity activity;
        final Collection check;

        public RetryClickListener(TikTikVideoWatchVideoActivity activity, Collection list) {
            this.activity = activity;
            this.check = list;
        }

        @Override
        public void onClick(View v) {


            // Without a network connection a tap does nothing, and the no-internet layout stays.
            if (!AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
                return;
            }

            // Picks a fetch by what is not cached yet: the full-screen list first, then the
            // category lists, otherwise it just redisplays.
            if (!TikTikvideoAppController.fullScreenVideosLoaded) {
                try {
                    VideoLoader videoLoader = new VideoLoader(activity.activity, new RetryAdSuccessCallback(this));
                    // Fetch errors thrown here are swallowed, so the tap then has no visible
                    // effect.
                    TikTikVideoStatusSplashActivity.apiService.fetchVideosByCategory(TikTikVideoStatusSplashActivity.apiKey, "Full_Screen_Video_Status", "string").enqueue(new FullScreenCallback(videoLoader));
                } catch (Exception e) {

                }
            } else if (!TikTikvideoAppController.categoryVideosLoaded) {
                new VideoLoader(activity.activity, new RetryAdFallbackCallback(this)).loadStatusVideos();
            } else {
                // Both lists are cached, so the grid is shown again without any network fetch.
                activity.mainLayout.setVisibility(View.VISIBLE);
                activity.noInternetLayout.setVisibility(View.GONE);
                activity.loadVideos(check, false);
            }
        }
    }
