/*
 * Base for app-bridge action handlers that hold at most one app fragment. Binding stores the
 * fragment and mirrors the bind to IGenericAppBridgeActionService when ServiceBridge has one.
 * Unbinding clears it the same way. Subclasses use the stored fragment for FragmentManager lookups
 * and send bridge messages through AppBridgeCenter.
 */
package us.zoom.zmsg.appbridge

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.bridge.BridgeMessage
import us.zoom.module.api.bridge.common.IGenericAppBridgeActionService
import us.zoom.module.api.bridge.interfaces.AppBridgeActionHandler

abstract class SingleAppBridge : AppBridgeActionHandler {

    private var appFragment: Fragment? = null

    protected fun getAppFragment(): Fragment? {
        return appFragment
    }

    protected fun setAppFragment(appFragment: Fragment?) {
        this.appFragment = appFragment
    }

    /**
     * A new bind replaces any earlier fragment without unbinding it.
     */
    override fun bindAppFragment(fragment: Fragment) {
        this.appFragment = fragment
        val service = ServiceBridge.getInstance().getService(IGenericAppBridgeActionService::class.java)
        service?.let {
            it.bindAppFragment(fragment)
        }
    }

    override fun unBindAppFragment() {
        appFragment = null
        val service = ServiceBridge.getInstance().getService(IGenericAppBridgeActionService::class.java)
        service?.let {
            it.unBindAppFragment()
        }
    }

    /**
     * Prefers the hosting activity's manager and falls back to the fragment's parent manager;
     * returns null only when no fragment is bound.
     */
    protected fun getFragmentManager() : FragmentManager?{
        return appFragment?.let {
            it.activity?.supportFragmentManager
                ?: it.parentFragmentManager
        }
    }

    protected fun notifyAppBridgeEvent(response : BridgeMessage?) {
        AppBridgeCenter.getInstance().notifyEvent(response)
    }
}
