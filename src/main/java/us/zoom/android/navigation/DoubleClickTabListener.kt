/*
 * Tab click listener that always selects its tab. It calls onDoubleClick when two clicks less than
 * 300 ms apart both land on the already-selected tab.
 */
package us.zoom.android.navigation

import android.view.View
import us.zoom.prism.navigationbar.ZMPrismNavigationBar

class DoubleClickTabListener(
    private val navigationBar: ZMPrismNavigationBar,
    private val prismTabViewData: ZMPrismNavigationBar.NavigationItem,
    private val onDoubleClick: () -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = -1L

    override fun onClick(v: View) {
        if (navigationBar.selectedTab == prismTabViewData) {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < DOUBLE_CLICK_INTERVAL_MS) {
                onDoubleClick()
                // Reset so a third quick click starts a new pair instead of firing again.
                lastClickTime = -1L
            } else {
                lastClickTime = clickTime
            }
        }
        navigationBar.selectItem(prismTabViewData)
    }

    companion object {
        private const val DOUBLE_CLICK_INTERVAL_MS = 300
    }
}
