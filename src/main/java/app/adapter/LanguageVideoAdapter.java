/*
 * Shows a list of VideoInfo items in a RecyclerView, one video per position with no ads or header,
 * so a position is also the item's index. Each cell's thumbnail box is sized from the screen so
 * two fit across. Binding loads the loading image and thumbnail with Glide, derives a title from
 * the video URL's file name and colours it by position. Tapping the thumbnail box builds a
 * playlist of up to 20 videos and opens the player with the source tag languagealltype.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.video.model.VideoInfo;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.Developerthinks.tiktikstatus.R;
import com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik.TikTikVideoPlayActivity;

import java.util.ArrayList;

public class LanguageVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Title background colours, picked by position modulo 6.
     */
    public final int[] colors = new int[]{R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5, R.color.c6};
    public Activity activity;
    /**
     * Held by reference; the row count and the playlists read it when they run.
     */
    public ArrayList<VideoInfo> items;

    public String categoryName;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, loadingView;
        public LinearLayout mainLayout, thumbLayout;
        public TextView titleView;
        public final int itemWidth, itemHeight;

        /**
         * Looks up the cell's views and sizes its thumbnail box from the screen, reading the
         * adapter's activity field set in the adapter constructor.
         */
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
            // Example: on a 1440 x 2560 px screen with layoutpadding of 24 px, pad is 48,
            // itemWidth is 1392 / 2 = 696 and itemHeight is 2512 / 2 - 130 = 1126.
            itemHeight = ((screenHeight - pad) / 2) - 130;
            // In the example the box height is 1126 - (430 / 3) = 1126 - 143 = 983 px.
            int t = itemHeight - ((itemHeight - itemWidth) / 3);
            ViewGroup.LayoutParams params = thumbLayout.getLayoutParams();
            params.height = t;
            params.width = itemWidth;
            thumbLayout.setLayoutParams(params);
        }
    }


    public LanguageVideoAdapter(Activity activity, ArrayList<VideoInfo> items, String categoryName) {
        this.items = items;
        this.activity = activity;
        this.categoryName = categoryName;
    }

    @Override
    public int getItemViewType(int position) {
        // this list has no ad rows, every position shows a video
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.act_tiktik_single_videoimg, parent, false);
            // Inflated without attaching; RecyclerView attaches the returned view.
            return new LanguageVideoAdapter.VideoViewHolder(view);
        }

        // getItemViewType always returns 0, so this line is not reached.
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        int vtype = getItemViewType(position);
        if (vtype == 0) {
            final LanguageVideoAdapter.VideoViewHolder holder = (LanguageVideoAdapter.VideoViewHolder) holder1;
            // With no extra rows the position is the item index directly.
            final VideoInfo videoData = items.get(position);

            Glide.with(activity)
                    .load(R.drawable.load)
                    .into(holder.loadingView);

            Glide.with(activity)
                    .load(videoData.thumbUrl)
                    .apply(new RequestOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(1)}))
                    .into(holder.thumbnail);
            // file name of the video without path and extension, underscores shown as spaces
            String videopath = videoData.videoUrl.substring(videoData.videoUrl.lastIndexOf('/') + 1);
            String videopath1 = videopath.replaceAll("_", " ");
            // Example: a videoUrl ending in /morning_song.mp4 becomes morning song.
            String videopath2 = videopath1.substring(0, videopath1.lastIndexOf("."));
            holder.titleView.setText(videopath2);
            // Position 7 takes colors[1]; the six colours repeat down the list.
            holder.titleView.setBackgroundColor(ContextCompat.getColor(activity, colors[position % 6]));
            // Only the thumbnail box takes the tap here.
            holder.thumbLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // up to 20 videos starting at the tapped one, wrapping around to the start
                    ArrayList<VideoInfo> playList = new ArrayList<>();
                    // Read at click time, so it is the holder's current position, which is also
                    // the item index.
                    int i = holder.getAdapterPosition();
                    // With fewer than 20 items the whole list goes in from the first item, not
                    // from the tapped one.
                    if (items.size() < 20) {
                        playList.addAll(items);
                    } else {
                        // Example with 22 items and tapped index 10: indices 10 to 21, then 0 to
                        // 7, twenty in all.
                        for (int a = 0; a < 20; a++) {
                            playList.add(items.get(i));
                            i++;
                            if (i == items.size()) {
                                i = 0;
                            }
                        }
                    }


                    Intent intent = new Intent(activity, TikTikVideoPlayActivity.class);
                    // If the player is already in the task, the activities above it are finished
                    // before it receives this intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("objclass", playList);
                    // The source tag here is languagealltype, with the playlist, category name and
                    // tapped video's URLs alongside.
                    intent.putExtra("justcheck", "languagealltype");
                    intent.putExtra("categoryname", categoryName);
                    intent.putExtra("videourl", videoData.videoUrl);
                    intent.putExtra("thumburl", videoData.thumbUrl);
                    activity.startActivity(intent);
                    // Called right after startActivity so the slide animations replace the default
                    // transition.
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // One row per item, with nothing added.
        return items.size();
    }
}
