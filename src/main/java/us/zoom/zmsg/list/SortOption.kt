/*
 * Describes one sort choice: its type, tag, title resource, order, and the Comparator that ranks
 * items.
 */
package us.zoom.zmsg.list

interface SortOption<T> {

    fun getType(): Int

    fun getTag(): String

    fun getSortTitleRes(): Int

    fun getOrder(): Int

    fun getComparator(): Comparator<T>

}
