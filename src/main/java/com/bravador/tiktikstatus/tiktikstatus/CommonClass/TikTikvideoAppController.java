/*
 * Application class that publishes its context through a static field and seeds default values
 * into stored preferences when the app process starts. For each key it checks whether the UserData
 * preferences contain it and calls putPreference only when they do not, so an existing value is
 * left alone. Each key has its own try block, so one failure is printed and the remaining keys are
 * still handled. It also registers itself for activity lifecycle callbacks.
 */
package com.bravador.tiktikstatus.tiktikstatus.CommonClass;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.dialog.AppUtils;

public class TikTikvideoAppController extends Application implements Application.ActivityLifecycleCallbacks {

    public static Context appContext;

    public static boolean categoryVideosLoaded;

    public static boolean fullScreenVideosLoaded;

    public static boolean languageVideosLoaded;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // appContext is set only once, so getAppContext returns null until this onCreate has run.
        if(appContext==null){
            appContext=TikTikvideoAppController.this;
        }
        registerActivityLifecycleCallbacks(this);
        // adding spins in user preferences
        try {
            // Defaults: spin and scratch start at 10, scratchBySpin at 5 and tempPoint at 0, each
            // stored as a string.
            if (!AppUtils.getPreferences("UserData").contains("spin")) {
                AppUtils.putPreference("spin", "10");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!AppUtils.getPreferences("UserData").contains("scratch")) {
                AppUtils.putPreference("scratch", "10");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!AppUtils.getPreferences("UserData").contains("scratchBySpin")) {
                AppUtils.putPreference("scratchBySpin", "5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!AppUtils.getPreferences("UserData").contains("tempPoint")) {
                AppUtils.putPreference("tempPoint", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!AppUtils.getPreferences("UserData").contains("nativeAd")) {
                AppUtils.putPreference("nativeAd", "YOUR_PLACEMENT_ID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!AppUtils.getPreferences("UserData").contains("interstitialAd")) {
                AppUtils.putPreference("interstitialAd", "YOUR_PLACEMENT_ID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!AppUtils.getPreferences("UserData").contains("nativeBannerAd")) {
                AppUtils.putPreference("nativeBannerAd", "YOUR_PLACEMENT_ID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
