/*
 * Builds the bag screen once: a title, an icon, two tabs, and a four-row text grid with a page
 * turner. It draws all of it in the game's fixed coordinates, scaled to the view. Touches are
 * mapped back into those coordinates and offered first to the tabs, then to the grid, and a change
 * of tab reloads the list. After every grid move the turner's page is set to the grid's page, so
 * the two stay in step.
 */
package com.mr.anhei.newcreate;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.game.text.BitmapFont;
import com.game.widget.Bounds;
import com.game.widget.ImageSprite;
import com.game.widget.LayoutConfig;
import com.game.widget.PagedGrid;
import com.game.widget.RectFactory;
import com.game.widget.TabStrip;
import com.game.widget.TextCell;
import com.game.widget.TextLabel;

import engine.core.gfx.RenderContext;
import engine.core.gfx.Texture;

/**
 * 背包界面: the bag's two lists on the game's 640 x 360 screen, scaled to the view's size. Touches
 * go to the tabs and the page turner, the d-pad's down and up keys move through the list.
 */
public final class BagView extends View
{
    final TextLabel title = new TextLabel(2, 0, new BitmapFont(18, 18), "背包", 0x3A2A1A);

    final ImageSprite icon = new ImageSprite(new Texture("/bag.png"));

    final TabStrip tabs = new TabStrip(new LayoutConfig(new String[] { "装备", "道具" }));

    //一列四行的文本列表
    final PagedGrid grid = new PagedGrid(1, 1, 4, 0);

    public BagView(Context context)
    {
        super(context);
        // Focus is needed for onKeyDown to receive the d-pad keys.
        setFocusable(true);
        setFocusableInTouchMode(true);
        icon.bounds.set(new Bounds(RectFactory.rect(3, 0)));
        for (int row = 0; row < grid.rows; row++)
        {
            grid.addCell(new TextCell(4, row));
        }
        grid.layoutCells();
        grid.setPopup(240, 310, "翻页");
        // The screen starts on the first tab with that tab's list loaded.
        tabs.selectTab(0);
        showList(0);
    }

    //用标签页对应的列表填充网格
    private void showList(int tab)
    {
        // The cursor goes back to the top row for the new list.
        grid.cursorRow = 0;
        grid.refreshPage(tab);
        grid.redrawPage();
        // The turner keeps its own page count, so it is brought into line with the grid here.
        grid.popup.page = grid.pageIndex;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int saved = canvas.save();
        // On a 1280 by 720 view the scale is 2, so a 600-pixel list row draws 1200 pixels wide.
        canvas.scale(getWidth() / 640f, getHeight() / 360f);
        // A new RenderContext for each frame, which saves the canvas and resets the clip to the
        // whole screen.
        RenderContext g = new RenderContext(canvas);
        g.fillRect(0, 0, 640, 360, 0xF2E8D5);
        title.paint(g);
        icon.paint(g);
        tabs.paint(g);
        for (int row = 0; row < grid.rows; row++)
        {
            grid.cells[row][0].paint(g);
        }
        // The cursor frame is drawn after the rows so that it lies on top of them.
        Bounds cursor = grid.cells[grid.cursorRow][grid.cursorCol].bounds;
        g.drawRect(cursor.x, cursor.y, cursor.width, cursor.height, 0xC04020);
        grid.popup.paint(g);
        canvas.restoreToCount(saved);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The inverse of the drawing scale: on a 1280 by 720 view, a touch at (640, 360) becomes
        // (320, 180).
        int x = (int) (event.getX() * 640 / getWidth());
        int y = (int) (event.getY() * 360 / getHeight());
        byte action = (byte) event.getActionMasked();
        // Remembered so that the list reloads only when the touch actually changes the tab.
        int tab = tabs.selectedIndex;
        if (tabs.onTouch(x, y, action))
        {
            if (tabs.selectedIndex != tab)
            {
                showList(tabs.selectedIndex);
            }
        }
        else
        {
            grid.handleTouch(x, y, action);
        }
        invalidate();
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
        {
            grid.nextPage();
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
        {
            grid.previousPage();
        }
        else
        {
            // Other keys go to View's own handling.
            return super.onKeyDown(keyCode, event);
        }
        grid.popup.page = grid.pageIndex;
        invalidate();
        return true;
    }
}
