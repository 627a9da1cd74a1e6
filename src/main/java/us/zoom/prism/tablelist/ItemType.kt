/*
 * Pairs a numeric type with the renderer for its element kind.
 */
package us.zoom.prism.tablelist

interface ItemType<E : ListElement> {
    fun getType(): Int
    fun getRenderer(): AccessoryRenderer<E>
}
