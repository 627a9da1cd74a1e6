package us.zoom.prism.recyclerview.multipletype

import androidx.recyclerview.widget.RecyclerView

/**
 * A generator to generate view type for renderer.
 */
interface ViewTypeGenerator {

    /**
     * Generate view type for [renderer].
     */
    fun <T, VH : RecyclerView.ViewHolder> getViewType(renderer: ItemRenderer<T, VH>): Int
}
