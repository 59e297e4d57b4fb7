/*
 * Runs a looping slide preview of the shared selection with music, and hosts five editing tabs
 * below it. showSlide shows one image and posts nextSlide, which advances app.position and calls
 * showSlide again, so the chain runs until pausePreview or an empty selection stops it. Slides and
 * music stop in onPause and start again in onResume. Tabs and adapters change the preview through
 * the public fields and the methods applyDuration, setFrame and reloadMusic. Settings live in
 * MyApplication, so they outlast this screen.
 */
package selnetro.videomaker.photovideomakerwithsong.activity;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;

import unnamed.AnimationFragment;
import unnamed.BaseActivity;
import unnamed.DurationFragment;
import unnamed.EffectFragment;
import unnamed.MusicFragment;
import unnamed.ThemeFragment;

/**
 * Previews the selection as slides, each shown for duration seconds with the chosen animation,
 * frame, effect colour and music. The five tabs below it change those.
 */
public class AnimationActivity1 extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the image picker; its OK result sends the preview back to slide 0.
     */
    private static final int REQUEST_IMAGES = 102;
    /**
     * Public so a tab can start the audio picker with it; onActivityResult hands that result to
     * the tab on screen.
     */
    public static final int REQUEST_MUSIC = 101;
    /**
     * One list serves both the click wiring in onCreate and the selected-state loop in showTab, so
     * a new tab must be added here.
     */
    private static final int[] TABS = {R.id.tabAnimation, R.id.tabFrame, R.id.tabDuration, R.id.tabMusic, R.id.tabEffect};

    /**
     * Seconds per slide, copied from the app once in onCreate; each scheduling multiplies it by
     * 1000, so 2.5 gives 2500 ms.
     */
    public float duration;
    /**
     * ColorAdapter tints this view and makes it visible.
     */
    public View overlayView;
    /** Where the music goes on from, in milliseconds. */
    public int musicPosition;

    private MyApplication app;
    private ImageView preview;
    private ImageView frameView;
    private MediaPlayer musicPlayer;
    /**
     * The tab on screen, rebuilt on every showTab call, so a tab keeps no state across switches.
     */
    private Fragment currentTab;
    /**
     * Created with the activity on the main thread, so slide changes run there and may touch
     * views.
     */
    private final Handler handler = new Handler();

    /**
     * Advances one slide; showSlide wraps the index, so with 3 images position 2 becomes 3 and
     * then 0.
     */
    private final Runnable nextSlide = new Runnable() {
        public void run() {
            app.position++;
            showSlide();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animation);
        app = MyApplication.getInstance();
        duration = app.getDuration();
        preview = findViewById(R.id.ivPreview);
        frameView = findViewById(R.id.ivFrame);
        overlayView = findViewById(R.id.overlayView);
        frameView.setImageResource(app.getFrame());
        findViewById(R.id.btnImages).setOnClickListener(this);
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        // The animation tab is shown first and is marked selected.
        showTab(R.id.tabAnimation);
        // musicPosition is still 0 here, so the track starts from its beginning.
        reloadMusic();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btnImages) {
            startActivityForResult(new Intent(this, ImageSelectionActivity.class).putExtra("extra_from_preview", true), REQUEST_IMAGES);
        } else {
            // Every other clickable view is a tab.
            showTab(view.getId());
        }
    }

    private void showTab(int tabId) {
        if (tabId == R.id.tabAnimation) {
            currentTab = new AnimationFragment();
        } else if (tabId == R.id.tabFrame) {
            currentTab = new ThemeFragment();
        } else if (tabId == R.id.tabDuration) {
            currentTab = new DurationFragment();
        } else if (tabId == R.id.tabMusic) {
            currentTab = new MusicFragment();
        } else {
            currentTab = new EffectFragment();
        }
        for (int tab : TABS) {
            findViewById(tab).setSelected(tab == tabId);
        }
        getFragmentManager().beginTransaction().replace(R.id.tabContainer, currentTab).commit();
    }

    /** Shows the slide at app.position and schedules the next one. */
    private void showSlide() {
        // Dropping the pending step first keeps a single chain running even when onResume and the
        // runnable both call in.
        handler.removeCallbacks(nextSlide);
        ArrayList<String> images = app.getSelectedList();
        // With no images nothing is posted, so the slideshow stays stopped until the next
        // showSlide call.
        if (images.isEmpty()) {
            return;
        }
        // Brings any index into range, including the Integer.MAX_VALUE that onResume can copy from
        // minSelectedIndex.
        app.position = app.position % images.size();
        preview.setImageBitmap(BitmapFactory.decodeFile(images.get(app.position)));
        // 0 means no animation, matching the "None" entry in AnimationAdapter.
        if (app.getAnimation() != 0) {
            preview.startAnimation(AnimationUtils.loadAnimation(this, app.getAnimation()));
        }
        handler.postDelayed(nextSlide, (long) (duration * 1000));
    }

    public void pausePreview() {
        handler.removeCallbacks(nextSlide);
        // The position is saved only while playing, so a second pause keeps the first saved value.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPosition = musicPlayer.getCurrentPosition();
            musicPlayer.pause();
        }
    }

    /** Goes on with the current slide, which now lasts the new duration. */
    public void applyDuration() {
        // The next slide comes one full new duration from now, not from the slide's start.
        handler.removeCallbacks(nextSlide);
        handler.postDelayed(nextSlide, (long) (duration * 1000));
        // Resumes a player that pausePreview paused, from where it stopped.
        if (musicPlayer != null && !musicPlayer.isPlaying()) {
            musicPlayer.start();
        }
    }

    public void setFrame(int frameResId) {
        app.setFrame(frameResId);
        frameView.setImageResource(frameResId);
    }

    /** Plays the chosen music, looping, from musicPosition. */
    public void reloadMusic() {
        // The old player is freed first, so only one track ever plays.
        releaseMusic();
        MyApplication.MusicData music = app.getMusicData();
        if (music == null) {
            return;
        }
        try {
            musicPlayer = new MediaPlayer();
            musicPlayer.setDataSource(music.path);
            musicPlayer.setLooping(true);
            musicPlayer.prepare();
            // Continues from the position saved by pausePreview, or 0 at first.
            musicPlayer.seekTo(musicPosition);
            musicPlayer.start();
        } catch (IOException e) {
            Log.e("music", "cannot play " + music.path, e);
            // On a failed load musicPlayer ends null, and the other methods check for that.
            releaseMusic();
        }
    }

    private void releaseMusic() {
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A drag in the selected strip reordered the slides from minSelectedIndex on.
        if (MyApplication.imagesChanged) {
            // Restarts at the first slide the drag moved; resetting the marker lets the next drag
            // record its own lowest index.
            app.position = MyApplication.minSelectedIndex;
            MyApplication.minSelectedIndex = Integer.MAX_VALUE;
            MyApplication.imagesChanged = false;
        }
        // onActivityResult runs before onResume, so a position it set to 0 is shown here, unless a
        // drag index overrides it just above.
        showSlide();
        // Calling start on a player that is already playing leaves it playing.
        if (musicPlayer != null) {
            musicPlayer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePreview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources once the screen is gone.
        releaseMusic();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MUSIC) {
            // Passed on to the tab on screen, which reads the audio picker's result itself.
            currentTab.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_IMAGES && resultCode == RESULT_OK) {
            // The selection may have changed: the preview starts again from its first slide.
            app.position = 0;
        }
    }
}
