/*
 * Wraps one Canvas: the constructor saves the canvas state, and every setClip rolls back to that
 * save before clipping afresh. Every colour is forced opaque, and text and rectangles share one
 * Paint whose style is set on each call.
 */
package engine.core.gfx;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 游戏的绘图表面: a 640 x 360 surface over an Android Canvas, in the manner of J2ME's Graphics.
 * Anchors are HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32, colours are 0xRRGGBB, and
 * one clip is in force at a time: setClip replaces it rather than intersecting.
 */
public final class RenderContext {

    /**
     * Static, so getClip reports the clip recorded by the most recent setClip on any
     * RenderContext.
     */
    private static short[] clip = { 0, 0, 640, 360 };

    private final Canvas canvas;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The canvas state to roll back to; setClip undoes anything clipped since the constructor ran.
     */
    private final int saveCount;

    public RenderContext(Canvas canvas) {
        this.canvas = canvas;
        saveCount = canvas.save();
        setClip(0, 0, 640, 360);
    }

    //当前裁剪区域 {x, y, w, h}
    public static short[] getClip() {
        // Returns a copy, so callers can keep it to restore later without it changing under them.
        return new short[] { clip[0], clip[1], clip[2], clip[3] };
    }

    public final void setClip(int x, int y, int w, int h) {
        canvas.restoreToCount(saveCount);
        canvas.save();
        canvas.clipRect(x, y, x + w, y + h);
        clip = new short[] { (short) x, (short) y, (short) w, (short) h };
    }

    public final void drawImage(Texture image, int x, int y, int anchor) {
        int w = image.bitmap.getWidth();
        int h = image.bitmap.getHeight();
        // The anchor flags shift the image: with HCENTER and VCENTER (3), a 32 by 32 image at
        // (110, 110) starts at (94, 94).
        if ((anchor & 1) != 0) {
            x -= w / 2;
        } else if ((anchor & 8) != 0) {
            x -= w;
        }
        if ((anchor & 2) != 0) {
            y -= h / 2;
        } else if ((anchor & 32) != 0) {
            y -= h;
        }
        canvas.drawBitmap(image.bitmap, x, y, null);
    }

    public final void fillRect(int x, int y, int w, int h, int color) {
        paint.setStyle(Paint.Style.FILL);
        // Alpha is forced to full, so 0xRRGGBB values always draw opaque.
        paint.setColor(0xFF000000 | color);
        canvas.drawRect(x, y, x + w, y + h, paint);
    }

    //画边框
    public final void drawRect(int x, int y, int w, int h, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(0xFF000000 | color);
        // A 2-pixel stroke centred on a line inset by 1 covers exactly the outer 2 pixels of the
        // box.
        canvas.drawRect(x + 1, y + 1, x + w - 1, y + h - 1, paint);
    }

    //以(x, y)为左上角绘制文字
    public final void drawString(String text, int x, int y, int size, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF000000 | color);
        paint.setTextSize(size);
        // ascent is negative, so subtracting it moves the baseline down until the top of the text
        // sits at y.
        canvas.drawText(text, x, y - paint.ascent(), paint);
    }
}
