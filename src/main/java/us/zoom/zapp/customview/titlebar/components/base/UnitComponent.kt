package us.zoom.zapp.customview.titlebar.components.base

import android.view.ViewGroup

/**
 * A component shown on a title bar.
 */
interface UnitComponent {

    /**
     * To clear its resources.
     */
    fun clear()

    /**
     * To attach the view of the component to a parent view.
     *
     * @param parent the parent of a view
     * @param style  the [ComponentState]
     */
    fun attach(parent: ViewGroup, style: ComponentState)

    /**
     * To update the component with a new style.
     *
     * @param newStyle the [ComponentState]
     */
    fun update(newStyle: ComponentState)
}
