/*
 * Shows the live selection as a row of decoded images, one cell per slide and in slide order. It
 * has no click handling; count and order follow the shared list at each bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;

/**
 * The selected images in a row: the slides the duration applies to.
 */
public class DurationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final MyApplication app = MyApplication.getInstance();

    public DurationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so duplicates each get a cell.
        return app.getSelectedList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(app.getSelectedList().get(position)));
    }
}
