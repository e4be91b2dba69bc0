/*
 * Draws a two-line text row for lists, shifted by the scroll offsets; PagedGrid fills in title,
 * detail and colour, and a null title marks a row with nothing in it.
 */
package com.game.widget;

import engine.core.gfx.RenderContext;

/**
 * 文本格子: a title over a detail line, both in the cell's colour. Selectable while it has a
 * title.
 */
public final class TextCell extends Widget {

    public String title;

    private String detail;

    public TextCell(int position, int layoutTransform) {
        bounds = new Bounds(RectFactory.rect(position, layoutTransform));
        visible = true;
    }

    /**
     * Clearing the title also makes the cell unselectable.
     */
    public final void clear() {
        title = null;
        detail = null;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final String getDetail() {
        return detail;
    }

    @Override
    public final void paint(RenderContext g) {
        if (!visible) {
            return;
        }
        // Text starts 8 pixels in from the cell's corner.
        int x = bounds.x + offsetX + 8;
        int y = bounds.y + offsetY + 8;
        if (title != null) {
            FONT.drawString(g, title, x, y, color);
        }
        if (detail != null) {
            // The detail sits one font height plus 10 below the title: 24 pixels lower with the
            // shared 14-pixel font.
            FONT.drawString(g, detail, x, y + FONT.getHeight() + 10, color);
        }
    }

    @Override
    public final boolean isSelectable() {
        return title != null;
    }

    @Override
    public final int typeId() {
        return 6;
    }
}
