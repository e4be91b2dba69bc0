/*
 * Lays text out on a fixed grid and leaves each glyph's drawing to RenderContext.drawString, with
 * height used as the text size.
 */
package com.game.text;

import engine.core.gfx.RenderContext;

/**
 * 等宽字体: every character takes one cell of charWidth by height, drawn from the top left.
 */
public final class BitmapFont {

    private final int charWidth;

    private final int height;

    public BitmapFont(int charWidth, int height) {
        this.charWidth = charWidth;
        this.height = height;
    }

    public final int charWidth() {
        return charWidth;
    }

    public final int getHeight() {
        return height;
    }

    public final void drawString(RenderContext g, String text, int x, int y, int color) {
        for (int i = 0; i < text.length(); i++) {
            // Character i starts at x + i * charWidth, so with charWidth 14 the third character
            // begins 28 pixels right of x, however wide its glyph is.
            g.drawString(String.valueOf(text.charAt(i)), x + i * charWidth, y, height, color);
        }
    }
}
