/*
 * Shows the name of the chosen song and, on tap, opens the SelectAudio screen for a result. The
 * request is started on the host AnimationActivity1 with REQUEST_MUSIC. When this fragment's
 * onActivityResult sees that code with RESULT_OK, it flags the change on MyApplication and rewinds
 * the activity's musicPosition to 0. It then shows the new track name from the singleton and calls
 * reloadMusic. The label is filled from the same singleton when the view is created.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.activity.AnimationActivity1;
import selnetro.videomaker.photovideomakerwithsong.activity.SelectAudio;
import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;

public class MusicFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout addMusicButton;
    private AnimationActivity1 activity;
    private MyApplication app;
    private TextView songName;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.layout_music, viewGroup, false);
        initViews(view);
        this.activity = (AnimationActivity1) getActivity();
        return view;
    }

    private void initViews(View view) {
        app = MyApplication.getInstance();
        addMusicButton = view.findViewById(R.id.llAddMusic);
        songName = view.findViewById(R.id.txtSongName);
        addMusicButton.setOnClickListener(this);
        songName.setText("Tap to music");
        // The placeholder stays when there is no music data or the data has no track name.
        if (!(app.getMusicData() == null || app.getMusicData().trackName == null)) {
            songName.setText(app.getMusicData().trackName);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.llAddMusic) {
            ((AnimationActivity1) getActivity()).overlayView.setVisibility(View.GONE);
            openAudioPicker();
        }
    }

    private void openAudioPicker() {
        Intent intent = new Intent(getActivity(), SelectAudio.class);
        ((AnimationActivity1) getActivity()).startActivityForResult(intent, AnimationActivity1.REQUEST_MUSIC);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == AnimationActivity1.REQUEST_MUSIC) {
            // The flag and the position are both set before reloadMusic is called, so they are in
            // place when it runs.
            MyApplication.musicChanged = true;
            ((AnimationActivity1) getActivity()).musicPosition = 0;
            songName.setText(app.getMusicData().trackName);
            ((AnimationActivity1) this.getActivity()).reloadMusic();
        }
    }
}
