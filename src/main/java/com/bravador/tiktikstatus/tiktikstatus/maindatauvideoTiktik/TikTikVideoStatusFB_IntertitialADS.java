/*
 * Declares an Activity subclass with no fields, methods or behavior of its own.
 */
package com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik;

import android.app.Activity;

public class TikTikVideoStatusFB_IntertitialADS extends Activity {
}
