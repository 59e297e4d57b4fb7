/*
 * Holds one static list of video paths, shared by every caller, which scan fills through
 * AppPaths.findFiles with the .mp4 suffix.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * The videos the app has made.
 */
public class VideoRepository {
    public static final ArrayList<String> videos = new ArrayList<>();

    /** Adds the videos under folder and its sub-folders. */
    public static void scan(File folder) {
        AppPaths.findFiles(folder, videos, ".mp4");
    }
}
