/*
 * Base for app-bridge action handlers that keep a stack of nested app fragments. The most recently
 * bound fragment is treated as current for FragmentManager lookups, and events go through
 * AppBridgeCenter.
 */
package us.zoom.zmsg.appbridge

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.Stack
import us.zoom.module.api.bridge.BridgeMessage
import us.zoom.module.api.bridge.interfaces.AppBridgeActionHandler

abstract class StackAppBridge : AppBridgeActionHandler  {

    private val mFragmentStack = Stack<Fragment>()

    fun getCurrentFragment(): Fragment? {
        return if (mFragmentStack.isNotEmpty()) mFragmentStack.peek() else null
    }

    override fun bindAppFragment(fragment: Fragment) {
        mFragmentStack.push(fragment)
    }

    /**
     * Stack.pop throws EmptyStackException when the stack is empty, so each unbind must follow a
     * matching bind.
     */
    override fun unBindAppFragment() {
        mFragmentStack.pop()
    }

    /**
     * Same lookup as in SingleAppBridge, applied to the top of the stack.
     */
    protected fun getFragmentManager() : FragmentManager?{
        val currentFragment = getCurrentFragment()
        return currentFragment?.let {
            it.activity?.supportFragmentManager ?: it.parentFragmentManager
        }
    }

    protected fun notifyAppBridgeEvent(response : BridgeMessage?) {
        AppBridgeCenter.getInstance().notifyEvent(response)
    }

}
