/*
 * Immutable contents of one bag slot; PagedGrid.refreshPage lists the non-empty entries in id
 * order, using the name as a row's title, the description as its detail and the colour as the cell
 * colour.
 */
package app.bag;

/**
 * 背包中的一格. Id 0 is an empty slot.
 */
public final class InventoryEntry {

    private final int id;

    private final String name;

    private final String description;

    private final int color;

    public InventoryEntry(int id, String name, String description, int color) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.color = color;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    public final int getColor() {
        return color;
    }
}
