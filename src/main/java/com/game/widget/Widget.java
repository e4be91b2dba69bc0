/*
 * Holds the layout, scroll, grid and colour state that every widget shares, with empty paint and
 * touch hooks for subclasses to override. Subclasses replace the placeholder bounds this
 * constructor sets.
 */
package com.game.widget;

import com.game.text.BitmapFont;
import engine.core.gfx.RenderContext;

/**
 * 所有控件的基类. A plain Widget is a blank slot: it has bounds, draws nothing and cannot be
 * selected.
 */
public class Widget {

    //控件共用的字体
    static final BitmapFont FONT = new BitmapFont(14, 14);

    public Bounds bounds;

    public int anchor;

    public boolean visible;

    public int mode;

    public Bounds clipBounds;

    public int offsetX, offsetY;

    public Object payload;

    public boolean picked;

    public int color;

    //所在网格的id和位置
    public short gridId;

    public int column, row;

    public Widget() {
        // Placeholder bounds taken from the table's empty rectangle at the origin.
        bounds = new Bounds(RectFactory.rect(0, 0));
    }

    public void paint(RenderContext g) {
    }

    public void beforePaint() {
    }

    public void afterPaint() {
    }

    /**
     * Clears the scroll offsets and the clip; visible, bounds and colour keep their values.
     */
    public void reset() {
        offsetX = 0;
        offsetY = 0;
        clipBounds = null;
    }

    //action为MotionEvent的action: 0按下, 1抬起, 2移动
    public boolean onTouch(int x, int y, byte action) {
        // False means the widget did not take the touch.
        return false;
    }

    public int typeId() {
        return 0;
    }

    public final void setGridPosition(short gridId, int column, int row) {
        this.gridId = gridId;
        this.column = column;
        this.row = row;
    }

    public boolean isSelectable() {
        return false;
    }

    public final int getColor() {
        return color;
    }

    public final void setColor(int color) {
        this.color = color;
    }
}
