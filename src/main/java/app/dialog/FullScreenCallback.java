package app.dialog;

import com.bravador.tiktikstatus.tiktikstatus.CommonClass.TikTikvideoAppController;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoStatusSplashActivity;

import app.video.model.VideoData;

import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parses the full-screen video feed into the shared static list, then calls the listener of the
 * given loader.
 */
public class FullScreenCallback implements Callback<ResponseBody> {
    public final VideoLoader videoLoader;

    public FullScreenCallback(VideoLoader videoLoader) {
        this.videoLoader = videoLoader;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A non-success status brings no body; it is ignored like a network failure.
        if (response.body() == null) {
            return;
        }
        try {
            // Convert the response body to a JSONObject
            JSONObject jsonObject = new JSONObject(response.body().string());

            System.out.println("fullScreen...." + jsonObject);

            // Extract the "data" array from the JSONObject
            JSONArray dataArray = jsonObject.getJSONArray("data");

            // Loop through each item in the array
            for (int i = 0; i < dataArray.length(); i++) {
                // getInt and getString throw on a missing or mistyped key, so one bad item aborts
                // the remaining items, while items already added stay in the list.
                JSONObject videoInfo = dataArray.getJSONObject(i);

                // Extract information from each item
                int id = videoInfo.getInt("id");
                String videoUrl = videoInfo.getString("videourl");
                String thumbUrl = videoInfo.getString("thumburl");
                String videoSize = videoInfo.getString("videosize");

                // Create VideoData object and add it to the full screen list
                VideoData videoData = new VideoData();
                videoData.videoUrl = videoUrl;
                videoData.thumbUrl = thumbUrl;

                TikTikVideoStatusSplashActivity.fullScreenVideos.add(videoData);
            }

            // Set only after every item parsed. A JSON or IO failure leaves it unchanged, and the
            // exception is only printed.
            TikTikvideoAppController.fullScreenVideosLoaded = true;
            videoLoader.listener.onVideosLoaded();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failure is ignored: the list stays as it was, the flag is not set and the listener is
     * not called.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
