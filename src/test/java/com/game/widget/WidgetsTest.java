/*
 * Draws widgets onto a real 640 by 360 bitmap and reads the pixels back. It also drives PagedGrid
 * through the bag's static slot lists, which every test starts empty. The cases cover sprite
 * clipping, label centring and reset, tab layout and touch, grid building and hit tests, list
 * filling in id order, cursor movement with scrolling and wrap-around, the page turner, item
 * placement from a Hashtable, and achievement rows.
 */
package com.game.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.Achievement;
import app.bag.Inventory;
import app.bag.InventoryEntry;
import com.game.model.Item;
import com.game.text.BitmapFont;
import engine.core.gfx.RenderContext;
import engine.core.gfx.Texture;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Canvas drawing real, so getPixel returns what was painted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private final Bitmap screen = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);

    /**
     * JUnit builds a new test object for each method, so every test gets a fresh bitmap and
     * context.
     */
    private final RenderContext g = new RenderContext(new Canvas(screen));

    /** How many pixels of the rectangle from (x0, y0) to (x1, y1) hold argb exactly. */
    private int count(int argb, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                // An exact ARGB match, so anti-aliased edge pixels of a slightly different shade
                // are not counted.
                n += screen.getPixel(x, y) == argb ? 1 : 0;
            }
        }
        return n;
    }

    @Before
    public void newGame() {
        // The slot arrays are static, so without this reset the items placed by one test would
        // appear in the next.
        Inventory.primaryEntries = Inventory.emptySlots();
        Inventory.secondaryEntries = Inventory.emptySlots();
    }

    @Test
    public void imageSpriteDrawsCentredWithinItsBoundsAndTheClip() {
        ImageSprite sprite = new ImageSprite(new Texture("/bag.png"));
        sprite.bounds.set(100, 100, 20, 20);
        // The clip ends at x 105, inside the sprite's bounds of 100 to 120.
        g.setClip(0, 0, 105, 360);
        sprite.paint(g);
        // the 32 x 32 image centred on (110, 110) would cover 94..126
        assertEquals(0xFF8B5A2B, screen.getPixel(102, 110));
        // x 97 lies inside the image but left of the bounds, and x 110 lies inside the bounds but
        // right of the clip, so both stay blank.
        assertEquals(0, screen.getPixel(97, 110));
        assertEquals(0, screen.getPixel(110, 110));
        // the caller's clip is back in force after paint
        assertArrayEquals(new short[] { 0, 0, 105, 360 }, RenderContext.getClip());
    }

    @Test
    public void textLabelDrawsItsTextCentredInItsColourUntilReset() {
        TextLabel label = new TextLabel(2, 0, new BitmapFont(18, 18), "背包", 0xFF0000);
        label.paint(g);
        // bounds 16,6,180,32: two 18-pixel characters start at 16 + (180 - 36) / 2 = 88
        assertTrue(count(0xFFFF0000, 88, 13, 124, 31) > 20);
        // Red appears only between 88 and 124, the span of the two characters.
        assertEquals(0, count(0xFFFF0000, 16, 6, 88, 38) + count(0xFFFF0000, 125, 6, 196, 38));

        // After reset and a cleared screen, the label draws no red at all.
        label.reset();
        screen.eraseColor(0);
        label.paint(g);
        assertEquals(0, count(0xFFFF0000, 16, 6, 196, 38));
    }

    @Test
    public void tabStripLaysOutItsTabsAndATouchChoosesOne() {
        TabStrip tabs = new TabStrip(new LayoutConfig(new String[] { "装备", "道具", "任务" }));
        // the strip is 270,6,100,32: three tabs of its width centred on x 320
        assertEquals(3, tabs.buttons.length);
        // Tab 0 starts at 320 - 150 = 170, and tab 2 at 170 + 2 * 100 = 370.
        assertEquals(170, tabs.buttons[0].bounds.x);
        assertEquals(370, tabs.buttons[2].bounds.x);
        assertEquals("道具", tabs.buttons[1].label);

        // x 320 falls in tab 1's span of 270 to 369, so the press selects tab 1 and only that
        // tab's state becomes 1.
        assertTrue(tabs.onTouch(320, 20, (byte) 0));
        assertEquals(1, tabs.selectedIndex);
        assertEquals(0, tabs.buttons[0].state);
        assertEquals(1, tabs.buttons[1].state);
        assertEquals(0, tabs.buttons[2].state);
        tabs.paint(g);
        // Pixel 175 lies in unselected tab 0 and pixel 275 in selected tab 1, so their fills
        // differ.
        assertNotEquals(screen.getPixel(175, 10), screen.getPixel(275, 10));
        // The white pixels in tab 0 come from its unselected label.
        assertTrue(count(0xFFFFFFFF, 170, 6, 270, 38) > 0);

        // touches below the strip, or beside every tab, choose nothing
        assertFalse(tabs.onTouch(320, 60, (byte) 0));
        // x 600 is past the last tab, which ends at 470.
        assertFalse(tabs.onTouch(600, 20, (byte) 0));
        assertEquals(1, tabs.selectedIndex);
    }

    private static Widget slot(int x, int y) {
        // A plain Widget serves as a blank, unselectable 64 by 64 slot.
        Widget slot = new Widget();
        slot.bounds.set(x, y, 64, 64);
        return slot;
    }

    @Test
    public void gridIsBuiltAndFindsTheCellUnderAPoint() {
        PagedGrid grid = new PagedGrid(7, 2, 2, 1);
        // addCell fills the places row by row: the second cell lands in column 1 and the third in
        // row 1.
        Widget first = grid.addCell(slot(0, 0));
        Widget second = grid.addCell(slot(64, 0));
        Widget third = grid.addCell(slot(0, 64));
        Widget last = grid.setCell(slot(64, 64), 1, 1);
        // With all four places taken, addCell returns null.
        assertNull(grid.addCell(slot(0, 0)));
        assertEquals(1, second.column);
        assertEquals(1, third.row);
        assertEquals(7, last.gridId);
        // Extra cells sit outside the grid proper; cellAt at an extra cell's position finds
        // nothing.
        Widget extra = grid.addExtraCell(slot(200, 0));
        assertSame(extra, grid.extraCells[0]);

        grid.layoutCells();
        // Four 64-pixel slots in a square make the grid 128 by 128.
        assertEquals(128, grid.gridBounds.width);
        assertEquals(128, grid.gridBounds.height);
        assertSame(first, grid.cellAt(10, 10));
        assertSame(last, grid.cellAt(100, 100));
        assertNull(grid.cellAt(200, 10));
    }

    /** One column of text cells, one a row of the bag screen's layout. */
    private static PagedGrid textGrid(int rows) {
        PagedGrid grid = new PagedGrid(1, 1, rows, 0);
        for (int row = 0; row < rows; row++) {
            // Row r takes the r-th list rectangle from RectFactory's position 4.
            grid.addCell(new TextCell(4, row));
        }
        grid.layoutCells();
        return grid;
    }

    private static String title(PagedGrid grid, int row) {
        return ((TextCell) grid.cells[row][0]).title;
    }

    @Test
    public void refreshPageListsEachInventoryListInIdOrder() {
        // Slots 25, 3 and 14 hold ids 9, 2 and 5, so id order gives 盾, 甲, 剑 whatever the slot
        // order.
        Inventory.primaryEntries[25] = new InventoryEntry(9, "剑", "锋利", 0xAA0000);
        Inventory.primaryEntries[3] = new InventoryEntry(2, "盾", "坚固", 0x0000AA);
        Inventory.primaryEntries[14] = new InventoryEntry(5, "甲", "厚重", 0x00AA00);
        Inventory.secondaryEntries[29] = new InventoryEntry(4, "药", "回血", 0x333333);
        PagedGrid grid = textGrid(4);

        grid.refreshPage(0);
        assertEquals("盾", title(grid, 0));
        assertEquals("甲", title(grid, 1));
        assertEquals("剑", title(grid, 2));
        assertEquals("坚固", ((TextCell) grid.cells[0][0]).getDetail());
        assertEquals(0x0000AA, grid.cells[0][0].getColor());
        // Three items fill three of the four rows, and the fourth row has no title.
        assertNull(title(grid, 3));

        // the cursor stops above the emptied last row
        assertTrue(grid.nextPage());
        assertTrue(grid.nextPage());
        // Two moves take the cursor to row 2, the last filled row; a third move returns false and
        // leaves the cursor there.
        assertFalse(grid.nextPage());
        assertEquals(2, grid.cursorRow);

        // Tab 1 reads the secondary list, where slot 29 holds the only item.
        grid.refreshPage(1);
        assertEquals("药", title(grid, 0));
        assertNull(title(grid, 1));
    }

    @Test
    public void cursorMovesScrollsAndWrapsBothWays() {
        for (int id = 1; id <= 3; id++) {
            // Ids 1 to 3 go in slots 7, 14 and 21 and are shown two rows at a time.
            Inventory.primaryEntries[id * 7] = new InventoryEntry(id, "item" + id, "", 0);
        }
        PagedGrid grid = textGrid(2);
        grid.refreshPage(0);

        // In a two-row grid the first move only moves the cursor down.
        assertTrue(grid.nextPage());
        assertEquals(1, grid.cursorRow);
        // At the bottom row the next move scrolls by one row, so page 1 shows item2 at the top.
        assertTrue(grid.nextPage());
        assertEquals(1, grid.pageIndex);
        assertEquals("item2", title(grid, 0));
        // Past the last item the cursor wraps to the top of page 0 and nextPage returns false.
        assertFalse(grid.nextPage());
        assertEquals(0, grid.pageIndex);
        assertEquals(0, grid.cursorRow);
        assertEquals("item1", title(grid, 0));

        // Moving up from the top wraps to the bottom of the last page and again returns false.
        assertFalse(grid.previousPage());
        assertEquals(1, grid.pageIndex);
        assertEquals(1, grid.cursorRow);
        assertTrue(grid.previousPage());
        assertEquals(0, grid.cursorRow);
        // With the cursor on the top row, moving up scrolls back by one row.
        assertTrue(grid.previousPage());
        assertEquals(0, grid.pageIndex);
        assertEquals("item1", title(grid, 0));
    }

    @Test
    public void pageTurnerTurnsTheGridAndRedrawKeepsThePage() {
        for (int id = 1; id <= 3; id++) {
            Inventory.primaryEntries[id] = new InventoryEntry(id, "item" + id, "", 0);
        }
        PagedGrid grid = textGrid(2);
        grid.refreshPage(0);
        // The turner at 240, 310 is 160 wide, so it splits at x 320.
        grid.setPopup(240, 310, "翻页");

        // A touch outside the turner is not handled.
        assertFalse(grid.handleTouch(10, 10, (byte) 0));
        // A press on the left half at page 0 stays at page 0 yet still counts as handled.
        assertTrue(grid.handleTouch(250, 320, (byte) 0));
        assertEquals(0, grid.pageIndex);
        // A press on the right half turns to page 1 and scrolls the grid with it.
        assertTrue(grid.handleTouch(390, 320, (byte) 0));
        assertEquals(1, grid.pageIndex);
        assertEquals("item2", title(grid, 0));

        // redrawPage fills the rows from pageIndex as it stands, here set back to 0 by hand.
        grid.pageIndex = 0;
        grid.redrawPage();
        assertEquals("item1", title(grid, 0));
        assertEquals("item2", title(grid, 1));
    }

    @Test
    public void setDataPlacesItemsInOrderAndScrollsAPartlyFilledLastRow() {
        // Two columns and one row, so each page shows two items.
        PagedGrid grid = new PagedGrid(2, 2, 1, 0);
        grid.addCell(slot(0, 0));
        grid.addCell(slot(64, 0));
        grid.layoutCells();
        // The Hashtable's iteration order is not the item order, so setData has to sort by
        // getOrder.
        Hashtable data = new Hashtable();
        data.put("b", new Item(2, "B", 0x00AA00));
        data.put("c", new Item(3, "C", 0x0000AA));
        data.put("a", new Item(1, "A", 0xAA0000));

        // setData replaces the slots with ItemCells that keep the slots' bounds, as cell 1's x of
        // 64 shows.
        grid.setData(data, false, true);
        ItemCell first = (ItemCell) grid.cells[0][0];
        assertEquals("A", first.getItem().getName());
        assertEquals("B", ((ItemCell) grid.cells[0][1]).getItem().getName());
        assertEquals(64, grid.cells[0][1].bounds.x);
        first.paint(g);
        // Pixel (32, 50) lies in A's fill, below its name.
        assertEquals(0xFFAA0000, screen.getPixel(32, 50));
        // The first cell is highlighted: its gold frame covers x 0 to 2, so x 1 is gold.
        assertEquals(0xFFFFD700, screen.getPixel(1, 32));

        // three items in rows of two: the last row holds C and a blank slot
        assertTrue(grid.nextPage());
        assertEquals("C", ((ItemCell) grid.cells[0][0]).getItem().getName());
        assertFalse(grid.cells[0][1].isSelectable());
        // Scrolling past C wraps back to the first row, which reuses the same cell object.
        assertFalse(grid.nextPage());
        assertSame(first, grid.cells[0][0]);
    }

    @Test
    public void setEntriesMarksEachAchievement() {
        PagedGrid grid = textGrid(2);
        Vector entries = new Vector();
        entries.add(new Achievement("初战", "击败第一个敌人", true));
        entries.add(new Achievement("收藏家", "集齐一套装备", false));
        // Each title gets a mark showing whether the achievement is reached, and the description
        // becomes the detail.
        grid.setEntries(entries);
        assertEquals("初战(已达成)", title(grid, 0));
        assertEquals("收藏家(未达成)", title(grid, 1));
        assertEquals("集齐一套装备", ((TextCell) grid.cells[1][0]).getDetail());
    }
}
