/*
 * Treats null and zero length alike in three overloads, so callers can test an object array, a
 * float array or a collection in one call without a separate null check.
 */
package common.util;

import java.util.Collection;

/**
 * Null-or-empty checks.
 */
public class ArrayUtils {

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(float[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
