package com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik;

import android.view.View;

import app.dialog.VideoLoader;

/**
 * Continues a retry after the category lists are loaded, showing the collection the listener
 * captured.
 */
class RetryAdFallbackCallback implements VideoLoader.OnVideosLoadedListener {
            private final RetryClickListener listener;

            RetryAdFallbackCallback(RetryClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onVideosLoaded() {
                listener.activity.loadVideos(listener.check, false);
                listener.activity.mainLayout.setVisibility(View.VISIBLE);
                listener.activity.noInternetLayout.setVisibility(View.GONE);
            }
        }
