/*
 * Serializable pair of thumbnail and video URLs, read by Gson from the thumburl and videourl keys.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    @SerializedName("thumburl")
    public String thumbUrl;

    @SerializedName("videourl")
    public String videoUrl;
}
