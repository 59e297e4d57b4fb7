/*
 * Holds the app-wide state through one instance and static fields. The selection is a static list
 * that every adapter and the preview read live, and saveSelection writes it to preferences as one
 * newline-joined string. onCreate restores that string when the app starts. Albums are scanned
 * from storage on first request and cached. The preview settings are frame, animation, duration
 * and music.
 */
package selnetro.videomaker.photovideomakerwithsong.helper;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import unnamed.AlbumItem;
import unnamed.AppPaths;

/**
 * Holds what the screens share: the selected images, the preview's settings and the device's
 * albums.
 */
public class MyApplication extends Application {
    /**
     * Used as both the preferences file name and the key within it.
     */
    private static final String PREFS = "selection";
    /**
     * Set in onCreate; getInstance returns null before the app is created.
     */
    private static MyApplication instance;

    /** Paths of the selected images, in slide order. An image may be in it more than once. */
    public static final ArrayList<String> selectedImages = new ArrayList<>();
    /** Lowest position a drag in the selected strip has touched; the preview restarts there. */
    public static int minSelectedIndex = Integer.MAX_VALUE;
    /**
     * Set by code outside these classes; AnimationActivity1.onResume reads it and clears it.
     */
    public static boolean imagesChanged = false;
    public static boolean musicChanged = false;

    /** The slide the preview starts at. */
    public int position;
    /**
     * Seconds per slide.
     */
    private float duration = 2;
    private MusicData musicData;
    private ArrayList<AlbumItem> albums;
    private AlbumItem selectedAlbum;
    private int frame;
    private int animation;

    public static class MusicData {
        public String trackName;
        public String path;

        public MusicData(String trackName, String path) {
            this.trackName = trackName;
            this.path = path;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity starts, so screens and adapters may call getInstance in their
        // fields.
        instance = this;
        // Every later use of AppPaths.folder relies on this line having run.
        AppPaths.folder = new File(Environment.getExternalStorageDirectory(), "Photo Video Maker");
        // Restores the selection that saveSelection kept.
        selectedImages.clear();
        String saved = getSharedPreferences(PREFS, MODE_PRIVATE).getString(PREFS, "");
        // Splitting an empty string yields one empty entry, so an empty saved value must add
        // nothing.
        if (!saved.isEmpty()) {
            selectedImages.addAll(Arrays.asList(saved.split("\n")));
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public ArrayList<String> getSelectedList() {
        // The live list, not a copy: changes made through it reach every screen.
        return selectedImages;
    }

    public void addSelectedImage(String path) {
        // Appends even if the path is already selected, so one image can show up as several
        // slides.
        selectedImages.add(path);
    }

    public void removeImageAt(int index) {
        // Positions after index shift down by one.
        selectedImages.remove(index);
    }

    public void saveSelection(Context context) {
        // The paths are joined with newlines, the same separator onCreate splits on; apply writes
        // without blocking the caller.
        context.getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString(PREFS, TextUtils.join("\n", selectedImages)).apply();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public MusicData getMusicData() {
        return musicData;
    }

    public void setMusicData(MusicData musicData) {
        this.musicData = musicData;
    }

    /** The folders under external storage that hold images, scanned once. */
    public ArrayList<AlbumItem> getAlbums() {
        // Scanned once; images added to storage later are not picked up until the process
        // restarts.
        if (albums == null) {
            ArrayList<String> images = new ArrayList<>();
            AppPaths.findFiles(Environment.getExternalStorageDirectory(), images, ".jpg", ".jpeg", ".png");
            // Keyed by full folder path, so two folders with the same name stay separate albums.
            // Insertion order keeps the folders in the sorted scan order.
            LinkedHashMap<String, AlbumItem> byFolder = new LinkedHashMap<>();
            for (String image : images) {
                File folder = new File(image).getParentFile();
                AlbumItem album = byFolder.get(folder.getPath());
                if (album == null) {
                    // An album is created only when it gets an image, so every album holds at
                    // least one.
                    album = new AlbumItem(folder.getName());
                    byFolder.put(folder.getPath(), album);
                }
                album.images.add(image);
            }
            albums = new ArrayList<>(byFolder.values());
        }
        return albums;
    }

    public AlbumItem getSelectedAlbum() {
        return selectedAlbum;
    }

    public void setSelectedAlbum(AlbumItem album) {
        selectedAlbum = album;
    }

    /** The frame drawn over the preview, 0 for none. */
    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    /** The animation each slide enters with, 0 for none. */
    public int getAnimation() {
        return animation;
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }
}
