package kd.tmc.fbp.common.util;

import java.util.Collection;

/**
 * Stand-in for the treasury base's emptiness check: null, blank text and an empty collection.
 */
public class EmptyUtil {

    public static boolean isEmpty(Object value) {
        return value == null || value instanceof String && ((String) value).trim().isEmpty()
                || value instanceof Collection && ((Collection<?>) value).isEmpty();
    }

    public static boolean isNoEmpty(Object value) {
        return !isEmpty(value);
    }
}
