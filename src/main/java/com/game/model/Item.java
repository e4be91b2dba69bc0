/*
 * Immutable item for ItemCell; PagedGrid.setData sorts items by getOrder, so orders 1, 2 and 3
 * fill the cells in that sequence whatever order the Hashtable gives.
 */
package com.game.model;

/**
 * 物品: its place in a sorted list, its name and its colour (0xRRGGBB).
 */
public final class Item {

    private final int order;

    private final String name;

    private final int color;

    public Item(int order, String name, int color) {
        this.order = order;
        this.name = name;
        this.color = color;
    }

    public final int getOrder() {
        return order;
    }

    public final String getName() {
        return name;
    }

    public final int getColor() {
        return color;
    }
}
