package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment

/**
 * Implementers must supply getFragment and getName; every other method defaults to doing nothing.
 */
interface NavigationEntry {
    fun getFragment(): Fragment?

    val name: Int

    fun setIcon(icon: Drawable) {}

    fun onSelected() {}

    fun onDeselected() {}

    fun onRelease() {}

    fun open() {}

    /** Shows the page's chrome again for the content's current state (after the content changed). */
    fun refresh() {}
}
