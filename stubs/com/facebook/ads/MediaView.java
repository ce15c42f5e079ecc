/*
 * Stand-in for the Facebook Audience Network's MediaView (the SDK is not served here): a plain view
 * that ad layouts can hold.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
