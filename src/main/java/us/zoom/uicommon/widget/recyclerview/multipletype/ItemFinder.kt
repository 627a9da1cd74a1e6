/*
 * Maps an item at a given position to a view type, using a held generator.
 */
package us.zoom.uicommon.widget.recyclerview.multipletype

abstract class ItemFinder<T>(private val generator: ViewTypeGenerator) {

    protected fun getGenerator(): ViewTypeGenerator {
        return generator
    }

    abstract fun getItemType(position: Int, item: T): Int
}
