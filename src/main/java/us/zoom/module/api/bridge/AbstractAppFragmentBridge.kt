/*
 * Keeps a fragment that bindAppFragment sets and unBindAppFragment clears, and derives a fragment
 * manager from it for subclasses.
 */
package us.zoom.module.api.bridge

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import us.zoom.module.api.bridge.interfaces.AppBridgeActionHandler

abstract class AbstractAppFragmentBridge : AppBridgeActionHandler {

    protected var fragment: Fragment? = null

    /**
     * Uses the activity's manager, or the fragment's parent manager when it has no activity, and
     * is null while nothing is bound.
     */
    protected val fragmentManager: FragmentManager?
        get() {
            return fragment?.let { frag ->
                frag.activity?.supportFragmentManager ?: frag.parentFragmentManager
            }
        }

    override fun bindAppFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun unBindAppFragment() {
        this.fragment = null
    }

}
