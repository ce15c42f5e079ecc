/*
 * Stand-in for ExoMedia's ScaleType (ExoMedia is not served here): how the video fills its view.
 */
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    FIT_XY
}
