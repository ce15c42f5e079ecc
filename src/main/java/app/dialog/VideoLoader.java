/*
 * Fetches two video feeds and appends their entries to static lists held by
 * TikTikVideoStatusSplashActivity. loadStatusVideos posts to statusVideosUrl and fills twelve
 * category lists with VideoData; loadLanguageVideos first shows a loading dialog stored in
 * AppUtils.loadingDialog, then posts to languageVideosUrl and fills thirteen language lists with
 * VideoInfo. In each response the arrays are read in a fixed order and any exception stops the
 * parse, leaving earlier lists filled and later ones untouched. The listener and the loaded flags
 * on TikTikvideoAppController are reached only after every array parses.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Developerthinks.tiktikstatus.R;
import com.bravador.tiktikstatus.tiktikstatus.CommonClass.TikTikvideoAppController;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoStatusSplashActivity;

import app.video.model.VideoData;
import app.video.model.VideoInfo;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoLoader {

    /**
     * Called after a full successful parse of either feed; FullScreenCallback also calls it
     * through this loader's listener field.
     */
    public interface OnVideosLoadedListener {
        void onVideosLoaded();
    }


    public Activity activity;
    public OnVideosLoadedListener listener;

    /**
     * Both values are stored as given; within this class the activity is read only by
     * loadLanguageVideos to build the dialog.
     */
    public VideoLoader(Activity activity, OnVideosLoadedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadStatusVideos() {
        // The request is enqueued, so the method returns at once and parsing happens in the
        // callback, which Retrofit delivers on the Android main thread; the form field carries the
        // literal text "string".
        TikTikVideoStatusSplashActivity.apiService.fetchVideos(TikTikVideoStatusSplashActivity.statusVideosUrl, "string").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    System.out.println("HHH..." + response);
                    // A non-success response has a null body, so this line throws and the catch
                    // below only logs it: the listener is not called and the flag is not set.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // getJSONArray throws JSONException when the key is missing or its value is
                    // not an array, ending the parse here before any list is touched.
                    JSONArray jsonArray = jsonObject.getJSONArray("Birthday Video");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The cast throws ClassCastException if an element is not an object; like
                        // the JSON errors, it is caught by the outer catch.
                        JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                        // optString turns any id into text first, so a numeric 12 parses to 12,
                        // while a missing or non-numeric id makes parseInt throw and stops the
                        // whole feed mid-array.
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        // optString falls back to a default instead of throwing, so a missing url
                        // field still adds an entry.
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoData videoObj = new VideoData();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        // Entries are appended and the list is not cleared here, so a second
                        // successful call adds each item again.
                        TikTikVideoStatusSplashActivity.birthdayVideos.add(videoObj);
                    }

                    // Reached only if the Birthday array parsed fully; the same block repeats for
                    // each remaining key, each filling its own list.
                    JSONArray jsonArray2 = jsonObject.getJSONArray("Cute Video Status");
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray2.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoData videoObj = new VideoData();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.cuteVideos.add(videoObj);
                    }

                    JSONArray jsonArray3 = jsonObject.getJSONArray("Emotional Video Status");
                    for (int i = 0; i < jsonArray3.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray3.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoData videoObj = new VideoData();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.emotionalVideos.add(videoObj);
                    }

                    JSONArray jsonArray4 = jsonObject.getJSONArray("Funny Video Status");
                    for (int i = 0; i < jsonArray4.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray4.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoData videoObj = new VideoData();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.funnyVideos.add(videoObj);
                    }

                    // Category Gujarati entries go to gujaratiVideos; the language feed has its
                    // own "Gujarati" key, which fills the separate gujaratiLanguageVideos list.
                    JSONArray jsonArray5 = jsonObject.getJSONArray("Gujarati Video Status");
                    for (int i = 0; i < jsonArray5.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray5.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoData videoObj = new VideoData();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.gujaratiVideos.add(videoObj);
                    }

                    // A JSON null element or a nested array in place of an object fails the cast
                    // and ends the parse for every later category too.
                    JSONArray jsonArray6 = jsonObject.getJSONArray("Heart Broken Status");
                    for (int i = 0; i < jsonArray6.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray6.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoData videoObj = new VideoData();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.heartBrokenVideos.add(videoObj);
                    }

                    // As with Gujarati, category Hindi entries stay apart from the language feed's
                    // "Hindi" key, which fills hindiLanguageVideos.
                    JSONArray jsonArray7 = jsonObject.getJSONArray("Hindi Video Status");
                    for (int i = 0; i < jsonArray7.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray7.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoData videoObj = new VideoData();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.hindiVideos.add(videoObj);
                    }

                    // Keys must match the server's text exactly, spaces and case included, since
                    // getJSONArray does an exact lookup; here "Love Status Full Screen" feeds
                    // loveVideos.
                    JSONArray jsonArray8 = jsonObject.getJSONArray("Love Status Full Screen");
                    for (int i = 0; i < jsonArray8.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray8.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoData videoObj = new VideoData();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.loveVideos.add(videoObj);
                    }

                    JSONArray jsonArray9 = jsonObject.getJSONArray("Romantic Video Status");
                    for (int i = 0; i < jsonArray9.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray9.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoData videoObj = new VideoData();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.romanticVideos.add(videoObj);
                    }

                    // If this key is missing, the birthday through romantic lists already hold
                    // their new entries while the sad, trending and wedding lists stay as they
                    // were.
                    JSONArray jsonArray10 = jsonObject.getJSONArray("Sad Full Screen");
                    for (int i = 0; i < jsonArray10.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray10.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoData videoObj = new VideoData();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.sadVideos.add(videoObj);
                    }

                    // An empty array is accepted: the loop runs zero times and parsing moves on to
                    // the next key.
                    JSONArray jsonArray11 = jsonObject.getJSONArray("Trending Video Status");
                    for (int i = 0; i < jsonArray11.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray11.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoData videoObj = new VideoData();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.trendingVideos.add(videoObj);
                    }

                    // Last array of the category feed; once it parses, the listener runs with all
                    // twelve lists already extended.
                    JSONArray jsonArray12 = jsonObject.getJSONArray("Wedding Video Status");
                    for (int i = 0; i < jsonArray12.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray12.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoData videoObj = new VideoData();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.weddingVideos.add(videoObj);
                    }

                    // Reached only when all twelve arrays parsed. The listener runs before the
                    // category flag is set.
                    listener.onVideosLoaded();

                    // Set after the listener returns; if the listener throws, the catch below
                    // skips this line and the flag is not set.
                    TikTikvideoAppController.categoryVideosLoaded = true;

                } catch (Exception e) {
                    // Every parse error, including a null body, ends here; this path neither calls
                    // the listener nor closes a loading dialog.
                    System.out.println("HHH..." + e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure closes the shared loading dialog; dismissLoadingDialog reads
                // AppUtils.loadingDialog, so a holder must already have been assigned, for example
                // by loadLanguageVideos.
                AppUtils.dismissLoadingDialog();
            }
        });
    }

    /**
     * Builds and shows the dialog on the caller's thread before enqueueing, so it needs a Looper
     * thread, normally the UI thread, and a live activity.
     */
    public void loadLanguageVideos() {
        // Show loading dialog
        Activity activity = this.activity;
        // A new holder replaces any earlier one in the static field; dismissLoadingDialog acts on
        // whichever holder is there when it runs.
        AppUtils.loadingDialog = new DialogHolder(activity);
        DialogHolder holder = AppUtils.loadingDialog;
        // Not cancelable, so back presses and outside touches do not close the dialog.
        holder.cancelable = false;
        holder.colorRes = R.color.colorPrimary;
        holder.imageRes = R.drawable.loading;
        holder.title = "Please Wait..";
        holder.dialog = new Dialog(holder.activity);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        holder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own views visible.
        holder.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        holder.dialog.setCancelable(holder.cancelable);
        holder.dialog.setContentView(R.layout.act_tiktik_videoloading_dialog);
        holder.titleView = holder.dialog.findViewById(R.id.title);
        String text = holder.title;
        // A null or empty title hides the view; with the fixed "Please Wait.." title set above,
        // the visible branch runs.
        if (text == null) {
            holder.titleView.setVisibility(View.GONE);
        } else if (!text.equals("")) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(holder.title);
            int color = holder.colorRes;
            // A colorRes of 0 keeps the layout's text color; here it is colorPrimary, resolved
            // through ContextCompat against the holder's activity.
            if (color != 0) {
                holder.titleView.setTextColor(ContextCompat.getColor(holder.activity, color));
            }
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        // Shown before the request is enqueued, so the dialog is up before any response can
        // arrive.
        holder.dialog.show();
        String shownText = holder.title;
        Activity holderActivity = holder.activity;
        int shownColor = holder.colorRes;
        boolean shownCancelable = holder.cancelable;

        // Make the API call to fetch language videos
        TikTikVideoStatusSplashActivity.apiService.fetchVideos(TikTikVideoStatusSplashActivity.languageVideosUrl, "string").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    System.out.println("HHH..." + response);
                    // A null body from a non-success status throws here and goes to the catch,
                    // which still closes the dialog.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // First of thirteen arrays; a missing key throws and skips every later
                    // language list.
                    JSONArray jsonArray = jsonObject.getJSONArray("Bengali");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Items are read in array order, so each list keeps the server's order for
                        // that language.
                        JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                        // A non-numeric or missing id throws and stops the whole response, not
                        // just this item.
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoInfo videoObj = new VideoInfo();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        // Entries are appended, not replaced, so calling this method twice
                        // duplicates each language list.
                        TikTikVideoStatusSplashActivity.bengaliVideos.add(videoObj);
                    }
                    // Reached only after every Bengali item parsed; the thirteen blocks differ
                    // only in key and target list.
                    JSONArray jsonArray2 = jsonObject.getJSONArray("English");
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray2.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoInfo videoObj = new VideoInfo();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.englishLanguageVideos.add(videoObj);
                    }

                    // This "Gujarati" key is separate from the category feed's "Gujarati Video
                    // Status" and fills its own list.
                    JSONArray jsonArray3 = jsonObject.getJSONArray("Gujarati");
                    for (int i = 0; i < jsonArray3.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray3.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoInfo videoObj = new VideoInfo();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.gujaratiLanguageVideos.add(videoObj);
                    }

                    // Language Hindi entries go to hindiLanguageVideos, never to the category list
                    // hindiVideos.
                    JSONArray jsonArray4 = jsonObject.getJSONArray("Hindi");
                    for (int i = 0; i < jsonArray4.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray4.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoInfo videoObj = new VideoInfo();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.hindiLanguageVideos.add(videoObj);
                    }

                    // The key is spelled "Kanada" and fills kannadaVideos; the lookup is exact, so
                    // the spelling must stay as the server sends it.
                    JSONArray jsonArray5 = jsonObject.getJSONArray("Kanada");
                    for (int i = 0; i < jsonArray5.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray5.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoInfo videoObj = new VideoInfo();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.kannadaVideos.add(videoObj);
                    }

                    // A key whose value is a string or object rather than an array also makes
                    // getJSONArray throw, stopping the parse here.
                    JSONArray jsonArray6 = jsonObject.getJSONArray("Kashmiri");
                    for (int i = 0; i < jsonArray6.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray6.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoInfo videoObj = new VideoInfo();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.kashmiriVideos.add(videoObj);
                    }

                    JSONArray jsonArray7 = jsonObject.getJSONArray("Malayalam");
                    for (int i = 0; i < jsonArray7.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray7.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoInfo videoObj = new VideoInfo();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.malayalamVideos.add(videoObj);
                    }

                    JSONArray jsonArray8 = jsonObject.getJSONArray("Marathi");
                    for (int i = 0; i < jsonArray8.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray8.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoInfo videoObj = new VideoInfo();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.marathiVideos.add(videoObj);
                    }

                    // The key "Panjabi" fills punjabiLanguageVideos; as with "Kanada", the exact
                    // spelling matters.
                    JSONArray jsonArray9 = jsonObject.getJSONArray("Panjabi");
                    for (int i = 0; i < jsonArray9.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray9.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoInfo videoObj = new VideoInfo();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.punjabiLanguageVideos.add(videoObj);
                    }

                    // If "Sindhi" is missing, Bengali through Panjabi keep their new entries while
                    // Sindhi, Tamil, Telugu and Urdu stay unchanged, and the catch still closes
                    // the dialog.
                    JSONArray jsonArray10 = jsonObject.getJSONArray("Sindhi");
                    for (int i = 0; i < jsonArray10.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray10.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoInfo videoObj = new VideoInfo();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.sindhiVideos.add(videoObj);
                    }

                    JSONArray jsonArray11 = jsonObject.getJSONArray("Tamil");
                    for (int i = 0; i < jsonArray11.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray11.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoInfo videoObj = new VideoInfo();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.tamilVideos.add(videoObj);
                    }

                    JSONArray jsonArray12 = jsonObject.getJSONArray("Telugu");
                    for (int i = 0; i < jsonArray12.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray12.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoInfo videoObj = new VideoInfo();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.teluguVideos.add(videoObj);
                    }

                    // Last array; only after it parses does the code reach the listener, the flag
                    // and the dialog close.
                    JSONArray jsonArray13 = jsonObject.getJSONArray("Urdu");
                    for (int i = 0; i < jsonArray13.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray13.get(i);
                        int id = Integer.parseInt(jsonObject2.optString("id"));
                        String video = jsonObject2.optString("videourl");
                        String thumb = jsonObject2.optString("thumburl");
                        String videosize = jsonObject2.optString("videosize");
                        VideoInfo videoObj = new VideoInfo();
                        videoObj.videoUrl = video;
                        videoObj.thumbUrl = thumb;
                        TikTikVideoStatusSplashActivity.urduVideos.add(videoObj);
                    }

                    // Notify that videos are loaded
                    listener.onVideosLoaded();

                    // Set after the listener returns; if the listener throws, this line and the
                    // dismiss below are skipped and the catch closes the dialog instead.
                    TikTikvideoAppController.languageVideosLoaded = true;

                    // The dialog stays up another 2700 ms after the lists are filled, showing the
                    // title dismissLoadingDialog picks from the holder's message.
                    AppUtils.dismissLoadingDialog();

                } catch (Exception e) {
                    // Covers a null body, malformed JSON, a bad cast, a non-numeric id and a
                    // listener exception; each still closes the dialog.
                    System.out.println("" + e.toString());
                    AppUtils.dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure skips the parse and only closes the dialog; no list changes and
                // the flag is not set.
                AppUtils.dismissLoadingDialog();
            }
        });
    }
}
