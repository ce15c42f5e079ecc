/*
 * Holds a dialog, its activity, texts, resource ids, title view and a cancelable flag starting
 * true; only the activity is set at construction.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public class DialogHolder {
    public Dialog dialog;
    public Activity activity;
    public String title, message;
    public int textRes, colorRes, imageRes;
    public TextView titleView;
    public boolean cancelable = true;

    public DialogHolder(Activity activity){
        this.activity = activity;
    }
}
