package com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik;

import android.view.View;

import app.dialog.VideoLoader;

/**
 * Continues a retry after the full-screen list is fetched, loading that list rather than the one
 * the listener holds.
 */
class RetryAdSuccessCallback implements VideoLoader.OnVideosLoadedListener {
            private final RetryClickListener listener;

            RetryAdSuccessCallback(RetryClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onVideosLoaded() {

                listener.activity.loadVideos(TikTikVideoStatusSplashActivity.fullScreenVideos, false);
                listener.activity.mainLayout.setVisibility(View.VISIBLE);
                listener.activity.noInternetLayout.setVisibility(View.GONE);
            }
        }
