package kd.bos.orm.query;

import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Stand-in for the platform's query filter. Equality ("=") is the only comparison used.
 */
public class QFilter {

    private final String property;
    private final Object value;

    public QFilter(String property, String compare, Object value) {
        this.property = property;
        // The compare argument is ignored here, unlike the platform's QFilter, which applies it.
        this.value = value;
    }

    public QFilter[] toArray() {
        return new QFilter[] { this };
    }

    public boolean test(DynamicObject object) {
        return Objects.equals(object.get(property), value);
    }
}
