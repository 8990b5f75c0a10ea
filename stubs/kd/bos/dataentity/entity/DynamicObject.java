package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.MainEntityType;

/**
 * Stand-in for the platform's data object: an entity type and a map of values, held in memory.
 */
public class DynamicObject {

    private final MainEntityType type;
    private final Map<String, Object> values = new HashMap<>();

    public DynamicObject(String entityName) {
        this.type = new MainEntityType(entityName);
    }

    public MainEntityType getDataEntityType() {
        return type;
    }

    /** A dotted name such as "org.number" reads through the referenced object. */
    public Object get(String name) {
        int dot = name.indexOf('.');
        if (dot < 0) {
            return values.get(name);
        }
        DynamicObject ref = getDynamicObject(name.substring(0, dot));
        return ref == null ? null : ref.get(name.substring(dot + 1));
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    public long getLong(String name) {
        Object value = get(name);
        return value == null ? 0L : ((Number) value).longValue();
    }

    public BigDecimal getBigDecimal(String name) {
        return (BigDecimal) get(name);
    }

    public Date getDate(String name) {
        return (Date) get(name);
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject) get(name);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        return (DynamicObjectCollection) values.computeIfAbsent(name, DynamicObjectCollection::new);
    }

    public Object getPkValue() {
        return values.get("id");
    }
}
