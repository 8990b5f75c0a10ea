package kd.bos.dataentity.entity;

import java.util.ArrayList;

/**
 * Stand-in for the platform's entry collection: a list of the rows of one entry.
 */
public class DynamicObjectCollection extends ArrayList<DynamicObject> {

    private final String entryName;

    public DynamicObjectCollection(String entryName) {
        this.entryName = entryName;
    }

    public DynamicObject addNew() {
        DynamicObject row = new DynamicObject(entryName);
        add(row);
        return row;
    }
}
