/*
 * Lists the frames passed in, each with its thumbnail and name, and marks the one whose id equals
 * app.getFrame. A tap only reports the position to the listener, which applies the frame; refresh
 * then moves the mark.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;

/**
 * The frames, each with its thumbnail and name; the one chosen is marked.
 */
public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        /**
         * Gets the tapped index into the frames list, not a resource id.
         */
        void onItemSelected(int position);
    }

    private final Context context;
    /**
     * Not copied: the caller's list is used as is, and its changes show after refresh.
     */
    private final ArrayList<Frame> frames;
    private final Listener listener;
    private final MyApplication app = MyApplication.getInstance();

    public ThemeAdapter(Context context, ArrayList<Frame> frames, Listener listener) {
        this.context = context;
        this.frames = frames;
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Frame frame = frames.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.image)).setImageResource(frame.thumbnailResId);
        ((TextView) holder.itemView.findViewById(R.id.text)).setText(frame.name);
        // "None" at position 0 stands for frame 0.
        holder.itemView.setSelected(app.getFrame() == (position == 0 ? 0 : frame.getFrameResId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The adapter does not store the choice; the listener decides what to apply.
                listener.onItemSelected(holder.getAdapterPosition());
            }
        });
    }
}
