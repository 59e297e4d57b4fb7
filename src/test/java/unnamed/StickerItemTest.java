/*
 * Tests StickerItem's placement rules under Robolectric. The sticker is a 200 by 100 bitmap, built
 * with the corner 10,20 and a 1080 by 1920 area. The tests check that the first transform keeps
 * the natural size at that corner, that later transforms centre it on their point and scale it,
 * and that an out-of-range move is refused and leaves the bounds as they were. They also check
 * per-axis scaling under flag 2 and the handle hit areas set by a bordered draw.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerItemTest {

    /**
     * Both handle slots get the same bitmap, or null when no handles are needed.
     */
    private static StickerItem sticker(int flags, boolean bordered, Bitmap handle) {
        return new StickerItem(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), new int[]{10, 20},
                1080, 1920, flags, bordered, false, 0xFF000000, 4, 5, handle, handle);
    }

    private static StickerItem.Transform at(float x, float y, float scale, float scaleY, float scaleZ) {
        StickerItem.Transform transform = new StickerItem.Transform();
        // Only position and the three scales vary. The other update arguments are fixed for every
        // test.
        transform.update(x, y, true, scale, true, scaleY, scaleZ, false, 0);
        return transform;
    }

    @Test
    public void firstPlacementPutsNaturalSizeAtPositionThenScales() {
        StickerItem item = sticker(0, false, null);
        // Natural size from 10,20 covers 10..210 by 20..120, so 100,50 is inside and 300,50 is
        // not.
        assertTrue(item.applyTransform(at(540, 960, 1, 1, 1)));
        assertTrue(item.containsPoint(10, 20) && item.containsPoint(210, 120) && item.containsPoint(100, 50));
        assertFalse(item.containsPoint(300, 50));

        // Scale 2 around 540,960 gives 400 by 200, that is 340..740 by 860..1060. The old area at
        // 100,50 is now outside.
        assertTrue(item.applyTransform(at(540, 960, 2, 1, 1)));
        assertTrue(item.containsPoint(340, 860) && item.containsPoint(740, 1060));
        assertFalse(item.containsPoint(741, 960) || item.containsPoint(100, 50));

        // Its left edge would be past 980: refused, the bounds stay.
        assertFalse(item.applyTransform(at(1200, 960, 2, 1, 1)));
        // After the refusal the scaled bounds are still in place.
        assertTrue(item.containsPoint(340, 860) && item.containsPoint(740, 1060));
    }

    @Test
    public void flagTwoScalesTheAxesApart() {
        StickerItem item = sticker(2, false, null);
        item.applyTransform(at(540, 960, 1, 1, 1));
        // With flag 2 the second scale argument, 2, doubles only the width. 400 by 100 around
        // 540,960 is 340..740 by 910..1010, so 540,900 is just above it.
        assertTrue(item.applyTransform(at(540, 960, 1, 2, 1)));
        assertTrue(item.containsPoint(340, 910) && item.containsPoint(740, 1010));
        assertFalse(item.containsPoint(540, 900));
    }

    @Test
    public void borderedDrawPlacesTheHandles() {
        StickerItem item = sticker(0, true, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        item.applyTransform(at(540, 960, 1, 1, 1));
        // The handle areas are checked after a draw, onto a canvas the size of the area.
        item.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        // The border lies 5 px outside the bounds 10,20 to 210,120.
        assertTrue(item.isInLeftHandle(5, 15));
        assertFalse(item.isInRightHandle(5, 15));
        // The left handle sits at the border's top-left corner, 5,15, and the right handle at its
        // top-right corner, 215,15.
        assertTrue(item.isInRightHandle(215, 15));
    }
}
