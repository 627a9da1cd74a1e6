/*
 * Sub-navigation handler that finds its chip tab layout in the host UI's sub-navigation container
 * and toggles it between VISIBLE and GONE.
 */
package us.zoom.unite.navigation

import android.view.View
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout

open class DetailSubNavigationHandler constructor(
    logicHook: NavigationHost
) : BaseSubNavigationHandler(logicHook) {

    private val logicHook2: NavigationHost = logicHook

    override fun getLogTag(): String {
        return "Detail"
    }

    override fun setSubNavigationVisible2(show: Boolean) {
        // Does nothing when the container is missing or is not a ZMPrismChipTabLayout.
        getSubNavigationView()?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun getSubNavigationView(): ZMPrismChipTabLayout? {
        val v = logicHook2.uniteUi.getSubNavigationContainer()
        return (v as? ZMPrismChipTabLayout)
    }
}
