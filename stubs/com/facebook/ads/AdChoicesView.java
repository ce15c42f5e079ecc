/*
 * Stand-in for the Facebook Audience Network's AdChoicesView (the SDK is not served here): a plain
 * view in the ad's AdChoices corner.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
    }
}
