/*
 * Shows a list of video file paths as one text row per path, displaying only the file name, and
 * reports each tap to a Listener as the row's current adapter position. The adapter keeps the
 * caller's list by reference and never changes it, so the caller looks the position up in that
 * same list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

/**
 * One row a video, with its file name.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onVideoClick(int pos);
    }

    private final Context context;
    /**
     * Held as passed in, not copied, so rows follow the caller's list once RecyclerView is told of
     * changes.
     */
    private final List<String> videos;
    private final Listener listener;

    public VideoAdapter(Context context, List<String> videos, Listener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass. simple_list_item_1 has a
        // TextView as its root, which onBindViewHolder relies on when it casts itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(new File(videos.get(position)).getName());
        // A recycled row gets a new listener on each bind, replacing the one from its earlier
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is read when the tap happens, not when the row was bound, so it
                // stays right after moves. It can be RecyclerView.NO_POSITION (-1) if the row is
                // being removed.
                listener.onVideoClick(holder.getAdapterPosition());
            }
        });
    }
}
