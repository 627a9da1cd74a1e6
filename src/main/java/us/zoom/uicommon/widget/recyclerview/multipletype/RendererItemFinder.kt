/*
 * Always asks the generator for the single held renderer's view type, whatever the position or
 * item.
 */
package us.zoom.uicommon.widget.recyclerview.multipletype

class RendererItemFinder<T>(
    generator: ViewTypeGenerator,
    private val renderer: ItemRenderer<T, *>
) : ItemFinder<T>(generator) {

    override fun getItemType(position: Int, item: T): Int {
        return getGenerator().getViewType(renderer)
    }
}
