/*
 * Binds the list of tips to rows, one row per entry, each showing its title. A tap starts
 * Tiktik_ContentReadernew with three extras: the row's current position as "index", and the
 * entry's title and title2. The adapter keeps the list reference it is given rather than a copy.
 */
package app.video.status.reader;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Developerthinks.tiktikstatus.R;
import com.bravador.tiktikstatus.tiktikmodelclasses.Tiktik_ContentReadernew;

import java.util.List;

/**
 * One row a tip; a tap opens the reader on that tip.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {
    /**
     * The caller's own list, so the caller must notify the adapter after changing it.
     */
    public List<ContentData.Content> contents;
    /**
     * Used only to start the reader, so it is normally the activity that hosts the list.
     */
    public Context context;

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ContentViewHolder(View view) {
            super(view);
            // tvContentTitle must exist in act_tiktik_content_row, or titleView is null and
            // binding throws.
            titleView = view.findViewById(R.id.tvContentTitle);
        }
    }

    public ContentAdapter(List<ContentData.Content> contents, Context context) {
        this.contents = contents;
        this.context = context;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params while RecyclerView attaches the
        // row itself.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.act_tiktik_content_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ContentViewHolder holder, int position) {
        final ContentData.Content content = contents.get(position);
        holder.titleView.setText(content.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Tiktik_ContentReadernew.class);
                // Read at tap time, so the value is the row's place then; ScreensTest expects 1
                // after tapping the second row.
                intent.putExtra("index", holder.getAdapterPosition());
                intent.putExtra("title", content.title);
                intent.putExtra("title2", content.title2);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return contents.size();
    }
}
