/*
 * Robolectric tests that build MainActivity with native drawing, render its decor view into a
 * bitmap and check the size, a few pixels and the BagView grid. The bag reads the static Inventory
 * arrays: newGame empties them before every test, and the second test fills them before building
 * the activity. Touches go to the BagView, key presses to the activity, and both are checked
 * through grid.cells titles and grid.cursorRow.
 */
package com.mr.anhei.newcreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.bag.Inventory;
import app.bag.InventoryEntry;
import com.game.widget.TextCell;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The game's start: opens MainActivity and writes what its screen shows to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Before
    public void newGame() {
        // These arrays are static, so without this reset the entries from one test would still be
        // in the bag in the next.
        Inventory.primaryEntries = Inventory.emptySlots();
        Inventory.secondaryEntries = Inventory.emptySlots();
    }

    private static Bitmap shoot(View screen) {
        // ARGB_8888 stores an alpha byte, so getPixel returns opaque values such as 0xFFE8A33C
        // that compare directly with the expected ints.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        return shot;
    }

    @Test
    public void startShowsAnEmptyBag() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity, MainActivity.instance);
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = shoot(screen);
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(640, shot.getWidth());
        assertEquals(360, shot.getHeight());
        assertEquals(0xFFE8A33C, shot.getPixel(225, 10));   // the chosen tab
        assertEquals(0xFF3C5A78, shot.getPixel(325, 10));   // the other tab
        BagView bag = bagOf(activity);
        assertFalse(bag.grid.cells[0][0].isSelectable());
    }

    private static BagView bagOf(MainActivity activity) {
        // Assumes the BagView is the first child of the content frame, or the cast fails.
        return (BagView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String title(BagView bag, int row) {
        return ((TextCell) bag.grid.cells[row][0]).title;
    }

    private static void touch(View view, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void bagListsEntriesSwitchesTabsScrollsAndTurns() {
        // Ids 5 down to 1 go into slots 25, 20, 15, 10 and 5, so row 0 reading 装备1 and row 3
        // reading 装备4 show that the empty slots between them are not listed.
        for (int id = 5; id >= 1; id--) {
            Inventory.primaryEntries[id * 5] = new InventoryEntry(id, "装备" + id, "说明" + id, 0xAA0000);
        }
        Inventory.secondaryEntries[2] = new InventoryEntry(7, "药水", "回复生命", 0x0000AA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        BagView bag = bagOf(activity);

        assertEquals("装备1", title(bag, 0));
        assertEquals("装备4", title(bag, 3));
        Bitmap shot = shoot(screen);
        int red = 0;
        for (int x = 20; x < 200; x++) {
            for (int y = 50; y < 106; y++) {
                int pixel = shot.getPixel(x, y);
                // Since >> binds before &, each channel is (pixel >> 16) & 0xFF; the entry colour
                // 0xAA0000 drawn opaque has red 0xAA > 0x90 and green 0 < 0x60, so it counts.
                red += (pixel >> 16 & 0xFF) > 0x90 && (pixel >> 8 & 0xFF) < 0x60 ? 1 : 0;
            }
        }
        assertTrue(red > 20);

        touch(bag, 370, 20);
        assertEquals("药水", title(bag, 0));
        // The secondary tab holds one entry, so row 1 is an empty, unselectable cell.
        assertFalse(bag.grid.cells[1][0].isSelectable());
        touch(bag, 270, 20);
        assertEquals("装备1", title(bag, 0));

        // After four presses cursorRow is 3 while row 0 has moved from 装备1 to 装备2, so the list
        // scrolled by one entry.
        for (int i = 0; i < 4; i++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        }
        assertEquals(3, bag.grid.cursorRow);
        assertEquals("装备2", title(bag, 0));
        assertEquals("装备5", title(bag, 3));

        touch(bag, 250, 330);
        assertEquals("装备1", title(bag, 0));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(2, bag.grid.cursorRow);
    }
}
