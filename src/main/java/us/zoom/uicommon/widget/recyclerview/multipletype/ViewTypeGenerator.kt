package us.zoom.uicommon.widget.recyclerview.multipletype

import androidx.recyclerview.widget.RecyclerView

/**
 * Maps a renderer class to an integer view type. Renderers are stored under this value, so
 * distinct renderer classes need distinct values.
 */
interface ViewTypeGenerator {

    /**
     * Generate a view type for itemRenderer by its class
     *
     * @param renderer look up view type
     * @return an id to identify what layout to show
     */
    fun <T, VH : RecyclerView.ViewHolder> getViewType(renderer: ItemRenderer<T, VH>): Int {
        // Keys on the runtime class, so two instances of one renderer class get the same view
        // type.
        return getViewType(renderer::class.java)
    }

    /**
     * Generate a view type for itemRenderer by its class
     *
     * @param clazz look up view type
     * @return an id to identify what layout to show
     */
    fun <T, VH : RecyclerView.ViewHolder> getViewType(clazz: Class<out ItemRenderer<T, VH>>): Int

}
