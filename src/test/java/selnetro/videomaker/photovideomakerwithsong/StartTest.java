/*
 * Checks under Robolectric that the app object is a MyApplication and that the launcher intent
 * targets Splash_Activity. It then checks that the splash screen's two buttons start
 * ImageSelectionActivity and MyCreation.
 */
package selnetro.videomaker.photovideomakerwithsong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;
import selnetro.videomaker.photovideomakerwithsong.splash_exit.Splash_Activity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensBothScreens() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // Resolved from the manifest's launcher entry. A null result would fail on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash_Activity.class.getName(), launch.getComponent().getClassName());

        // setup() runs the activity through create, start and resume, so its buttons exist and can
        // be clicked.
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class, launch).setup().get();
        splash.findViewById(R.id.btnCreateVideo).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only what
        // the second button started.
        assertEquals("selnetro.videomaker.photovideomakerwithsong.activity.ImageSelectionActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.findViewById(R.id.btnMyCreation).performClick();
        assertEquals("selnetro.videomaker.photovideomakerwithsong.activity.MyCreation",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
