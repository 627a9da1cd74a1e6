/*
 * Describes one filter choice: its display resources, type, tag, sort order and a predicate that
 * decides which items pass.
 */
package us.zoom.zmsg.list

interface FilterOption<T> {

    val titleRes: Int

    val type: Int

    val tag: String

    val iconRes: Int

    val sortOrder: Int

    fun accept(item: T): Boolean

    fun matchesItem(item: T): Boolean = accept(item)
}
