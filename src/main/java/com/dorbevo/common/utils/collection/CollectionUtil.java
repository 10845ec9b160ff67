package com.dorbevo.common.utils.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtil {
    /**
     * A null collection counts as empty, so callers need no separate null check before either
     * test.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * A null list becomes an empty one, so it can be iterated without a check.
     */
    public static <T> List<T> safeFor(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}
