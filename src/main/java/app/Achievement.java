/*
 * Holds one achievement's name, description and reached flag; PagedGrid.setEntries turns it into a
 * titled text row.
 */
package app;

/**
 * 成就
 */
public final class Achievement {

    public String name;

    public String description;

    public boolean achieved;

    public Achievement(String name, String description, boolean achieved) {
        this.name = name;
        this.description = description;
        this.achieved = achieved;
    }
}
