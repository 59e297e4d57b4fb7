/*
 * Finds files by extension and holds the app's storage folder.
 */
package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class AppPaths {
    /** The app's own folder on external storage, where its videos are kept; set when the app starts. */
    public static File folder;

    /** Adds to found the files under dir, at any depth, whose names end with one of extensions. */
    public static void findFiles(File dir, List<String> found, String... extensions) {
        // listFiles returns null when dir is not a readable directory; that branch is skipped.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Sorting by path makes the scan order, and so album and track order, repeatable.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                // Depth first: a subfolder's files come before the entries that sort after it.
                findFiles(file, found, extensions);
            } else {
                for (String extension : extensions) {
                    // The name is lowercased, so extensions must be given in lowercase; "A.JPG"
                    // then matches ".jpg".
                    if (file.getName().toLowerCase().endsWith(extension)) {
                        found.add(file.getAbsolutePath());
                        // Stops at the first match, so a file is added only once.
                        break;
                    }
                }
            }
        }
    }
}
