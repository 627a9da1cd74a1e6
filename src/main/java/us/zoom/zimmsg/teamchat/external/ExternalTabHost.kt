/*
 * Exposes a host's tab strip and top bar, either of which may be absent.
 */
package us.zoom.zimmsg.teamchat.external

import android.view.View
import us.zoom.prism.topbar.ZMPrismDefaultTopBar

interface ExternalTabHost {
    fun getTabLayout(): View?
    fun getTopBarView(): ZMPrismDefaultTopBar?
}
