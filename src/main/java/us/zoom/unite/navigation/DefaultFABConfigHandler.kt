/*
 * Default FAB handler that applies changes to a navigation entry: the icon is set on the page
 * directly, while visibility and label changes only call onSelected and pass neither value on.
 */
package us.zoom.unite.navigation

import android.graphics.drawable.Drawable
import us.zoom.android.navigation.NavigationEntry

class DefaultFABConfigHandler constructor(
    private val page: NavigationEntry,
    logicHook: NavigationHost,
    dataStore: HybridNavigationDataStore
) : BaseFABConfigHandler(logicHook, dataStore) {

    override fun getConfigName(): String {
        return "Default"
    }

    override fun applyShow(show: Boolean) {
        page.onSelected()
    }

    override fun applyAxLabel(axLabel: String) {
        page.onSelected()
    }

    override fun applyIcon(icon: Drawable) {
        page.setIcon(icon)
    }

    companion object {
        private const val TAG = "DefaultFABConfigHandler"
    }
}
