/*
 * Places, draws and hit-tests one bitmap sticker on a canvas. applyTransform turns a Transform's
 * centre, scales and rotation into bounds. It refuses any placement whose bounds would overlap the
 * canvas by less than 100 pixels in either direction. draw stretches the bitmap over those bounds,
 * rotated about their centre, with an optional embossed border and two corner handle bitmaps. draw
 * also stores the handles' on-screen rectangles, so isInLeftHandle and isInRightHandle return
 * false until a bordered draw has run. containsPoint tests only the unrotated bounds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;

public class StickerItem {
    private boolean needsReset;
    private float left;
    private float top;
    private float right;
    private float bottom;
    /**
     * Handle hit areas in rotated screen coordinates; each stays null until draw has drawn its
     * handle.
     */
    private RectF leftHandleRect;
    private RectF rightHandleRect;
    private Bitmap leftHandleBitmap;
    private Bitmap rightHandleBitmap;
    private float centerX;
    private float centerY;
    private float scaleX;
    private float scaleY;
    private float rotation;
    private Bitmap bitmap;
    private Paint paint;
    private int alpha;
    private int width;
    private int height;
    /**
     * -1 means no tint; any other value is applied to the paint with SRC_ATOP in draw.
     */
    private int tintColor;
    /**
     * Bit 2 selects separate x and y scaling in applyTransform; without it, both axes use the
     * Transform's x scale.
     */
    private int flags;
    private int canvasWidth;
    /**
     * Top-left corner used by the first accepted placement; the caller's array is stored as given,
     * not copied.
     */
    int[] position;
    private int canvasHeight;
    private Matrix transformMatrix;

    private boolean bordered;
    private boolean dashed;
    private int color;
    private int strokeWidth;
    private int shapeType;
    /**
     * Pixel gap between the bitmap bounds and the border rectangle, whose top corners also centre
     * the handles.
     */
    private int handlePadding;

    /**
     * Takes what draw(), placement and the hit tests read. needsReset is set so the first
     * accepted placement puts the bitmap's natural size at position.
     */
    public StickerItem(Bitmap bitmap, int[] position, int canvasWidth, int canvasHeight, int flags,
                       boolean bordered, boolean dashed, int color, int strokeWidth, int handlePadding,
                       Bitmap leftHandleBitmap, Bitmap rightHandleBitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.position = position;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.flags = flags;
        this.bordered = bordered;
        this.dashed = dashed;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.handlePadding = handlePadding;
        this.leftHandleBitmap = leftHandleBitmap;
        this.rightHandleBitmap = rightHandleBitmap;
        this.alpha = 255;
        this.tintColor = -1;
        this.paint = new Paint();
        this.transformMatrix = new Matrix();
        this.needsReset = true;
    }

    public boolean applyTransform(Transform transform) {
        // With bit 2 set, getScaleY becomes the horizontal scale and getScaleZ the vertical one,
        // so 1.2 and 0.8 give a sticker 1.2 times as wide and 0.8 times as tall. Without bit 2,
        // getScaleX drives both axes and the aspect ratio is kept.
        return this.placeItem(transform.getX(), transform.getY(), (flags & 2) != 0 ? transform.getScaleY() : transform.getScaleX(), (flags & 2) != 0 ? transform.getScaleZ() : transform.getScaleX(), transform.getRotation());
    }

    private boolean placeItem(float centerX, float centerY, float scaleX, float scaleY, float rotation) {
        // The halving uses integer division before scaling. A 201-pixel-wide bitmap at scale 2
        // gives w = 100 * 2 = 200, so with centre 400 the bounds run from 200 to 600.
        float w = (this.width / 2) * scaleX;
        float h = (this.height / 2) * scaleY;
        float left = centerX - w;
        float top = centerY - h;
        float right = centerX + w;
        float bottom = centerY + h;

        // On a 1080-wide canvas, a left edge of 1000 exceeds 980 and is refused. A refused
        // placement changes no field, so the sticker keeps its last accepted place and needsReset
        // keeps its value.
        if (left > this.canvasWidth - 100.0F || right < 100 || top > this.canvasHeight - 100.0F
                || bottom < 100) {
            return false;
        }

        this.centerX = centerX;
        this.centerY = centerY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        // Here the transform's centre and scale are dropped and only its rotation is kept. For
        // example, a 300 by 200 bitmap at position {50, 80} gets bounds 50, 80, 350, 280, centre
        // (200, 180) and scale 1. The margin test above still used the transform's bounds.
        if (this.needsReset) {
            this.right = this.bitmap.getWidth();
            this.bottom = this.bitmap.getHeight();

            this.left = this.position[0];
            this.top = this.position[1];

            this.right = this.left + this.right;
            this.bottom = this.top + this.bottom;

            this.centerX = this.left + (this.right - this.left) / 2;
            this.centerY = this.top + (this.bottom - this.top) / 2;

            this.scaleX = 1;
            this.scaleY = 1;
        }

        this.needsReset = false;

        return true;
    }

    /**
     * Rotation is ignored: the point is tested against the axis-aligned bounds.
     */
    public boolean containsPoint(float x, float y) {
        return (x >= left && x <= right && y >= top && y <= bottom);
    }

    public boolean isInRightHandle(float x,float y){
        // The point is truncated to int before the test.
        return rightHandleRect != null && rightHandleRect.contains((int)x, (int)y);
    }
    public boolean isInLeftHandle(float x,float y){
        return leftHandleRect != null && leftHandleRect.contains((int)x, (int)y);
    }

    public void draw(Canvas canvas) {
        paint.setAlpha(this.alpha);

        if (tintColor != -1) {
            paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP));
        }

        canvas.save();

        // Rotation pivots on the middle of the current bounds.
        float centerX = (this.left + this.right) / 2;
        float centerY = (this.top + this.bottom) / 2;

        if (this.bitmap == null) {
            // Nothing to draw: undo the save and leave the caller's canvas as it was.
            canvas.restore();
            return;
        }

        // The bitmap is stretched to fill the current bounds.
        Rect destRect = new Rect((int) this.left, (int) this.top, (int) this.right, (int) this.bottom);

        canvas.translate(centerX, centerY);
        // Rotation is stored in radians, so PI/2 becomes 90 degrees here.
        canvas.rotate(this.rotation * 180 / (float) Math.PI);
        canvas.translate(-centerX, -centerY);

        // The matrix repeats the canvas rotation, so handle rectangles built in unrotated
        // coordinates can be mapped to where they appear on screen for the hit tests.
        transformMatrix.reset();
        transformMatrix.preTranslate(centerX, centerY);
        transformMatrix.preRotate(this.rotation * 180 / (float) Math.PI);
        transformMatrix.preTranslate(-centerX, -centerY);

        if (isBordered()) {
            Paint border = new Paint();
            border.setColor(color);
            border.setAlpha(alpha);

            float[] direction = new float[]{0, 1, .5f};
            float light = 0.8f;           // ambient light
            float specular = 3;          // specular highlights
            float blur = 3;               // blur amount
            border.setMaskFilter(new EmbossMaskFilter(direction, light, specular, blur));
            if (this.isDashed()) {
                border.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
            }

            border.setStrokeWidth(this.strokeWidth);

            border.setStyle(Paint.Style.STROKE);

            Path path = new Path();

            if (this.shapeType == 0) {
                // The border sits handlePadding pixels outside the bounds on every side.
                Rect drawRect = new Rect((int) this.left - handlePadding, (int) this.top - handlePadding, (int) this.right + handlePadding, (int) this.bottom + handlePadding);
                canvas.drawRect(drawRect, border);
                if (this.leftHandleBitmap != null) {
                    // A square centred on the border's top-left corner, whose side is the handle
                    // bitmap's width halved with integer division and doubled. That width is used
                    // for the height too.
                    leftHandleRect = new RectF(drawRect.left - this.leftHandleBitmap.getWidth() / 2, drawRect.top - this.leftHandleBitmap.getWidth() / 2, drawRect.left + this.leftHandleBitmap.getWidth() / 2, drawRect.top + this.leftHandleBitmap.getWidth() / 2);
                    canvas.drawBitmap(this.leftHandleBitmap, null, leftHandleRect, null);
                    // Mapped after the draw, because the canvas already applies the rotation.
                    // mapRect stores the axis-aligned box around the rotated square, so the hit
                    // area can be larger than the drawn handle.
                    transformMatrix.mapRect(leftHandleRect);
                }
                if (this.rightHandleBitmap != null) {
                    rightHandleRect = new RectF(drawRect.right - this.rightHandleBitmap.getWidth() / 2, drawRect.top - this.rightHandleBitmap.getWidth() / 2, drawRect.right + this.rightHandleBitmap.getWidth() / 2, drawRect.top + this.rightHandleBitmap.getWidth() / 2);
                    canvas.drawBitmap(this.rightHandleBitmap, null, rightHandleRect, null);
                    transformMatrix.mapRect(rightHandleRect);
                }
            }

            if (this.shapeType != 0) {
                canvas.drawPath(path, border);
            }
        }

        // Drawn after the border and handles, so the bitmap sits on top wherever they overlap.
        canvas.drawBitmap(this.bitmap, null, destRect, this.paint);
        canvas.restore();
    }

    public float getCenterX() {
        return this.centerX;
    }

    public float getCenterY() {
        return this.centerY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean isBordered() {
        return bordered;
    }

    public boolean isDashed() {
        return this.dashed;
    }

    /**
     * Gesture values passed to applyTransform. Each has-flag gates its getter: a scale whose flag
     * is false reads as 1, and a rotation whose flag is false reads as 0. A new Transform
     * therefore yields scale 1 and no rotation until update sets the flags.
     */
    public static class Transform {
        float x, y;
        float scaleX, scaleY, scaleZ;
        float rotation;

        boolean hasScale;
        boolean hasScaleX;
        boolean hasRotation;

        public Transform() {

        }

        public void update(float x, float y, boolean hasScaleX, float scaleX, boolean hasScale, float scaleY, float scaleZ, boolean hasRotation, float rotation) {
            this.x = x;
            this.y = y;

            this.hasScaleX = hasScaleX;
            // A zero scale is stored as 1, so placeItem never receives zero as a size factor.
            this.scaleX = scaleX == 0 ? 1 : scaleX;

            this.hasScale = hasScale;
            this.scaleY = scaleY == 0 ? 1 : scaleY;
            this.scaleZ = scaleZ == 0 ? 1 : scaleZ;

            this.hasRotation = hasRotation;
            this.rotation = rotation;
        }

        /**
         * Leaves the has-flags unchanged, so values set here are read back only if an earlier
         * update turned the flags on.
         */
        protected void updateBasic(float x, float y, float scaleX, float scaleY, float scaleZ, float rotation) {
            this.x = x;
            this.y = y;

            this.scaleX = scaleX == 0 ? 1 : scaleX;
            this.scaleY = scaleY == 0 ? 1 : scaleY;
            this.scaleZ = scaleZ == 0 ? 1 : scaleZ;

            this.rotation = rotation;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getScaleX() {
            return !hasScaleX ? 1 : scaleX;
        }

        public float getScaleY() {
            // getScaleY and getScaleZ share the hasScale flag.
            return !hasScale ? 1 : scaleY;
        }

        public float getScaleZ() {
            return !hasScale ? 1 : scaleZ;
        }

        public float getRotation() {
            return !hasRotation ? 0 : rotation;
        }
    }
}
