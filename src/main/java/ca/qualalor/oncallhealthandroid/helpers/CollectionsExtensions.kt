/*
 * Like indexOfFirst, but returns null instead of -1 when nothing matches.
 */
package ca.qualalor.oncallhealthandroid.helpers

inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    return when (val i = indexOfFirst(predicate)) {
        -1 -> null
        else -> i    }
}
