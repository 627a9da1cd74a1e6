/*
 * Supplies RecyclerView holders whose item view is a FrameLayout built in code. The page content
 * goes into container, which returns that same item view.
 */
package us.zoom.zmsg.view.viewpager

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class PageViewHolder private constructor(
    container: FrameLayout
): RecyclerView.ViewHolder(container) {

    companion object {
        fun create(parent: ViewGroup): PageViewHolder {
            val fl = FrameLayout(parent.context).apply {
                // The container fills the parent in both width and height.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Each container gets its own generated id, and view state saving is turned off
                // for the container itself.
                id = ViewCompat.generateViewId()
                isSaveEnabled = false
            }
            return PageViewHolder(fl)
        }
    }

    val container: FrameLayout get() {
        return itemView as FrameLayout
    }
}
