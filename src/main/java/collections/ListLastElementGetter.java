package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ListLastElementGetter {
    /**
     * Null for an empty list.
     */
    public static final Object getLast(List list) {
        return CollectionsKt.lastOrNull(list);
    }
}
