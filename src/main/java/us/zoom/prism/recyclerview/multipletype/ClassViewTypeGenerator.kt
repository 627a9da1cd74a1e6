package us.zoom.prism.recyclerview.multipletype

import androidx.recyclerview.widget.RecyclerView

/**
 * Generate view type for each renderer class.
 */
class ClassViewTypeGenerator : ViewTypeGenerator {

    /**
     * Mapping for view type and corresponding class.
     */
    private val viewTypes = HashMap<Class<*>, Int>()

    /**
     * Next view type.
     */
    private var nextViewType = 0

    /**
     * Get view type for [renderer].
     */
    override fun <T, VH : RecyclerView.ViewHolder> getViewType(renderer: ItemRenderer<T, VH>): Int {
        // The key is the renderer's runtime class, so separate instances of one renderer class
        // share a view type.
        return getViewTypeForClass(renderer::class.java)
    }

    /**
     * Get view type for [clazz].
     */
    fun <T, VH : RecyclerView.ViewHolder> getViewTypeForClass(clazz: Class<out ItemRenderer<T, VH>>): Int {
        var viewType = viewTypes[clazz]
        if (viewType == null) {
            viewType = allocateViewType()
            viewTypes[clazz] = viewType
        }
        return viewType
    }

    /**
     * Allocate new view type.
     */
    private fun allocateViewType(): Int {
        // Types are handed out 0, 1, 2… in first-request order and are never reused. They are per
        // generator instance, so two generators can number the same class differently.
        return nextViewType++
    }
}
