/*
 * Tests MyCreation under Robolectric with .mp4 files placed under the folder named by
 * AppPaths.folder. Covers the listing, which includes sub-folders and skips other files, its
 * order, opening a video with ACTION_VIEW, the empty state, and the storage permission request
 * with code 5. VideoRepository.videos is a static list, so setUp empties it before each test.
 */
package selnetro.videomaker.photovideomakerwithsong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static selnetro.videomaker.photovideomakerwithsong.activity.ImageSelectionActivityTest.putFile;
import static selnetro.videomaker.photovideomakerwithsong.activity.ImageSelectionActivityTest.tap;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import selnetro.videomaker.photovideomakerwithsong.R;

import unnamed.AppPaths;
import unnamed.VideoRepository;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    private String folder;

    @Before
    public void setUp() {
        VideoRepository.videos.clear();
        // putFile takes paths under external storage, so the files land in a folder with this name
        // there.
        folder = AppPaths.folder.getName() + "/";
    }

    private void grant() {
        // Granted on the application shadow, before the activity checks it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void listsVideosNewestNameFirstAndPlaysOne() throws IOException {
        grant();
        String a = putFile(folder + "a.mp4");
        String c = putFile(folder + "c.mp4");
        String b = putFile(folder + "sub/b.mp4");
        putFile(folder + "notes.txt");
        MyCreation activity = Robolectric.buildActivity(MyCreation.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_videolist);
        // b from sub/ is listed and notes.txt is not. The order b, c, a is the reverse of the
        // order the files were made.
        assertEquals(Arrays.asList(b, c, a), VideoRepository.videos);
        assertEquals(3, list.getAdapter().getItemCount());

        tap(list, 0, 0);
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, played.getAction());
        assertEquals(Uri.fromFile(new File(b)), played.getData());
        assertEquals("video/*", played.getType());
    }

    @Test
    public void emptyFolderShowsNoVideo() {
        grant();
        MyCreation activity = Robolectric.buildActivity(MyCreation.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoVideo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_videolist).getVisibility());
    }

    @Test
    public void videosShowOncePermissionIsGranted() throws IOException {
        putFile(folder + "a.mp4");
        MyCreation activity = Robolectric.buildActivity(MyCreation.class).setup().get();
        // Without the grant, creating the activity asks for the permission with code 5 and shows
        // the no-video text, though a.mp4 exists.
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoVideo).getVisibility());
        Object asked = shadowOf(activity).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED. No new request follows, since the last request is still the
        // same object.
        activity.onRequestPermissionsResult(5, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());

        grant();
        // 0 is PERMISSION_GRANTED. Once the grant is real, this shows the list with its one video.
        activity.onRequestPermissionsResult(5, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(View.GONE, activity.findViewById(R.id.txtNoVideo).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_videolist).getVisibility());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_videolist)).getAdapter().getItemCount());
    }
}
