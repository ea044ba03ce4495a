package app.util

object ListEmptyChecker {
    /**
     * A null list counts as empty.
     */
    @JvmStatic
    fun isEmpty(list: List<*>?): Boolean {
        return list == null || list.isEmpty()
    }

    /**
     * True when both hold equal elements in the same order, or both are null.
     */
    @JvmStatic
    fun isSame(a: List<*>?, b: List<*>?): Boolean {
        return a == b
    }
}
