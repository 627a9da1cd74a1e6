/*
 * Holds a reassignable tab index, and the companion reports the default tab, which is 0.
 */
package us.zoom.zimmsg.event

class TabState(var tab: Int) {
    companion object {
        private val defaultTab = 0

        fun getDefaultTab(): Int {
            return defaultTab
        }
    }
}
