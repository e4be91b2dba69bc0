/*
 * Keeps the slot lists in static arrays, so every Inventory and every screen reads the same slots.
 * The per-section counts belong to each instance and change only when reload runs.
 */
package app.bag;

/**
 * 背包: two lists of fixed slots, each in three equal sections. Empty slots hold id 0, so a new
 * game's bag is empty.
 */
public final class Inventory {

    //每个列表的格子数
    public static final int SLOTS = 30;

    /**
     * Static and reassignable: the widget tests swap in fresh arrays before each case so that no
     * items carry over between them.
     */
    public static InventoryEntry primaryEntries[] = emptySlots();

    public static InventoryEntry secondaryEntries[] = emptySlots();

    //每个区中已占用的格子数
    public int firstPrimaryCount, secondPrimaryCount, thirdPrimaryCount;

    public int firstSecondaryCount, secondSecondaryCount, thirdSecondaryCount;

    //重新统计各区的物品数量
    public final void reload() {
        firstPrimaryCount = count(primaryEntries, 0);
        secondPrimaryCount = count(primaryEntries, 1);
        thirdPrimaryCount = count(primaryEntries, 2);
        firstSecondaryCount = count(secondaryEntries, 0);
        secondSecondaryCount = count(secondaryEntries, 1);
        thirdSecondaryCount = count(secondaryEntries, 2);
    }

    private static int count(InventoryEntry list[], int section) {
        // Sections are thirds of the list: with 30 slots, section 0 is slots 0 to 9, section 1 is
        // slots 10 to 19 and section 2 is slots 20 to 29.
        int size = list.length / 3;
        int n = 0;
        for (int i = section * size; i < (section + 1) * size; i++) {
            if (list[i].getId() != 0) {
                n++;
            }
        }
        return n;
    }

    public static InventoryEntry[] emptySlots() {
        InventoryEntry slots[] = new InventoryEntry[SLOTS];
        for (int i = 0; i < slots.length; i++) {
            // Every slot gets a real entry and never null, because count calls getId on each one.
            slots[i] = new InventoryEntry(0, null, null, 0);
        }
        return slots;
    }
}
