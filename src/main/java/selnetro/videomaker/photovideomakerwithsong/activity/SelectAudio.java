/*
 * Scans external storage for audio files and lists them by file name. A tapped track is stored in
 * MyApplication as the preview's music, and the screen closes with RESULT_OK.
 */
package selnetro.videomaker.photovideomakerwithsong.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;

import unnamed.AppPaths;
import unnamed.BaseActivity;

/**
 * Lists the device's audio files by name; a tap makes one the preview's music.
 */
public class SelectAudio extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Full paths in scan order. Each row's position in the list indexes this same list.
     */
    private final ArrayList<String> tracks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Walks all of external storage, depth first, in sorted order, and keeps .mp3, .m4a and
        // .wav files.
        AppPaths.findFiles(Environment.getExternalStorageDirectory(), tracks, ".mp3", ".m4a", ".wav");
        ArrayList<String> names = new ArrayList<>();
        for (String track : tracks) {
            // Built in the same order as tracks, so row n shows the name of tracks[n].
            names.add(new File(track).getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String track = tracks.get(position);
        // The file name becomes the track name; the caller decides what to do with the new music.
        MyApplication.getInstance().setMusicData(new MyApplication.MusicData(new File(track).getName(), track));
        setResult(RESULT_OK);
        finish();
    }
}
