/*
 * An immutable description of one frame choice: a type, a thumbnail for the list, the drawable
 * drawn over the preview and a display name.
 */
package unnamed;

/**
 * A frame drawn over the preview.
 */
public class Frame {
    public final int type;
    public final int thumbnailResId;
    private final int frameResId;
    public final String name;

    public Frame(int type, int thumbnailResId, int frameResId, String name) {
        this.type = type;
        this.thumbnailResId = thumbnailResId;
        this.frameResId = frameResId;
        this.name = name;
    }

    /**
     * The id that app.getFrame holds when this frame is chosen; ThemeAdapter compares against it.
     */
    public int getFrameResId() {
        return frameResId;
    }
}
