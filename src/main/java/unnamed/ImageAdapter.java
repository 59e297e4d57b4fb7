/*
 * Shows the chosen album's images and how many times each one is selected. A tap appends the image
 * to the shared selection, redraws that cell and tells the listener. With no album chosen the list
 * is empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;

/**
 * The chosen album's images. A tap adds the image to the selection; each shows how many times it
 * is selected.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final MyApplication app = MyApplication.getInstance();
    private ItemClickListener<Object> listener;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener<Object> listener) {
        this.listener = listener;
    }

    /**
     * Rebinds all cells so counts follow selection changes made outside this adapter.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    private List<String> images() {
        AlbumItem album = app.getSelectedAlbum();
        // The empty list means 0 items when no album has been chosen yet.
        return album == null ? Collections.<String>emptyList() : album.images;
    }

    @Override
    public int getItemCount() {
        return images().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final String image = images().get(position);
        // Counts duplicates: an image tapped twice shows "2" and stays marked.
        int count = Collections.frequency(app.getSelectedList(), image);
        ((ImageView) holder.itemView.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(image));
        ((TextView) holder.itemView.findViewById(R.id.text)).setText(count > 0 ? String.valueOf(count) : "");
        holder.itemView.setSelected(count > 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Appends without checking, so every tap adds one more slide.
                app.addSelectedImage(image);
                // Redraws only this cell, enough to show its new count.
                notifyItemChanged(holder.getAdapterPosition());
                if (listener != null) {
                    listener.onItemClick(view, image);
                }
            }
        });
    }
}
