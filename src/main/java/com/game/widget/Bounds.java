/*
 * Rectangle in screen pixels used for widget layout, hit tests and anchoring; intersect and union
 * return new objects and leave both inputs unchanged.
 */
package com.game.widget;

/**
 * 控件的矩形边界. bottom is y + height, kept in step by set.
 */
public final class Bounds {

    /**
     * The fields are public, but writing y or height directly leaves bottom stale, and contains,
     * intersect, union and anchorPoint all read bottom.
     */
    public int x, y, width, height, bottom;

    /**
     * Expects at least four values, in the order x, y, width, height.
     */
    public Bounds(short[] rect) {
        set(rect[0], rect[1], rect[2], rect[3]);
    }

    public Bounds(Bounds other) {
        set(other);
    }

    public final void set(Bounds other) {
        set(other.x, other.y, other.width, other.height);
    }

    public final void set(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        bottom = y + height;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final boolean contains(int px, int py) {
        // Half-open: a 64-wide box at x 0 contains x 63 but not x 64.
        return px >= x && px < x + width && py >= y && py < bottom;
    }

    //两个矩形的交集,不相交时宽高为0
    public final Bounds intersect(Bounds b) {
        int left = Math.max(x, b.x);
        int top = Math.max(y, b.y);
        int right = Math.min(x + width, b.x + b.width);
        int down = Math.min(bottom, b.bottom);
        // For 0,0,10,10 and 5,5,10,10 this gives 5,5,5,5; boxes that do not meet get a width or
        // height of 0 at the clamped corner.
        return rect(left, top, Math.max(0, right - left), Math.max(0, down - top));
    }

    //包含两个矩形的最小矩形
    public final Bounds union(Bounds b) {
        int left = Math.min(x, b.x);
        int top = Math.min(y, b.y);
        return rect(left, top, Math.max(x + width, b.x + b.width) - left, Math.max(bottom, b.bottom) - top);
    }

    //锚点坐标 {x, y}, 如17为上边中点
    public final short[] anchorPoint(int anchor) {
        int px = x;
        int py = y;
        if ((anchor & 1) != 0) {
            px += width / 2;
        } else if ((anchor & 8) != 0) {
            px += width;
        }
        if ((anchor & 2) != 0) {
            py += height / 2;
        } else if ((anchor & 32) != 0) {
            py = bottom;
        }
        return new short[] { (short) px, (short) py };
    }

    private static Bounds rect(int x, int y, int width, int height) {
        // Values are narrowed to short here, so results must stay within -32768 to 32767.
        return new Bounds(new short[] { (short) x, (short) y, (short) width, (short) height });
    }
}
