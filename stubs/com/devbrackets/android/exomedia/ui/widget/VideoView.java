/*
 * Stand-in for ExoMedia's VideoView (ExoMedia is not served here): a view that hands the work on
 * to Android's own VideoView, which plays the URI, starts, stops, repeats and reports when the
 * source is prepared.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends FrameLayout {
    private final android.widget.VideoView player;
    // 0 plays once; any other mode repeats the video
    private int repeatMode;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void start() {
        player.start();
    }

    public void stopPlayback() {
        player.stopPlayback();
    }

    // drops the current source, ready for a new one
    public void reset() {
        player.stopPlayback();
    }

    public void setVideoURI(Uri uri) {
        player.setVideoURI(uri);
    }

    /**
     * Here the mode takes effect only when a source is next prepared; ExoMedia applies it to the
     * playing video at once.
     */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    // Android's VideoView always keeps the video's aspect ratio; it offers no other scaling.
    public void setScaleType(ScaleType scaleType) {
    }

    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(repeatMode != 0);
                listener.onPrepared();
            }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                listener.onCompletion();
            }
        });
    }
}
