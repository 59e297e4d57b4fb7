/*
 * Shows the shared selection as a strip in slide order, and edits that list in place. moveItem
 * shifts an image to a new position, and each cell's remove control deletes its entry. Both
 * changes go straight into MyApplication's list, so the preview sees them at its next slide.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;

/**
 * The selection as a strip, each image with a control that takes it out.
 */
public class SelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final MyApplication app = MyApplication.getInstance();
    private ItemClickListener<Object> listener;

    public SelectedAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener<Object> listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Same value as getItemCount, exposed for callers outside RecyclerView.
     */
    public int getCount() {
        return app.getSelectedList().size();
    }

    /** Moves the image at from to to, shifting the ones between. */
    public void moveItem(int from, int to) {
        ArrayList<String> images = app.getSelectedList();
        // Remove then insert: in [A,B,C,D], moving 0 to 2 gives [B,C,D] and then [B,C,A,D].
        images.add(to, images.remove(from));
        // Reports a move, not a full change, so RecyclerView can animate it.
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(app.getSelectedList().get(position)));
        View remove = holder.itemView.findViewById(R.id.remove);
        // Shown explicitly, since the shared item layout may be used without it.
        remove.setVisibility(View.VISIBLE);
        remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Uses the current position, so a cell rebound after earlier removals deletes the
                // right entry.
                app.removeImageAt(holder.getAdapterPosition());
                // Every later position shifts, so all cells are rebound.
                notifyDataSetChanged();
                if (listener != null) {
                    // No item is passed; the listener gets null and reads the selection itself.
                    listener.onItemClick(view, null);
                }
            }
        });
    }
}
