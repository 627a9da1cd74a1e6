/*
 * Hooks into the pager adapter's lifecycle capping. When a message list fragment or a secondary
 * fragment may go above STARTED, that is to RESUMED, its background is cleared unless its
 * arguments set show_sub_topbar to true.
 */
package us.zoom.zimmsg.teamchat.pager

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.list.AbsSecondaryFragment
import us.zoom.zmsg.view.viewpager.FragmentPagerStateAdapter

class LifecycleStrategy : FragmentPagerStateAdapter.FragmentCallback() {

    override fun getMaxStateEntry(
        fragment: Fragment,
        maxLifecycleState: Lifecycle.State
    ): FragmentPagerStateAdapter.FragmentCallback.Handle {
        if (fragment is MMCommMsgListFragment) {
            if (maxLifecycleState > Lifecycle.State.STARTED) {
                if (fragment.arguments?.getBoolean("show_sub_topbar", false) != true)
                    fragment.clearRootBackground()
            }
        } else if (fragment is AbsSecondaryFragment<*, *>) {
            if (maxLifecycleState > Lifecycle.State.STARTED) {
                if (fragment.arguments?.getBoolean("show_sub_topbar", false) != true)
                    fragment.clearBackground()
            }
        }
        // Nothing is held, so the returned handle's release does nothing.
        return object : FragmentPagerStateAdapter.FragmentCallback.Handle {
            override fun release() = Unit
        }
    }

}
