/*
 * Lists one category's videos in a RecyclerView with native ad rows and no header, each video cell
 * sized to half the screen width. Positions 6, 13, 20 and so on are ad rows; a video row maps back
 * to an item by subtracting the ad rows before it, and getItemCount adds one ad row for every six
 * items. Binding a video loads its thumbnail, derives a title from its URL and sets a tap handler
 * that opens the player with a playlist of up to 20 items. Binding an ad row requests a new native
 * ad, tracked through the container's tag so only the latest request fills the row.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.video.model.VideoData;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.Developerthinks.tiktikstatus.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for one category's videos with a native ad row mixed in after every six videos.
 */
public class CategoryVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Title background colours, chosen by row position modulo 6.
     */
    public final int[] colors = new int[]{R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5, R.color.c6};
    public Activity activity;
    /**
     * Held by reference; the row count, the index math and the playlists read it when they run.
     */
    public ArrayList<VideoData> items;
    /**
     * Layout of whichever ad row loaded last; each onAdLoaded in any row overwrites it.
     */
    public LinearLayout adLayout;
    public String categoryName;

    /**
     * Looks up a video cell's views and sizes its thumbnail box from the screen; it reads the
     * adapter's activity field, set by the adapter constructor.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, loadingView;
        public LinearLayout mainLayout, thumbLayout;
        public TextView titleView;
        public final int itemWidth, itemHeight;

        public VideoViewHolder(View view) {
            super(view);
            mainLayout = view.findViewById(R.id.ll_main_lay);
            thumbnail = view.findViewById(R.id.videoimg);
            thumbLayout = view.findViewById(R.id.ll_videoimg);
            titleView = view.findViewById(R.id.videoname);
            loadingView = view.findViewById(R.id.loadinggifview);
            CardView cardView = view.findViewById(R.id.mycardview);
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            int pad = activity.getResources().getDimensionPixelSize(R.dimen.layoutpadding) * 2;
            // two columns; the thumbnail height lies between the column width and half the screen height
            itemWidth = (screenWidth - pad) / 2;
            // Example: on a 720 x 1280 px screen with layoutpadding of 16 px, pad is 32, itemWidth
            // is 688 / 2 = 344 and itemHeight is 1248 / 2 - 130 = 494.
            itemHeight = ((screenHeight - pad) / 2) - 130;
            // In the example the box height is 494 - (150 / 3) = 444 px, a third of the way from
            // itemHeight down to itemWidth.
            int t = itemHeight - ((itemHeight - itemWidth) / 3);
            ViewGroup.LayoutParams params = thumbLayout.getLayoutParams();
            params.height = t;
            params.width = itemWidth;
            // Assigning the params back applies the new size.
            thumbLayout.setLayoutParams(params);
        }
    }

    /**
     * Holds an ad row's container, which receives the inflated ad, and the text view hidden once
     * an ad loads.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TextView adTitle;
        public LinearLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
            adTitle = view.findViewById(R.id.txtAdvertiseLibrary);
            adContainer = view.findViewById(R.id.llFacebookNative);
        }
    }

    /**
     * Stores references only; views and ads are made when rows are requested.
     */
    public CategoryVideoAdapter(Activity activity, ArrayList<VideoData> items,String categoryName) {
        this.items = items;
        this.activity = activity;
        this.categoryName=categoryName;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 6, 13, 20 and so on give type 1 (ad); every other position gives type 0
        // (video), so each ad follows six videos.
        return (position % 7 == 6) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layouts are inflated without attaching; RecyclerView attaches the returned view.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.act_tiktik_single_videoimg, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.act_tiktik__facebook_native_ad, parent, false);
            return new AdViewHolder(view);
        }

        // getItemViewType returns only 0 or 1, so this line is not reached.
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        int vtype = getItemViewType(position);
        if (vtype == 0) {
            final VideoViewHolder holder = (VideoViewHolder) holder1;
            // The ad rows before this position are skipped, so row 7 shows the seventh video.
            final VideoData videoData = items.get(position - position / 7);
            // Thumbnails are center-cropped, then rounded with a 1 px corner radius.
            RequestOptions options = new RequestOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(1)});

            Glide.with(activity)
                    .load(R.drawable.load)
                    .into(holder.loadingView);

            Glide.with(activity)
                    .load(videoData.thumbUrl)
                    .apply(options)
                    .into(holder.thumbnail);
            // file name of the video without path and extension, underscores shown as spaces
            String videopath = videoData.videoUrl.substring(videoData.videoUrl.lastIndexOf('/') + 1);
            String videopath1 = videopath.replaceAll("_", " ");
            // Example: a videoUrl ending in /dance_clip_01.mp4 becomes dance clip 01; only the
            // text after the last slash and before the last dot is kept.
            String videopath2 = videopath1.substring(0, videopath1.lastIndexOf("."));
            holder.titleView.setText(videopath2);
            // The colour follows the row, so row 7 takes colors[1] although it shows the seventh
            // video.
            holder.titleView.setBackgroundColor(ContextCompat.getColor(activity, colors[position % 6]));
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // up to 20 videos starting at the tapped one, wrapping around to the start
                    ArrayList<VideoData> playList = new ArrayList<>();
                    // Read at click time, not bind time, so the index reflects the holder's
                    // current place in the list, less the ad rows before it.
                    int i = holder.getAdapterPosition() - holder.getAdapterPosition() / 7;
                    // With fewer than 20 items the whole list is passed in its own order, starting
                    // from the first item rather than the tapped one.
                    if (items.size() < 20) {
                        playList.addAll(items);
                    } else {
                        // Example with 30 items and tapped index 15: indices 15 to 29, then 0 to
                        // 4, twenty in all.
                        for (int a = 0; a < 20; a++) {
                            playList.add(items.get(i));
                            i++;
                            // Going back to 0 past the last item wraps the playlist around.
                            if (i == items.size()) {
                                i = 0;
                            }
                        }
                    }


                    Intent intent = new Intent(activity, TikTikVideoPlayActivity.class);
                    // If the player is already in the task, the activities above it are finished
                    // before it gets this intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The extras carry the playlist, the source tag categoryalltype, the category
                    // name and the tapped video's URLs.
                    intent.putExtra("objclass", playList);
                    intent.putExtra("justcheck", "categoryalltype");
                    intent.putExtra("categoryname", categoryName);
                    intent.putExtra("videourl", videoData.videoUrl);
                    intent.putExtra("thumburl", videoData.thumbUrl);
                    activity.startActivity(intent);
                }
            });


        } else if (vtype == 1) {
            try {
                final AdViewHolder holder = (AdViewHolder) holder1;
                if (holder.adContainer != null) {
                    // Removes views left from an earlier bind of this recycled holder.
                    holder.adContainer.removeAllViews();
                }

                // A new ad is requested on every bind, including each time the row scrolls back
                // into view; the row's earlier ad is destroyed and only the newest may fill it.
                if (holder.adContainer.getTag() instanceof NativeAd) {
                    ((NativeAd) holder.adContainer.getTag()).destroy();
                }
                // The placement ID comes from the Fb_Native string resource.
                final NativeAd nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.Fb_Native));
                // Tagging records this ad as the row's current request, which onAdLoaded checks.
                holder.adContainer.setTag(nativeAd);
                nativeAd.setAdListener(new NativeAdListener() {
                    // Nothing is added on failure, so the container stays empty after the clear at
                    // bind time.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (nativeAd != null) {
                            // Ignores callbacks for any ad other than the one requested by this
                            // bind, and for this bind's ad once the row is bound again.
                            if (nativeAd != ad || holder.adContainer.getTag() != ad) {
                                return;
                            }
                            holder.adContainer.setVisibility(View.VISIBLE);
                            // The text view is hidden once ad content is shown.
                            holder.adTitle.setVisibility(View.GONE);

                            Activity mActivity = activity;
                            final NativeAd mNativeAd = nativeAd;
                            final LinearLayout adView = holder.adContainer;

                            // Releases any earlier registration of this ad before it is registered
                            // with the new layout.
                            mNativeAd.unregisterView();
                            // Inflated against the container so it gets its layout params, then
                            // added to it.
                            adLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.act_tiktik_videonative_ad_layout_fb, adView, false);
                            adView.addView(adLayout);
                            LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
                            AdChoicesView adChoicesView = new AdChoicesView(mActivity, mNativeAd, true);
                            adChoicesContainer.removeAllViews();
                            // The container is cleared first so exactly one AdChoices view sits at
                            // index 0.
                            adChoicesContainer.addView(adChoicesView, 0);
                            AdIconView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
                            TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
                            MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
                            TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
                            TextView sponsoredLabel = adLayout.findViewById(R.id.sponsored_label);
                            Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);
                            // Setting the Text
                            nativeAdTitle.setText(mNativeAd.getAdvertiserName());
                            nativeAdSocialContext.setText(mNativeAd.getAdSocialContext());
                            // INVISIBLE keeps the button's space when the ad has no call to
                            // action, unlike GONE.
                            nativeAdCallToAction.setVisibility(mNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                            nativeAdCallToAction.setText(mNativeAd.getAdCallToAction());
                            sponsoredLabel.setText(mNativeAd.getSponsoredTranslation());

                            // title and call-to-action are the clickable areas
                            List<View> clickableViews = new ArrayList<>();
                            clickableViews.add(nativeAdTitle);
                            clickableViews.add(nativeAdCallToAction);
                            // Registers the ad layout with the SDK along with the media and icon
                            // views; taps register only on the title and the button.
                            mNativeAd.registerViewForInteraction(
                                    adLayout,
                                    nativeAdMedia,
                                    nativeAdIcon,
                                    clickableViews);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }
                });

                // Request an ad
                nativeAd.loadAd();
            } catch (Exception e) {
                // Exceptions during the ad bind are printed to standard output and not rethrown.
                System.out.println("" + e.toString());
            }
        }
    }


    /**
     * Example: 20 items give 20 + 3 = 23 rows, with ads at 6, 13 and 20, and row 22 showing item
     * 22 - 3 = 19, the last.
     */
    @Override
    public int getItemCount() {
        // Every item, and an ad row for each six of them.
        return items.size() + items.size() / 6;
    }
}
