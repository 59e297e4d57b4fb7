/*
 * Lists the device's albums from the cached scan in MyApplication. Each cell shows the album's
 * first image and its folder name. A tap stores the album as the selected one before telling the
 * listener, so the listener and ImageAdapter can read it through getSelectedAlbum.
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

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;

/**
 * The device's albums, each with its first image and its name. A tap makes it the album chosen.
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final MyApplication app = MyApplication.getInstance();
    private ItemClickListener<Object> listener;

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The first call triggers the full storage scan in getAlbums; later calls read the cache.
        return app.getAlbums().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // get(0) always exists, since getAlbums creates an album only while adding an image to it.
        final AlbumItem album = app.getAlbums().get(position);
        ((ImageView) holder.itemView.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(album.images.get(0)));
        ((TextView) holder.itemView.findViewById(R.id.text)).setText(album.path);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Stored before the listener runs, so a listener that opens the album's images
                // sees this one.
                app.setSelectedAlbum(album);
                if (listener != null) {
                    listener.onItemClick(view, album);
                }
            }
        });
    }
}
