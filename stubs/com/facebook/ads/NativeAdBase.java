/*
 * Stand-in for the Facebook Audience Network's NativeAdBase (the SDK is not served here and no ad
 * network is reached): a load never fills, so it reports NO_FILL to the listener and the ad's
 * texts stay empty.
 */
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    private NativeAdListener listener;

    public NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once, inside the call; the real SDK answers asynchronously.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public void unregisterView() {
    }

    // a destroyed ad reports nothing more
    public void destroy() {
        listener = null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
