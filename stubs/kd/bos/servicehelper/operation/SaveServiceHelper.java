package kd.bos.servicehelper.operation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Stand-in for the platform's save service: one in-memory store of saved objects by entity name,
 * in place of the database.
 */
public class SaveServiceHelper {

    public static final Map<String, List<DynamicObject>> STORE = new HashMap<>();
    private static long lastId;

    /** A new object gets the next id; an object saved before is already held. */
    public static void save(DynamicObject[] objects) {
        for (DynamicObject object : objects) {
            if (object.getPkValue() == null) {
                object.set("id", ++lastId);
                STORE.computeIfAbsent(object.getDataEntityType().getName(), k -> new ArrayList<>()).add(object);
            }
        }
    }
}
