/*
 * A folder name with the image paths that getAlbums found in it, in scan order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A folder that holds images.
 */
public class AlbumItem {
    /** The folder's name, shown as the title when the album opens. */
    public String path;
    /**
     * Filled by getAlbums; never empty for an album it returns.
     */
    public final ArrayList<String> images = new ArrayList<>();

    public AlbumItem(String path) {
        this.path = path;
    }
}
