/*
 * Drives AnimationActivity1 under Robolectric with three small images placed in the static
 * MyApplication.selectedImages. It advances the paused main-looper clock to check slide timing. It
 * also covers the animation, frame, effect, duration and music tabs, picking a song through
 * SelectAudio, and the round trip to ImageSelectionActivity. State lives in MyApplication statics
 * and app getters, so setUp resets what it depends on before building the activity. putFile and
 * tap come from ImageSelectionActivityTest.
 */
package selnetro.videomaker.photovideomakerwithsong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selnetro.videomaker.photovideomakerwithsong.activity.ImageSelectionActivityTest.putFile;
import static selnetro.videomaker.photovideomakerwithsong.activity.ImageSelectionActivityTest.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class AnimationActivity1Test {
    private MyApplication app;
    private String a, b, c;
    private ActivityController<AnimationActivity1> controller;
    private AnimationActivity1 activity;

    @Before
    public void setUp() throws IOException {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Static and not part of the activity, so a value left by an earlier test is cleared here.
        MyApplication.imagesChanged = false;
        a = putFile("Pics/a.jpg");
        b = putFile("Pics/b.jpg");
        c = putFile("Pics/c.jpg");
        // The insertion order a, b, c is the order the slides show in.
        MyApplication.selectedImages.addAll(Arrays.asList(a, b, c));
        controller = Robolectric.buildActivity(AnimationActivity1.class).setup();
        activity = controller.get();
        // Zero seconds runs only the tasks already due, so the first slide is drawn before any
        // test looks.
        idle(0);
    }

    private static void idle(int seconds) {
        // Moves the main looper's fake clock forward and runs every task that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private ImageView preview() {
        return activity.findViewById(R.id.ivPreview);
    }

    private String shown() {
        // Identifies the slide by the file path ShadowBitmap recorded when the bitmap was decoded.
        // The cast fails if the preview holds anything but a BitmapDrawable.
        return shadowOf(((BitmapDrawable) preview().getDrawable()).getBitmap()).getCreatedFromPath();
    }

    private void openTab(int tabId) {
        activity.findViewById(tabId).performClick();
        activity.getFragmentManager().executePendingTransactions();
    }

    @Test
    public void slidesFollowTheDurationAndPause() {
        assertEquals(a, shown());
        // Two seconds of clock move the preview from a to b. Once pausePreview is called, five
        // more seconds still leave b, so the timer has stopped.
        idle(2);
        assertEquals(b, shown());
        activity.pausePreview();
        idle(5);
        assertEquals(b, shown());
    }

    @Test
    public void animationFrameAndEffectTabsChangeThePreview() {
        // Picking animation 1 stores fade_in in the app. It is not applied at once: the
        // AlphaAnimation appears only at the next slide change, two seconds on.
        tap(activity.findViewById(R.id.rvAnimation), 1, 0);
        assertEquals(android.R.anim.fade_in, app.getAnimation());
        assertTrue(shadowOf(preview()).getAnimations().isEmpty());
        idle(2);
        assertTrue(shadowOf(preview()).getAnimations().get(0) instanceof AlphaAnimation);

        openTab(R.id.tabFrame);
        // Frame 2 is frm6, set both in the app and on ivFrame. Frame 0 clears ivFrame. Each time,
        // only the tapped row is marked selected.
        tap(activity.findViewById(R.id.rvTheme), 2, 0);
        ImageView frame = activity.findViewById(R.id.ivFrame);
        assertEquals(R.drawable.frm6, app.getFrame());
        assertEquals(R.drawable.frm6, shadowOf(frame.getDrawable()).getCreatedFromResId());
        RecyclerView themes = activity.findViewById(R.id.rvTheme);
        assertTrue(themes.findViewHolderForAdapterPosition(2).itemView.isSelected());
        tap(themes, 0, 0);
        assertNull(frame.getDrawable());
        assertTrue(themes.findViewHolderForAdapterPosition(0).itemView.isSelected());

        openTab(R.id.tabEffect);
        // Color row 1 becomes the overlay view's ColorDrawable, compared here by its exact ARGB
        // value.
        tap(activity.findViewById(R.id.colors), 1, 0);
        assertEquals(0x80F44336, ((ColorDrawable) activity.overlayView.getBackground()).getColor());
    }

    @Test
    public void durationStepsAndDialog() {
        openTab(R.id.tabDuration);
        SeekBar seekBar = activity.findViewById(R.id.durSeekBar);
        // One key step on the seek bar sets the duration to 3 in both the activity and the app.
        seekBar.onKeyDown(KeyEvent.KEYCODE_PLUS, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PLUS));
        assertEquals(3f, activity.duration, 0f);
        assertEquals(3f, app.getDuration(), 0f);

        // Progress 6 opens a dialog instead of setting a duration. The dialog first shows "6";
        // plus and minus step it by 1 and rewrite it as a float, 7.0 then 6.0. OK with "4" sets
        // the duration and seek bar to 4 and closes the dialog.
        seekBar.setProgress(6);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView seconds = dialog.findViewById(R.id.edSecond);
        assertEquals("6", seconds.getText().toString());
        dialog.findViewById(R.id.icPlus).performClick();
        assertEquals("7.0", seconds.getText().toString());
        dialog.findViewById(R.id.icRemove).performClick();
        assertEquals("6.0", seconds.getText().toString());
        seconds.setText("4");
        dialog.findViewById(R.id.txtOk).performClick();
        assertEquals(4f, activity.duration, 0f);
        assertEquals(4, seekBar.getProgress());
        assertFalse(dialog.isShowing());

        // 10.5 is refused: a toast starting "Duration must be" appears, the dialog stays open and
        // the duration stays 4.
        seekBar.setProgress(6);
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edSecond)).setText("10.5");
        dialog.findViewById(R.id.txtOk).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Duration must be"));
        assertTrue(dialog.isShowing());
        assertEquals(4f, activity.duration, 0f);

        seconds = dialog.findViewById(R.id.edSecond);
        // With the field empty, plus and minus leave it empty and show no toast. OK shows one more
        // toast, so the total is exactly 2, counting the 10.5 refusal.
        seconds.setText("");
        dialog.findViewById(R.id.icPlus).performClick();
        dialog.findViewById(R.id.icRemove).performClick();
        assertEquals("", seconds.getText().toString());
        dialog.findViewById(R.id.txtOk).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void musicIsChosenInSelectAudioAndPlays() throws IOException {
        String song = putFile("Music/song.mp3");
        // Gives ShadowMediaPlayer a 60000 ms duration and no preparation delay for this path, so
        // the player can load the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(60000, 0));
        openTab(R.id.tabMusic);
        TextView songName = activity.findViewById(R.id.txtSongName);
        assertEquals("Tap to music", songName.getText().toString());

        // First cancels the picker, then picks. Each round must start SelectAudio with request
        // code 101, and the picker must finish with the matching result code.
        for (int resultCode : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            activity.findViewById(R.id.llAddMusic).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(101, started.requestCode);
            SelectAudio picker = Robolectric.buildActivity(SelectAudio.class, started.intent).setup().get();
            if (resultCode == Activity.RESULT_OK) {
                // SelectAudio's first content child is a ListView whose item 0 is the song's file
                // name.
                ListView tracks = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
                assertEquals("song.mp3", tracks.getAdapter().getItem(0));
                tracks.performItemClick(null, 0, 0);
            } else {
                picker.onBackPressed();
            }
            assertTrue(picker.isFinishing());
            assertEquals(resultCode, shadowOf(picker).getResultCode());
            // Robolectric does not pass results back by itself. The result is delivered with null
            // data, yet the label still ends up as song.mp3.
            shadowOf(activity).receiveResult(started.intent, resultCode, null);
        }
        assertEquals("song.mp3", songName.getText().toString());
        // musicPlayer is private, so it is read by reflection. It must be playing from position 0.
        MediaPlayer player = ReflectionHelpers.getField(activity, "musicPlayer");
        assertTrue(player.isPlaying());
        assertEquals(0, player.getCurrentPosition());
    }

    @Test
    public void imagesControlAndReorderRestartThePreview() {
        idle(2);
        // The images button opens ImageSelectionActivity with extra_from_preview set to true.
        activity.findViewById(R.id.btnImages).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("extra_from_preview", false));

        // Pausing, editing the static selection, then resuming copies what the user does. Removing
        // a and returning RESULT_OK restarts the preview at b, now first in the list.
        controller.pause();
        MyApplication.selectedImages.remove(a);
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        controller.resume();
        assertEquals(b, shown());

        controller.pause();
        // With the selection now b, c, index 1 and imagesChanged make the resumed preview restart
        // at c. Both statics are then reset to false and Integer.MAX_VALUE.
        MyApplication.minSelectedIndex = 1;
        MyApplication.imagesChanged = true;
        controller.resume();
        assertEquals(c, shown());
        assertFalse(MyApplication.imagesChanged);
        assertEquals(Integer.MAX_VALUE, MyApplication.minSelectedIndex);
    }
}
