/*
 * Holds tab labels; tabCount is taken from the array at construction and does not follow a later
 * swap of tabNames.
 */
package com.game.widget;

/**
 * TabStrip的配置: how many tabs, and the word on each.
 */
public final class LayoutConfig {

    public int tabCount;

    public String tabNames[];

    public LayoutConfig(String tabNames[]) {
        this.tabNames = tabNames;
        tabCount = tabNames.length;
    }
}
