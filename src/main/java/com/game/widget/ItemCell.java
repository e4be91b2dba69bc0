/*
 * Draws one item slot, shifted by the widget's scroll offsets; PagedGrid.setData fills these cells
 * and, as the tests show, keeps reusing the same cell objects as it scrolls.
 */
package com.game.widget;

import com.game.model.Item;
import engine.core.gfx.RenderContext;

/**
 * 物品格子: its item as a block of the item's colour with the name in white; a grey block when
 * empty and fillEmpty is set; a gold frame when highlighted. Selectable while it holds an item.
 */
public final class ItemCell extends Widget {

    public Item item;

    public boolean fillEmpty;

    public boolean highlight;

    public ItemCell(int position, int layoutTransform, Item item) {
        bounds = new Bounds(RectFactory.rect(position, layoutTransform));
        visible = true;
        this.item = item;
    }

    public final Item getItem() {
        return item;
    }

    public final void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    @Override
    public final void paint(RenderContext g) {
        if (!visible) {
            return;
        }
        // Unlike Button, the scroll offsets move the drawing while bounds stay fixed.
        int x = bounds.x + offsetX;
        int y = bounds.y + offsetY;
        if (item != null) {
            g.fillRect(x, y, bounds.width, bounds.height, item.getColor());
            // The name starts 4 pixels in from the cell's top-left corner.
            FONT.drawString(g, item.getName(), x + 4, y + 4, 0xFFFFFF);
        } else if (fillEmpty) {
            // With no item and fillEmpty off, nothing is drawn, so the background shows through.
            g.fillRect(x, y, bounds.width, bounds.height, 0x9A9A9A);
        }
        if (highlight) {
            // Drawn last so the frame lies over the fill; its 2-pixel stroke sits inside the cell,
            // so a cell at x 0 has gold at x 1.
            g.drawRect(x, y, bounds.width, bounds.height, 0xFFD700);
        }
    }

    @Override
    public final boolean isSelectable() {
        return item != null;
    }

    @Override
    public final int typeId() {
        return 4;
    }
}
