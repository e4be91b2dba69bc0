/*
 * Keeps a fixed rows-by-columns window of widgets over a longer list of entries and scrolls that
 * window one row of entries at a time. Cells are placed with addCell or setCell. layoutCells then
 * records each slot's bounds in cellBounds and their union in gridBounds. refreshPage, setData and
 * setEntries build items and load the visible slice starting at pageIndex times columns. nextPage,
 * previousPage and popup touches in handleTouch change pageIndex and refill the slots, giving each
 * one its recorded bounds back, so layoutCells must run before any fill or paging call.
 */
package com.game.widget;

import app.Achievement;
import app.GameState;
import app.bag.Inventory;
import app.bag.InventoryEntry;
import com.game.model.Item;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * PageGrid实际上是一个Widget二维数组，管理item和扩展item，支持翻页、高亮等行为
 * 
 *
 */
public final class PagedGrid {
    /**
     * Visible slots indexed [row][column]. setData, redrawPage, handleTouch and the paging methods
     * swap slots for widgets from items or fresh blank Widgets. refreshPage and setEntries instead
     * copy content into the widgets already in place, so those two need every slot filled.
     */
    public Widget cells[][];

    /**
     * Every entry in display order across all pages; the slot at flat index i shows
     * items[pageIndex * columns + i].
     */
    public Widget items[];

    //当前页行和列
    public int cursorRow = 0, cursorCol = 0;

    //当前页索引
    public int pageIndex;

    //网格的id,会设置到每个cell上
    public short gridId;

    //每页的列数
    public int columns;

    //每页的行数
    public int rows;

    //所有cell合并后的边界
    public Bounds gridBounds;

    //每个cell的初始边界
    public Bounds cellBounds[];

    /**
     * Read only by nextPage: when true, moving down from the bottom row scrolls one row or wraps
     * to the top; when false that move changes nothing.
     */
    public boolean wrapAround = true;

    /**
     * Copied into each ItemCell that setData builds, so it must be set before setData to take
     * effect.
     */
    public boolean fillEmpty = true;

    /**
     * Cleared by the constructor and not otherwise read or written in this class.
     */
    public boolean dirty;

    //在PagedGrid外额外绘制的cell
    public Widget extraCells[];

    /**
     * The Hashtable last given to setData, compared by reference. Passing the same table again is
     * ignored unless resetPage is true, even if its contents changed.
     */
    public Hashtable dataMap;

    //处理翻页触摸,提供当前页码
    public Popup popup;

    /**
     * Set by the constructor and not read in this class.
     */
    public boolean ready;

    /**
     * 构造一个rows行columns列的分页网格
     */
    public PagedGrid(int id, int formatWidth, int formatHeight, int extras) {
        // Narrowed to a short; it is passed with each placed cell's column and row to
        // setGridPosition.
        gridId = (short) id;
        columns = formatWidth;
        rows = formatHeight;
        // formatWidth becomes the column count and formatHeight the row count; every slot starts
        // null until addCell or setCell fills it.
        cells = new Widget[rows][columns];

        if (extras > 0) {
            extraCells = new Widget[extras];
        }

        dirty = false;
        pageIndex = 0;
        ready = true;
    }

    /**
     * 查找x，y所在的cell
     * 
     * @param x
     * @param y
     * @return
     */
    public final Widget cellAt(int x, int y) {
        if (cells == null) {
            return null;
        }

        // Scans row by row and returns the first non-null cell whose bounds contain the point, so
        // where bounds overlap the earlier row or column wins.
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                if (cells[i][j] != null && cells[i][j].bounds.contains(x, y)) {
                    return cells[i][j];
                }
            }
        }

        return null;
    }

    //把cell放入第一个空单元格,没有空单元格时返回null
    public final Widget addCell(Widget cell) {
        int i, j;

        // Fills row-major: with 3 columns the fourth call lands in row 1, column 0.
        // setGridPosition receives the column before the row. When every slot is taken the cell is
        // not stored.
        for (j = 0; j < cells.length; j++) {
            for (i = 0; i < cells[j].length; i++) {
                if (cells[j][i] == null) {
                    cells[j][i] = cell;
                    cells[j][i].setGridPosition(gridId, i, j);
                    return cell;
                }
            }
        }

        return null;
    }

    //设置一个cell到i，j
    public final Widget setCell(Widget cell, int i, int j) {
        // Here i is the row and j the column. They are passed swapped so setGridPosition gets
        // column then row, the same order addCell uses. Any cell already in that slot is
        // overwritten.
        cells[i][j] = cell;
        cells[i][j].setGridPosition(gridId, j,i);
        return cell;
    }

    /**
     * 对网格进行布置,确定网格的边界
     */

    public final void layoutCells() {
        int x, y;
        // Slot bounds are captured only on the first call, from the cells present then. A slot
        // that is empty at that moment keeps a null entry, and the fill methods later use that
        // entry for the slot.
        if (cellBounds == null) {
            cellBounds = new Bounds[rows * columns];

            for (int i = 0; i < cellBounds.length; i++) { //以格子数量循环
                // With 4 columns, i = 6 maps to row 1, column 2.
                y = i / columns;//y表示物品的第几行
                x = i % columns;//求模运算,x表示第几列

                if (cells[y][x] != null) {
                    cellBounds[i] = new Bounds(cells[y][x].bounds); //记录每个格子的边界
                }
            }
        }

        if (cells == null) {
            return;
        }

        //求出所有格子合并后的边界
        for (int i = 0; i < cells.length; i++) { //i,j都是索引，j是列，i是行
            for (int j = 0; j < cells[i].length; j++) {
                // gridBounds is created only when null, so calling layoutCells again widens the
                // existing union instead of starting over.
                if (cells[i][j] != null && gridBounds == null) {
                    gridBounds = new Bounds(cells[i][j].bounds);
                } else {
                    if (cells[i][j] != null && gridBounds != null) {
                        gridBounds.set(gridBounds
                                .union(cells[i][j].bounds));
                    }
                }
            }
        }
    }

    /**
     * Loads inventory entries as TextCells into items, using item 0 for the primary list and 1 for
     * the secondary one. It then copies the first screen into the existing slots and resets
     * pageIndex to 0.
     */
    public final void refreshPage(int item) {

        pageIndex = 0; //索引从0重新计算

        //重新加载背包数据
        Inventory inventory = GameState.inventory;
        // Reload runs first so the entry arrays and the counts read below reflect the current
        // inventory.
        inventory.reload();

        //取得对应的物品列表
        InventoryEntry list[] = null;
        switch (item) {
        case 0:
            list = Inventory.primaryEntries;
            break;
        case 1:
            list = Inventory.secondaryEntries;
            break;
        }

        //按id从小到大排序
        if (list != null) {
            // Swaps elements of the Inventory array itself, so the ascending id order stays in
            // that shared array after this call.
            for (int i = 0; i < list.length; i++) {
                for (int j = i + 1; j < list.length; j++) {
                    if (list[i].getId() > list[j].getId()) {//从小到大排序
                        InventoryEntry tmp = list[j];
                        list[j] = list[i];
                        list[i] = tmp;
                    }
                }
            }
        }

        //求出物品的总数
        int listLen = 0;
        switch (item) {
        case 0:
            // items is sized from the sum of the three counts, so that sum must be at least the
            // number of entries with a nonzero id that are added below.
            listLen = inventory.firstPrimaryCount + inventory.secondPrimaryCount + inventory.thirdPrimaryCount;
            break;
        case 1:
            listLen = inventory.firstSecondaryCount + inventory.secondSecondaryCount + inventory.thirdSecondaryCount;
            break;
        }

        items = new Widget[listLen];

        InventoryEntry lists[] = null;
        switch (item) {
        case 0:
            lists = Inventory.primaryEntries;
            break;
        case 1:
            lists = Inventory.secondaryEntries;
            break;
        }

        //用id不为0的物品填充items
        int n = 0;
        for (int i = 0; i < lists.length; i++) {
            // Entries with id 0 are skipped, and n packs the rest into items without gaps.
            if (lists[i].getId() != 0) {
                items[n] = new TextCell(0, 0);
                ((TextCell)items[n]).clear();
                ((TextCell)items[n]).setTitle(lists[i].getName());//设置物品名称
                ((TextCell)items[n]).setDetail(lists[i].getDescription());//设置物品描述
                ((TextCell)items[n]).setColor(lists[i].getColor());//设置颜色
                n++;
            }
        }
        
        //初始化索引,表示当前使用的格子的索引
        n = 0;

        //开始填充物品格子
        for (int y = 0; y < rows; y++) {  //循环行
            for (int x = 0; x < columns; x++) { //循环列

            	// With pageIndex at 0 the data index equals n, the slot's flat index. Slots past
            	// the data are blanked rather than replaced: a typeId 4 cell, handled as an
            	// ItemCell, loses its item, and a typeId 6 TextCell loses its title and detail.
            	if (pageIndex * columns + n >= items.length) {  
                    //没有对应的数据时清空格子
                    if (cells[y][x].typeId() == 4) {
                        ((ItemCell) cells[y][x]).item = null;
                    } else {       //如果当前格是文本格子,那么清空它
                        if (cells[y][x].typeId() == 6) {
                            ((TextCell) cells[y][x]).setTitle(null);
                            ((TextCell) cells[y][x]).setDetail(null);
                        }
                    }


                    cells[y][x].payload = null;
                } else {
                    // Content is copied into the slot's existing widget rather than swapping in
                    // the items widget, so the slot keeps its own object and type.
                    cells[y][x].payload = items[pageIndex * columns + n].payload;

                    if (cells[y][x].typeId() == 4) {//物品格子
                        ((ItemCell) cells[y][x]).item = ((ItemCell) items[pageIndex
                                * columns + n])
                                .getItem();
                    } else {
                        if (cells[y][x].typeId() == 6) {//文本格子
                            ((TextCell) cells[y][x]).clear();
                            ((TextCell) cells[y][x])
                                    .setTitle(((TextCell) items[pageIndex * columns + n]).title);
                            ((TextCell) cells[y][x])
                                    .setDetail(((TextCell) items[pageIndex * columns + n]).getDetail());
                            ((TextCell) cells[y][x])
                                    .setColor(((TextCell) items[pageIndex * columns + n]).getColor());
                        }
                    }

                    // Puts the slot back to the bounds layoutCells recorded for its flat index.
                    cells[y][x].bounds.set(cellBounds[n]);
                }
                
                n++;
            }
        }
    }

    /**
     * Replaces any earlier popup; handleTouch forwards touches to it and reads its page.
     */
    public final void setPopup(int x, int y, String text) {
        popup = new Popup(x, y, text);
    }

    /**
     * 设置网格的数据
     * @param data
     * @param resetPage  为true时即使数据相同也重新设置
     * @param highlight 是否高亮
     */
    public final void setData(Hashtable data, boolean resetPage,
            boolean highlight) {
        // i is shared: it first counts built entries, then serves as the slot index when loading
        // cells, including in the null-data branch where it is still 0.
        int i = 0;
    	//如果页面的数据和需要设置的数据不同
        if (dataMap != data || resetPage) {
            // A new table or a forced reset always starts from the first row of entries.
            pageIndex = 0; //强制设置当页为0
            
            //将动态数据填充进cells
            if (data != null) {
            	
                this.dataMap = data; //存入数据

                // orders holds the widgets in Hashtable enumeration order, which is unspecified,
                // so the sort below is what sets display order.
                Widget orders[] = new Widget[dataMap.size()]; //创建一个空表
                items = new Widget[dataMap.size()];
                Enumeration keys = dataMap.keys(); //获得数据索引表

                int j;
                
                //为空表填充数据
                while (keys.hasMoreElements()) {
                	
                    String elementKey = (String) keys.nextElement();
                    
                    // Keys are cast to String and values to Item; the key is used only for the
                    // lookup.
                    orders[i] = new ItemCell(1, 8,
                            (Item) dataMap.get(elementKey));

                    ((ItemCell) orders[i]).fillEmpty = fillEmpty;
                    ((ItemCell) orders[i]).setHighlight(highlight);
                    
                    i++; //目前已经填充的数据
                }

                //开始排序
                j = 0;
                // Selection sort: each pass takes the unpicked widget with the smallest item order
                // and marks it picked, so orders 5, 2, 9 are taken as 2, 5, 9. The strict
                // comparison keeps the first one found among equal orders, so ties follow
                // enumeration order. Cost grows with the square of the entry count.
                while (j < orders.length) {
                    int min = 0x0FFFFFFF;
                    int idx = 0;

                    for (i = 0; i < orders.length; i++) {
                        if (!orders[i].picked
                                && ((ItemCell) orders[i]).item.getOrder() < min) { //每次选出剩余元素中最小的,从小到大排序
                            min = ((ItemCell) orders[i]).item.getOrder();
                            idx = i;	
                        } 
                    }

                    items[j] = orders[idx];
                    items[j].picked = true;  //标记为已选出
                    j++;//j为新数据节点的索引
                }

                // Loads the first screen by placing the items widgets themselves into the slots,
                // with r as the data index and i as the slot index. The loop stops at the first
                // null slot, leaving later slots untouched.
                i = 0;				//当页开始展示处,pageIndex * columns,默认为0
                for (int r = (pageIndex * columns); r < (pageIndex * columns)
                        + (columns * rows) && cells[i / columns][i % columns] != null; r++, i++) {
                    //判断:当前展示的页面的边界+,<=items的数量(以格子计算)
                    if (pageIndex * columns + i >= items.length) {
                        // Slots past the end of the data get a fresh blank Widget sized to the
                        // recorded slot bounds.
                        cells[i / columns][i % columns] = new Widget();
                        cells[i / columns][i % columns].bounds.set(cellBounds[i]);
                    } else {
                        cells[i / columns][i % columns] = items[r];
                        cells[i / columns][i % columns].bounds.set(cellBounds[i]);
                        cells[i / columns][i % columns]
                                .setColor(items[r].getColor());
                    }
                }
            } 
            //如果设置为空的话
            else {
                // With no data, every slot up to the first null one becomes a blank Widget.
                dataMap = null;

                for (int r = (pageIndex * columns); r < (pageIndex * columns)
                        + (columns * rows) && cells[i / columns][i % columns] != null; r++, i++) {
                    cells[i / columns][i % columns] = new Widget();
                    cells[i / columns][i % columns].bounds.set(cellBounds[i]);
                }
            }
        }
    }

    /**
     * Builds one TextCell per Achievement with color 0x333333, titled with its name plus a status
     * suffix chosen by its achieved flag. It then copies the visible slice into the existing slots
     * as refreshPage does. pageIndex is not reset here, so the slice starts at the current offset.
     */
    public final void setEntries(Vector entries) {
        items = new Widget[entries.size()];

        int i = 0;
        int j = 0;

        //为item填充数据
        for (i = 0; i < (entries.size()); i++) {
            Achievement e = (Achievement) entries.elementAt(i);
            String status = e.achieved ? "(\u5df2\u8fbe\u6210)" : "(\u672a\u8fbe\u6210)";
            items[j] = new TextCell(0, 0);

            ((TextCell) items[j]).clear();
            ((TextCell) items[j]).setTitle(e.name + status);
            ((TextCell) items[j]).setDetail(e.description);
            ((TextCell) items[j]).setColor(0x333333);
            j++;
        }

        i = 0;
        // Here x walks rows and y walks columns; i is the slot's flat index and pageIndex *
        // columns + i is the data index.
        for (int x = 0; x < rows; x++) {
            for (int y = 0; y < columns; y++) {
                if (pageIndex * columns + i >= items.length) {
                    if (cells[x][y].typeId() == 4) {
                        ((ItemCell) cells[x][y]).item = null;
                    } else {
                        if (cells[x][y].typeId() == 6) {
                            ((TextCell) cells[x][y]).setTitle(null);
                            ((TextCell) cells[x][y]).setDetail(null);
                        }
                    }
                    cells[x][y].payload = null;
                } else {
                    cells[x][y].payload = items[pageIndex * columns + i].payload;

                    if (cells[x][y].typeId() == 4) {
                        ((ItemCell) cells[x][y]).item = ((ItemCell) items[pageIndex
                                * columns + i])
                                .getItem();
                    } else {
                        if (cells[x][y].typeId() == 6) {
                            ((TextCell) cells[x][y]).clear();
                            ((TextCell) cells[x][y])
                                    .setTitle(((TextCell) items[pageIndex * columns + i]).title);
                            ((TextCell) cells[x][y])
                                    .setDetail(((TextCell) items[pageIndex * columns + i]).getDetail());
                            ((TextCell) cells[x][y])
                                    .setColor(((TextCell) items[pageIndex * columns + i]).getColor());
                        }
                    }
                    cells[x][y].bounds.set(cellBounds[i]);
                }
                i++;
            }
        }
    }

    /**
     * Returns true whenever the popup handles the touch, whether or not the page changes. On a new
     * page the popup's page becomes pageIndex and the slots are refilled from items, which must
     * already be set.
     */
    public final boolean handleTouch(int x, int y, byte action) {
        boolean ret = false;

        if (popup != null && popup.onTouch(x, y, action)) {
            ret = true;

            if (pageIndex != popup.page) {
                pageIndex = popup.page;

                int i = 0;
                for (int r = (pageIndex * columns); r < (pageIndex * columns)
                        + (columns * rows) && cells[i / columns][i % columns] != null; r++, i++) {
                    if (r >= items.length) {
                        cells[i / columns][i % columns] = new Widget();
                        cells[i / columns][i % columns].bounds.set(cellBounds[i]);
                    } else {
                        cells[i / columns][i % columns] = items[r];
                        cells[i / columns][i % columns].bounds.set(cellBounds[i]);
                        cells[i / columns][i % columns]
                                .setColor(items[r].getColor());
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Stores the cell in the first free extra slot, with its slot number as column and 0 as row.
     * extraCells exists only when the constructor got extras above 0. When every slot is full the
     * cell is not stored but is still returned.
     */
    public final Widget addExtraCell(Widget cell) {
        for (int i = 0; i < extraCells.length; i++) {
            if (extraCells[i] == null) {
                extraCells[i] = cell;
                extraCells[i].setGridPosition(gridId, i, 0);
                break;
            }
        }
        return cell;
    }

    /**
     * Reloads the visible slice for the current pageIndex, stopping at the first null slot; does
     * nothing before items is set.
     */
    public final void redrawPage() {
        if (items == null) {
            return;
        }

        int i = 0;
        for (int r = (pageIndex * columns); r < (pageIndex * columns)
                + (columns * rows) && cells[i / columns][i % columns] != null; r++, i++) {
            if (r >= items.length) {
                cells[i / columns][i % columns] = new Widget();
                cells[i / columns][i % columns].bounds.set(cellBounds[i]);
            } else {
                cells[i / columns][i % columns] = items[r];
                cells[i / columns][i % columns].bounds.set(cellBounds[i]);
                cells[i / columns][i % columns].setColor(items[r].getColor());
            }
        }
    }

    /**
     * Moves the cursor down a row. From the bottom row it scrolls the window down one row of
     * entries or wraps to the top. It returns true when the cursor moves or the window scrolls,
     * and false on a wrap or when there are no items.
     */
    public final boolean nextPage() {
        boolean ret = false;

        int mod = 0;
        // mod is 1 when items does not fill whole rows, counting the partly filled last row.
        if (items != null && items.length % columns != 0) {
            mod = 1;
        }

        if (cursorRow != cells.length - 1) { //如果当前格子的行数不为最后一行

            //下一行当前列的格子不可选时,向左移动一列查找
            if ((cells[cursorRow + 1][cursorCol] == null || !cells[cursorRow + 1][cursorCol]
                    .isSelectable())
                    && !(cursorCol == 0 && cells[cursorRow + 1][cursorCol]
                            .isSelectable())) {
                cursorCol--;
                if (cursorCol <= 0) {
                    cursorCol = 0;
                }

                //仍不可选时,如果再下一行的该列可选,则先下移一行
                if (!cells[cursorRow + 1][cursorCol].isSelectable()) {
                    // If the new column is still unselectable below, the cursor drops an extra row
                    // when the row two below exists and holds a selectable cell there. Together
                    // with the step below, the cursor can then move two rows.
                    if (cells.length > cursorRow + 2
                            && cells[cursorRow + 2][cursorCol] != null
                            && cells[cursorRow + 2][cursorCol].isSelectable()) {
                        cursorRow++;
                    }
                }
            }
            // The cursor moves down only onto a selectable slot; otherwise it stays and false is
            // returned.
            if (cells[cursorRow + 1][cursorCol].isSelectable()) {
                cursorRow++; //跳一行
                ret = true;
            }

            return ret;
        } else {
            // With wrapAround off the bottom row is a dead end: nothing changes, yet the method
            // still returns true.
            if (wrapAround) {
                if ((items == null) || (rows == 0)) {
                    cursorRow = 0;
                    return false;
                }

                // The last offset shows the final row of entries on the bottom row. With 3 columns
                // and 2 rows, 10 items give 1 + 3 - 2 = 2, showing items 6 to 11 with blank slots
                // for 10 and 11. 9 items give 0 + 3 - 2 = 1.
                if (pageIndex >= mod + ((items.length / columns) - rows)) {
                    //已是最后一页,回到第一页
                    pageIndex = 0;

                    int i = 0;
                    for (int r = (pageIndex * columns); r < (pageIndex * columns)
                            + (columns * rows)
                            && cells[i / columns][i % columns] != null; r++, i++) {
                        if (r >= items.length) {
                            if (items != null) {
                                cells[i / columns][i % columns] = new Widget();
                            }
                            cells[i / columns][i % columns].bounds
                                    .set(cellBounds[i]);
                        } else {
                            cells[i / columns][i % columns] = items[r];
                            cells[i / columns][i % columns].bounds
                                    .set(cellBounds[i]);
                            cells[i / columns][i % columns]
                                    .setColor(items[r].getColor());
                        }
                    }

                    // The wrap reloads the first screen and puts the cursor on the top row, but
                    // reports false.
                    cursorRow = 0;
                    return false;
                }

                //如果当前页面不是最后一页
                pageIndex++;
                // Scrolling keeps the cursor on the bottom row, which now shows the newly revealed
                // row of entries.
                int i = 0;
                for (int r = (pageIndex * columns); r < (pageIndex * columns)
                        + (columns * rows)
                        && cells[i / columns][i % columns] != null; r++, i++) {
                    if (r >= items.length) {
                        cells[i / columns][i % columns] = new Widget();
                        cells[i / columns][i % columns].bounds.set(cellBounds[i]);
                    } else {
                        cells[i / columns][i % columns] = items[r];
                        cells[i / columns][i % columns].bounds.set(cellBounds[i]);
                        cells[i / columns][i % columns].setColor(items[r]
                                .getColor());
                    }
                }
            }
        }

        return true;
    }

    /**
     * Moves the cursor up a row, scrolling or wrapping at the top. A single-row grid is left
     * unchanged and false is returned.
     */
    public final boolean previousPage() {
        boolean ret = false;

        if (rows > 1) {
            if (cursorRow != 0) {
                // Steps left while the slot above is empty or unselectable, stopping at column 0.
                // The cursor then moves up even if the slot above column 0 is not selectable.
                while ((cells[cursorRow - 1][cursorCol] == null || !cells[cursorRow - 1][cursorCol]
                        .isSelectable())) {
                    if (cursorCol > 0) {
                        cursorCol--;
                    }

                    if (cursorCol == 0) {
                        break;
                    }
                }

                cursorRow--;
                ret = true;
            } else {
                // Runs at most once because its body returns. It scrolls back one row of entries
                // and refills without stopping at null slots, so every slot must hold a widget.
                while ((pageIndex != 0)) {
                    pageIndex--;
                    int i = 0;
 
                    ret = true;
                    for (int r = (pageIndex * columns); r < (pageIndex * columns)
                            + (columns * rows); r++, i++) {
                        if (r >= items.length) {
                            cells[i / columns][i % columns] = new Widget();
                            cells[i / columns][i % columns].bounds.set(cellBounds[i]);
                        } else {
                            cells[i / columns][i % columns] = items[r];
                            cells[i / columns][i % columns].bounds.set(cellBounds[i]);
                            cells[i / columns][i % columns].setColor(items[r]
                                    .getColor());
                        }
                    }

                    return ret;
                }

                //如果上一页不成立，定位到尾页
                if (items == null) {
                    pageIndex = 0;
                } else {
                    // On the first screen it wraps to the last offset, which is the row count
                    // rounded up minus rows. With 3 columns and 2 rows, 10 items give 4 - 2 = 2,
                    // and 1 item gives 1 - 2 = -1, which is clamped to 0 below. The cursor lands
                    // on the bottom row and the method returns false.
                    pageIndex = ((items.length / columns) + ((items.length
                            % columns == 0) ? 0 : 1)) - rows;
                }

                if (pageIndex < 0) {
                    pageIndex = 0;
                }

                int i = 0;
                for (int r = (pageIndex * columns); r < (pageIndex * columns)
                        + (columns * rows)
                        && cells[i / columns][i % columns] != null; r++, i++) {
                    // With no items the slots keep their widgets and only get their recorded
                    // bounds back.
                    if (items == null || r >= items.length) {
                        if (items != null) {
                            cells[i / columns][i % columns] = new Widget();
                        }
                        cells[i / columns][i % columns].bounds.set(cellBounds[i]);
                    } else {
                        cells[i / columns][i % columns] = items[r];
                        cells[i / columns][i % columns].bounds.set(cellBounds[i]);
                        cells[i / columns][i % columns]
                                .setColor(items[r].getColor());
                    }
                }

                cursorRow = rows - 1;
            }
        }

        return ret;
    }
}
