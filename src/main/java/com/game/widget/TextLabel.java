/*
 * Draws a string with a bitmap font inside the widget's bounds. It centres the text when anchor is
 * 3, and skips hidden, empty or off-range labels.
 */
package com.game.widget;

import com.game.text.BitmapFont;
import engine.core.gfx.RenderContext;

//用于绘制文字信息
public final class TextLabel extends Widget {

    public BitmapFont font;

    public String text;

    public int color;

    public TextLabel(int newPosition,
            int newLayoutTransform, BitmapFont font, int color) {
        this.font = font;
        bounds = new Bounds(RectFactory
                .rect(newPosition, newLayoutTransform));
        anchor = 3;
        visible = true;
        this.color = color;
    }
    
    public TextLabel(int newPosition,
            int newLayoutTransform, BitmapFont font, String text, int color) {
        this.font = font;
        bounds = new Bounds(RectFactory
                .rect(newPosition, newLayoutTransform));
        anchor = 3;
        visible = true;
        this.text = text;
        this.color = color;
    }

    @Override
    public final void reset() {
        super.reset();

        text = null;
    }

    @Override
    public final void paint(RenderContext g) {
        if (!visible || (text == null) || (text == "")) {
            return;
        }

        int x = bounds.x + offsetX;
        int y = bounds.y + offsetY;

        // Skips drawing when the span of half the width either side of x lies wholly at or past
        // 640 or below 0.
        if ((x - (bounds.getWidth() >> 1) >= 640)
                || (((x + (bounds.getWidth() >> 1)) < 0))) {
            return;
        }

        switch (anchor) {
        case 3:
            // Centring assumes every character is charWidth wide: a 100-wide box holding 5
            // characters 12 wide adds (100 - 60) >> 1 = 20 to x. Other anchor values draw at the
            // offset top-left unchanged.
            x = x + (bounds.width - text.length() * font.charWidth() >> 1);
            y = y + (bounds.height - font.getHeight() >> 1);
        }

        font.drawString(g, text, x, y, color);
    }

    public final void setText(String message) {
        text = message;
    }

    @Override
    public final int typeId() {
        return 7;
    }
}
