/*
 * Tests ImageSelectionActivity under Robolectric against files placed in fake external storage.
 * Covers the album list and its back navigation, the three-image minimum before the preview opens
 * with either ad setting, edits in the selected-images strip, saving the selection in
 * MyApplication, and the mode opened from the preview. The setup gives two folders: Camera holds a
 * and b, and Trips holds c and notes.txt. The package-private putFile and tap helpers are also
 * used by the other activity tests.
 */
package selnetro.videomaker.photovideomakerwithsong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;
import selnetro.videomaker.photovideomakerwithsong.splash_exit.AdConfig;
import selnetro.videomaker.photovideomakerwithsong.splash_exit.Splash_Activity;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectionActivityTest {
    private MyApplication app;
    private String a, b, c;

    /** Makes a file at path under external storage, with its folders; it holds a small PNG. */
    static String putFile(String path) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // ImageIO.write does not create folders, so they are made first. The result is ignored
        // because the folders may already exist.
        file.getParentFile().mkdirs();
        // Every file gets PNG bytes whatever its extension, including notes.txt. Only its name can
        // keep it out of an album.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    /** Lays the list out and taps the view with the given id in the item at position. */
    static void tap(RecyclerView list, int position, int viewId) {
        // Runs pending layout and adapter work first. Otherwise findViewHolderForAdapterPosition
        // can return null and the next line throws.
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        // Runs work the click posted, so callers see its effects straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws IOException {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // A fresh AdConfig per test, because one test changes it with setIsAdmobEnable.
        Splash_Activity.config = new AdConfig();
        // Static values survive between tests, so they are reset to the "nothing moved or changed"
        // state.
        MyApplication.minSelectedIndex = Integer.MAX_VALUE;
        MyApplication.imagesChanged = false;
        a = putFile("Camera/a.jpg");
        b = putFile("Camera/b.png");
        c = putFile("Trips/c.jpeg");
        putFile("Trips/notes.txt");
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void albumsOpenAndBackReturnsToThem() {
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        RecyclerView albums = activity.findViewById(R.id.rvAlbum);
        // Two albums, Camera and Trips. Trips sits at position 1, as the title check shows.
        assertEquals(2, albums.getAdapter().getItemCount());

        tap(albums, 1, 0);
        assertEquals("Trips", text(activity, R.id.toolbar_title));
        RecyclerView images = activity.findViewById(R.id.rvImageAlbum);
        assertEquals(View.VISIBLE, images.getVisibility());
        // Trips lists only c.jpeg. notes.txt holds valid PNG data, so it is left out by its name.
        assertEquals(1, images.getAdapter().getItemCount());

        // Back from an album's images goes back to the album list without finishing the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Select Photos", text(activity, R.id.toolbar_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llrvAlbum).getVisibility());
    }

    @Test
    public void doneNeedsThreeImagesThenOpensPreviewWithEitherAdService() {
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        tap(activity.findViewById(R.id.rvAlbum), 0, 0);
        RecyclerView images = activity.findViewById(R.id.rvImageAlbum);
        tap(images, 0, 0);
        // Images 0 and 1 are tapped, then image 0 again below. The count reaches 3 and image 0's
        // badge shows "2", so tapping an image again adds it again.
        tap(images, 1, 0);

        activity.findViewById(R.id.icDone).performClick();
        // Two images are too few: a toast appears and nothing is started.
        assertEquals("Select more than 2 Images for create video", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        tap(images, 0, 0);
        assertEquals("3", text(activity, R.id.tvImageCount));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rvSelectedImagesList)).getAdapter().getItemCount());
        assertEquals("2", ((TextView) images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text)).getText());

        activity.findViewById(R.id.icDone).performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(AnimationActivity1.class.getName(), started.intent.getComponent().getClassName());
        // The preview is started for a result with request code 112.
        assertEquals(112, started.requestCode);

        // Without AdMob the Facebook stand-in fails to load, and the preview still opens.
        Splash_Activity.config.setIsAdmobEnable(0);
        activity.findViewById(R.id.icDone).performClick();
        assertEquals(112, shadow.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void stripRemovesClearsAndDrags() {
        // Filled before the activity is built, so the strip and count start at 3.
        MyApplication.selectedImages.addAll(Arrays.asList(a, b, c));
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        RecyclerView strip = activity.findViewById(R.id.rvSelectedImagesList);
        assertEquals("3", text(activity, R.id.tvImageCount));

        // Removing strip row 0 drops a, leaving b, c.
        tap(strip, 0, R.id.remove);
        assertEquals("2", text(activity, R.id.tvImageCount));
        assertEquals(Arrays.asList(b, c), app.getSelectedList());

        RecyclerView.ViewHolder first = strip.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = strip.findViewHolderForAdapterPosition(1);
        // Moving row 1 to row 0 makes the list c, b. It sets minSelectedIndex to 0 and
        // imagesChanged to true, which the preview reads on resume.
        activity.selectionTouchCallback.onMoved(strip, second, 1, first, 0, 0, 0);
        assertEquals(Arrays.asList(c, b), app.getSelectedList());
        assertEquals(0, MyApplication.minSelectedIndex);
        assertTrue(MyApplication.imagesChanged);

        activity.findViewById(R.id.btnClear).performClick();
        // The clear only shows up after the main looper runs: count "0" and the empty view
        // visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(activity, R.id.tvImageCount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_empty).getVisibility());
    }

    @Test
    public void selectionIsSavedAndBackFromAlbumsEmptiesIt() {
        MyApplication.selectedImages.add(a);
        // The saved selection survives clearing the static list and a new onCreate, which loads a
        // back.
        app.saveSelection(app);
        MyApplication.selectedImages.clear();
        app.onCreate();
        assertEquals(Arrays.asList(a), app.getSelectedList());

        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        // Back from the album list finishes the activity and empties the selection. The emptied
        // state is saved, since onCreate still finds nothing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(app.getSelectedList().isEmpty());
        app.onCreate();
        assertTrue(app.getSelectedList().isEmpty());
    }

    @Test
    public void fromPreviewBackKeepsSelectionAndReturnsOk() {
        MyApplication.selectedImages.addAll(Arrays.asList(a, b, c));
        Intent intent = new Intent(app, ImageSelectionActivity.class).putExtra("extra_from_preview", true);
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class, intent).setup().get();
        // Opened from the preview, the done button is hidden. Back returns RESULT_OK and keeps all
        // three images.
        assertEquals(View.GONE, activity.findViewById(R.id.btnDone).getVisibility());

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(3, app.getSelectedList().size());
    }
}
