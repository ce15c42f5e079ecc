/*
 * Serializable holder for one video's thumbnail and video URLs, which Gson maps from the thumburl
 * and videourl keys.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoData implements Serializable {

    @SerializedName("thumburl")
    public String thumbUrl;

    @SerializedName("videourl")
    public String videoUrl;
}
