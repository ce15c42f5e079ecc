package com.bravador.tiktikstatus.tiktikmodelclasses;

import android.app.Activity;

import com.Developerthinks.tiktikstatus.R;

/**
 * Back on the tips list: closes it with the slide the other screens use on back.
 */
public class BackPressHandler {

    public static void handle() {
        // Acts on the activity held in MainMainActivityoneTiktik_.instance, which must be set.
        Activity activity = (Activity) MainMainActivityoneTiktik_.instance;
        activity.finish();
        // Called after finish() so the slide applies to the closing screen.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
