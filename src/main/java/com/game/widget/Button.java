/*
 * Draws a button from its bounds, state and label; TabStrip builds its tabs from these, setting
 * label and state.
 */
package com.game.widget;

import engine.core.gfx.RenderContext;

/**
 * 按钮: a solid block with a word on it, amber when chosen (state 1) and slate blue otherwise.
 */
public final class Button extends Widget {

    public int style;

    public int state;

    public String label;

    public Button(int position, int layoutTransform) {
        bounds = new Bounds(RectFactory.rect(position, layoutTransform));
        // Anchor 3 combines the HCENTER and VCENTER bits of RenderContext's anchor scheme.
        anchor = 3;
        visible = true;
    }

    public final void setStyle(int style) {
        this.style = style;
    }

    public final void setState(int state) {
        this.state = state;
    }

    @Override
    public final void paint(RenderContext g) {
        if (!visible) {
            return;
        }
        // Scroll offsets are not applied here, so a button always draws exactly at its bounds.
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height, state == 1 ? 0xE8A33C : 0x3C5A78);
        g.drawRect(bounds.x, bounds.y, bounds.width, bounds.height, 0x1E2D3C);
        if (label != null) {
            // In a 100 by 32 button a two-character label is 28 pixels wide, so it starts at x +
            // 36 and y + 9.
            FONT.drawString(g, label, bounds.x + (bounds.width - label.length() * FONT.charWidth()) / 2,
                    bounds.y + (bounds.height - FONT.getHeight()) / 2, state == 1 ? 0x1E1E1E : 0xFFFFFF);
        }
    }
}
