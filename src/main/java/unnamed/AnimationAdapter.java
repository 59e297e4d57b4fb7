/*
 * Offers three entry animations as parallel arrays of names and animation resources. The cell
 * holding the current app animation is marked. A tap stores the new animation in MyApplication,
 * and the preview applies it from the next slide it shows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;

/**
 * The animations a slide can enter with. A tap makes one the preview's.
 */
public class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String[] NAMES = {"None", "Fade", "Slide"};
    /**
     * Parallel to NAMES; 0 at index 0 is the "None" value that showSlide skips.
     */
    private static final int[] ANIMATIONS = {0, android.R.anim.fade_in, android.R.anim.slide_in_left};
    private final Context context;
    private final MyApplication app = MyApplication.getInstance();

    public AnimationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.text)).setText(NAMES[position]);
        holder.itemView.setSelected(ANIMATIONS[position] == app.getAnimation());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // getAdapterPosition gives the cell's current index even after the holder is
                // reused.
                app.setAnimation(ANIMATIONS[holder.getAdapterPosition()]);
                // Rebinds every cell so the mark moves from the old choice to the new one.
                notifyDataSetChanged();
            }
        });
    }
}
