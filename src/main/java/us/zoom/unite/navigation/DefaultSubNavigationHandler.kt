/*
 * Sub-navigation handler for the main top bar: showing or hiding calls the bar's onShown or
 * onHidden, and the chip tab layout is taken from the bar itself.
 */
package us.zoom.unite.navigation

import us.zoom.android.navigation.NavigationBarView
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout

open class DefaultSubNavigationHandler constructor(
    private val topBar: NavigationBarView,
    logicHook: NavigationHost
) : BaseSubNavigationHandler(logicHook) {

    override fun getLogTag(): String {
        return "Default"
    }

    override fun setSubNavigationVisible2(show: Boolean) {
        if (show) {
            topBar.onShown()
        } else {
            topBar.onHidden()
        }
    }

    override fun getSubNavigationView(): ZMPrismChipTabLayout? {
        return topBar.getChipTabLayout()
    }
}
