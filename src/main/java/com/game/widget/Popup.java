/*
 * A bar that counts pages from presses and leaves the scrolling to its owner, which reads page and
 * writes it back after its own cursor moves.
 */
package com.game.widget;

import engine.core.gfx.RenderContext;

/**
 * 翻页器: shows its text between "<" and ">". A press on its left half turns back a row (not below
 * 0), on its right half on a row; page is the row that PagedGrid.handleTouch scrolls to.
 */
public final class Popup extends Widget {

    public String text;

    public int page;

    public Popup(int x, int y, String text) {
        // Always 160 by 40; placed at 240, 310 it covers x 240 to 399 and y 310 to 349.
        bounds = new Bounds(new short[] { (short) x, (short) y, 160, 40 });
        visible = true;
        this.text = text;
    }

    @Override
    public final boolean onTouch(int x, int y, byte action) {
        if (!bounds.contains(x, y)) {
            return false;
        }
        // Only a press turns the page, but any touch inside returns true, so moves and lifts over
        // the bar are taken as well.
        if (action == 0) {
            // With x 240 and width 160 the split is at 320: a press at 250 goes back and one at
            // 390 goes on.
            if (x < bounds.x + bounds.width / 2) {
                if (page > 0) {
                    page--;
                }
            } else {
                page++;
            }
        }
        return true;
    }

    @Override
    public final void paint(RenderContext g) {
        if (!visible) {
            return;
        }
        int textY = bounds.y + (bounds.height - FONT.getHeight()) / 2;
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height, 0x4A6A8A);
        FONT.drawString(g, "<", bounds.x + 8, textY, 0xFFFFFF);
        FONT.drawString(g, text, bounds.x + (bounds.width - text.length() * FONT.charWidth()) / 2, textY, 0xFFFFFF);
        // The ">" sits 8 pixels in from the right edge, one character width wide.
        FONT.drawString(g, ">", bounds.x + bounds.width - 8 - FONT.charWidth(), textY, 0xFFFFFF);
    }
}
