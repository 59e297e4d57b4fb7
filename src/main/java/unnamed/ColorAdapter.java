/*
 * Lists the effect colours and marks the one tapped. A tap makes the preview's overlay visible and
 * paints it with that colour, reaching the overlay through the activity passed in. The choice is
 * kept only in this adapter, so the preview is changed directly rather than through MyApplication.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.activity.AnimationActivity1;

/**
 * The effect colours, "None" first. A tap tints the preview's overlay with the colour, half
 * transparent.
 */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The 0x80 alpha on the others is what makes them half transparent; TRANSPARENT at index 0
     * clears the tint.
     */
    private static final int[] COLORS = {Color.TRANSPARENT, 0x80F44336, 0x804CAF50, 0x802196F3, 0x80FFEB3B, 0x809C27B0};
    private final Context context;
    private final AnimationActivity1 activity;
    /**
     * Starts at 0, so a new adapter marks "None" whatever colour the overlay shows.
     */
    private int selected = 0;

    public ColorAdapter(Context context, Context activity) {
        this.context = context;
        // The cast throws ClassCastException unless the second argument is an AnimationActivity1.
        this.activity = (AnimationActivity1) activity;
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView.findViewById(R.id.image)).setBackgroundColor(COLORS[position]);
        ((TextView) holder.itemView.findViewById(R.id.text)).setText(position == 0 ? "None" : "");
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selected = holder.getAdapterPosition();
                // The music tab hides the overlay while the audio picker is open.
                activity.overlayView.setVisibility(View.VISIBLE);
                activity.overlayView.setBackgroundColor(COLORS[selected]);
                // Rebinds all cells so only the new choice is marked.
                notifyDataSetChanged();
            }
        });
    }
}
