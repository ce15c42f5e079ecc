/*
 * Stand-in for Google Mobile Ads' AdView (play-services-ads is not served here and no ad network
 * is reached): a plain view that layouts can hold; a load request never fills, so it stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests nothing here; the real AdView fetches and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
