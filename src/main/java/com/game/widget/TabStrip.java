/*
 * Lays out a row of buttons, one per configured tab, and tracks the selected one. Each button
 * takes the strip's own size, and the row is centred on the strip. onTouch hit-tests the buttons
 * and calls selectTab, which gives the chosen button state 1 and the rest state 0.
 */
package com.game.widget;

import engine.core.gfx.RenderContext;

/**
 * tab形式标签，很多按钮组成的一个容器
 * 
 *
 */
public final class TabStrip extends Widget {

    Button buttons[];

    LayoutConfig config;

    /**
     * 当前选中的tab
     */
    public int selectedIndex = -1;

    /**
     * 创建一个tab
     */
    public TabStrip(LayoutConfig config) {
        this.config = config;
        bounds = new Bounds(RectFactory.rect(20, 2));
        anchor = 3;
        visible = true;
        buttons = new Button[this.config.tabCount];
        final short centerX = bounds.anchorPoint(17)[0];
        final short centerY = bounds.anchorPoint(17)[1];
        // With width 100, 3 tabs and centerX 320, startOffsetX is 320 - 150 = 170, so buttons
        // start at 170, 270 and 370. config.tabNames needs at least tabCount entries.
        final int startOffsetX = centerX - (buttons.length * bounds.getWidth() >> 1);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new Button(20, 2); //创建一个button
            buttons[i].bounds.set(startOffsetX + i * bounds.getWidth(), centerY, bounds.getWidth(), bounds.getHeight()); //设置button的位置
            buttons[i].setStyle(1);
            buttons[i].label = this.config.tabNames[i]; //按钮上的文字
        }
    }

    public final void selectTab(int cursor) {
        // selectedIndex starts at -1, so the first in-range call always applies; repeats and
        // out-of-range indexes change nothing.
        if (buttons == null || selectedIndex == cursor
                || ((cursor < 0) || cursor >= buttons.length)) {
            return;
        }

        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setState(0);
        }
        buttons[cursor].setState(1);
        selectedIndex = cursor;
    }

    @Override
    public final void paint(RenderContext g) {
        //渲染所有的button
        for (int i = 0; buttons != null && i < buttons.length; i++) {
            buttons[i].paint(g);
        }
    }

    @Override
    public final boolean onTouch(int x, int y, byte action) {
        if (y < bounds.y || y > bounds.bottom) {
            return false;
        }

        for (int i = 0; buttons != null && i < buttons.length; i++) {
            if (buttons[i].bounds.contains(x, y)) {
                selectTab(i);
                return true;
            }
        }

        return false;
    }
}
