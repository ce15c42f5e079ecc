/*
 * Feeds a RecyclerView with local video files, given as path strings, and slots an ad row after
 * every six video rows. getItemCount, getItemViewType and onBindViewHolder share one position
 * mapping: a position p is an ad when p % 7 is 6, and otherwise it shows items at p - p/7. A video
 * row loads the file as a center-cropped thumbnail with Glide and shows a cleaned-up file name on
 * a rotating background colour. Tapping it opens the player activity with the whole path list and
 * the tapped path. Video cards are sized from the screen's display metrics when their holder is
 * created.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.Developerthinks.tiktikstatus.R;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoPlayActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid adapter over local video file paths, where every seventh row position is rendered with the
 * ad layout between the video cards.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so changes to this list alter the row count and the paths
     * read at click time.
     */
    public ArrayList<String> items;
    public Activity activity;
    /**
     * Background colours for the name label, picked by adapter position modulo six, so they repeat
     * every six rows, ad rows included.
     */
    public final int[] colors = new int[]{R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5, R.color.c6};


    public VideoAdapter(Activity activity, ArrayList<String> items) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * For example 13 paths give 13 + 13/6 = 15 rows, with ads at 6 and 13 and position 14 showing
     * path 12; fewer than six paths give no ad row.
     */
    @Override
    public int getItemCount() {
        // every path, and an ad row for each six of them
        return items.size() + items.size() / 6;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            // Type 0 inflates the downloaded-video card and type 1 the ad layout, matching what
            // getItemViewType returns.
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.act_tiktik_videosingle_downloaded, viewGroup, false));
        } else if (viewType == 1) {
            return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.act_tiktik__facebook_native_ad, viewGroup, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 6, 13, 20 and so on get type 1; a video row shows the path at its position less
        // the ad rows before it.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            // Example: position 9 has one ad row before it, at 6, so it reads items[9 - 1] =
            // items[8].
            final String path = items.get(position - position / 7);
            final VideoViewHolder videoHolder = (VideoViewHolder) holder;
            RequestManager requestManager = Glide.with(activity);
            Uri uri = Uri.fromFile(new File(path));
            RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
            requestBuilder = requestBuilder.load(uri);

            // Glide loads the local file URI into the card image, center-cropped to the image
            // view's bounds.
            requestBuilder.apply(new RequestOptions().centerCrop())
                    .into(videoHolder.videoImage);


            // Keeps the text after the last slash, then drops the extension and turns underscores
            // into spaces, so /sdcard/My_Clip.mp4 becomes My Clip.
            String nameOfVideo = path.substring(path.lastIndexOf('/') + 1);
            // The dot index is taken from the unreplaced name, which still lines up because each
            // underscore is swapped for one space and the length stays the same; the name needs an
            // extension to give substring its end bound.
            nameOfVideo = nameOfVideo.replaceAll("_", " ").substring(0, nameOfVideo.lastIndexOf("."));
            videoHolder.videoName.setText(nameOfVideo);
            // The colour follows the adapter position, so position 7 takes colors[1].
            videoHolder.videoName.setBackgroundColor(ContextCompat.getColor(activity, colors[position % 6]));

            videoHolder.videoImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LinearLayout mainLayout = videoHolder.mainLayout;
                    // The position is read again at click time because the position captured at
                    // bind time can be stale after the list changes; ad rows before it are skipped.
                    int position = videoHolder.getAdapterPosition() - videoHolder.getAdapterPosition() / 7;
                    Intent intent = new Intent(activity, TikTikVideoPlayActivity.class);
                    // CLEAR_TOP reuses a player activity already in the task by clearing the
                    // activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("objclass", items);
                    intent.putExtra("justcheck", "Justcheck");
                    intent.putExtra("categoryname", "Downloded");
                    // The video and thumbnail extras both get the same local path, and the full
                    // path list goes along under objclass.
                    intent.putExtra("videourl", items.get(position));
                    intent.putExtra("thumburl", items.get(position));
                    activity.startActivity(intent);
                }
            });
        } else if (viewType == 1) {
            try {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
            } catch (Exception e) {
            }
        }
    }

    // every seventh row is an ad row
    @Override
    public int getItemViewType(int position) {
        return (position % 7 == 6) ? 1 : 0;
    }

    // ad view holder
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View itemView) {
            super(itemView);
            TextView txtAdvertiseLibrary = itemView.findViewById(R.id.txtAdvertiseLibrary);
        }
    }

    // video view holder
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView videoImage;
        public TextView videoName;
        public LinearLayout videoImageLayout, mainLayout;
        public final int itemWidth;
        public final int itemHeight;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.ll_main_lay);
            videoImage = itemView.findViewById(R.id.videoimg);
            videoImageLayout = itemView.findViewById(R.id.ll_videoimg);
            videoName = itemView.findViewById(R.id.videoname);
            ImageView loadingGifView = itemView.findViewById(R.id.loadinggifview);
            CardView mycardview = itemView.findViewById(R.id.mycardview);
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            int layPadding = activity.getResources().getDimensionPixelSize(R.dimen.layoutpadding) * 2;
            itemWidth = (screenWidth - layPadding) / 2;
            itemHeight = (screenHeight - layPadding) / 2;
            // On a 1080x1920 screen with 10px padding: itemWidth is 530, itemHeight is 950, and
            // the image height is 950 - 420/3 = 810.
            int ivHeight = itemHeight - ((itemHeight - itemWidth) / 3);
            ViewGroup.LayoutParams imagelayoutParams;
            imagelayoutParams = videoImageLayout.getLayoutParams();
            imagelayoutParams.height = ivHeight;
            imagelayoutParams.width = itemWidth;
            // Only the image container is resized; the card's other views keep their layout sizes.
            videoImageLayout.setLayoutParams(imagelayoutParams);
        }
    }
}
