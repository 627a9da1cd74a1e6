package us.zoom.prism.recyclerview.multipletype

/**
 * View type finder.
 */
abstract class ViewTypeFinder<T>(protected val generator: ViewTypeGenerator) {

    /**
     * Find view type for [item].
     */
    abstract fun findViewType(position: Int, item: T): Int
}
