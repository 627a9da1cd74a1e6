/*
 * Contract for the floating action button's visibility, icon, accessibility label and click
 * handling.
 */
package us.zoom.unite.navigation

import android.graphics.drawable.Drawable

/**
 * Interface for FAB operations
 */
interface FabCallbacks {
    fun setFabVisible(show: Boolean)
    fun setFabIcon(icon: Drawable)
    fun setFabAxLabel(axLabel: String)
    fun onFloatingActionClicked()
}
