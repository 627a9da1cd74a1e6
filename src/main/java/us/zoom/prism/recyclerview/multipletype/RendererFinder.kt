package us.zoom.prism.recyclerview.multipletype

/**
 * Finder with specific renderer.
 */
class RendererFinder<T>(
    /**
     * View type generator.
     */
    generator: ViewTypeGenerator,
    /**
     * Specific renderer.
     */
    private val renderer: ItemRenderer<T, *>
) : ViewTypeFinder<T>(generator) {

    /**
     * Find view type with specific renderer [renderer].
     */
    override fun findViewType(position: Int, item: T): Int {
        // Ignores position and item: each item maps to this renderer's one view type.
        return generator.getViewType(renderer)
    }
}
