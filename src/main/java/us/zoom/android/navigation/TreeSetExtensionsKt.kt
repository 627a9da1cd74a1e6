/*
 * Copies the set to a sorted list on every call. An out-of-range position throws
 * IndexOutOfBoundsException.
 */
package us.zoom.android.navigation

import java.util.TreeSet

public fun <T> TreeSet<T>.itemAt(position: Int): T {
    return ArrayList(this)[position]
}
