/*
 * Base tab-page fragment that hands its content and lifecycle to a FrontLineBaseLogic built by the
 * subclass's initUniteLogic. The logic is created in onAttach, or later in onCreate or
 * onCreateView if it is still null, and each lifecycle callback is forwarded to it. JSON
 * parameters arrive as tab actions or as a one-shot argument and are sent to the logic as JS
 * events.
 */
package us.zoom.frontline.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.android.navigation.LoginStateListener
import us.zoom.business.tab.JsonTabActionData
import us.zoom.business.tab.TabActionData
import us.zoom.business.tab.TabPageCallback
import us.zoom.business.tab.ZMTabAction
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.fragment.ZMILazyLoadFragment
import us.zoom.unite.navigation.HybridNavigationHandler2
import us.zoom.unite.navigation.HybridNavigationHost

abstract class ZmFrontLineBaseFragment : ZMILazyLoadFragment(), TabPageCallback,
    HybridNavigationHost, LoginStateListener {
    companion object {
        private const val TAG = "ZmFrontLineBaseFragment"
    }

    /**
     * Null until onAttach runs; getHybridNavigationHandler, onCreate and onCreateView dereference
     * it with !!.
     */
    protected var uniteLogic: FrontLineBaseLogic? = null

    protected abstract fun initUniteLogic(): FrontLineBaseLogic
    protected abstract fun getModule(): String


    /**
     * Throws if it is called before uniteLogic has been set.
     */
    override fun getHybridNavigationHandler(): HybridNavigationHandler2 =
        uniteLogic!!.navigationUniteHandler


    override fun lazyLoadData() {
        Logger2.log(TAG, "lazyLoadData() called}")
        uniteLogic?.executeBusinessForNavigate()
    }

    override fun onAttach(context: Context) {
        super<ZMILazyLoadFragment>.onAttach(context)
        uniteLogic = initUniteLogic()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate and onCreateView both make sure the logic exists, whichever of them runs first.
        if (uniteLogic == null) {
            uniteLogic = initUniteLogic()
        }
        uniteLogic!!.onCreate(savedInstanceState)
        // Registers the default navigation callback for the subclass's module name, right after
        // the logic's own onCreate.
        uniteLogic!!.navigationUniteHandler.useDefaultCallback(getModule())


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (uniteLogic == null) {
            uniteLogic = initUniteLogic()
        }

        return uniteLogic!!.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // The logic is torn down before the superclass's destroy runs; onDestroyView keeps the
        // same order.
        uniteLogic?.onDestroy()
        super<ZMILazyLoadFragment>.onDestroy()
    }

    override fun onDestroyView() {
        uniteLogic?.onDestroyView()
        super<ZMILazyLoadFragment>.onDestroyView()
    }

    override fun onZMTabHandleTabAction(action: ZMTabAction?, actionData: TabActionData?): Boolean {
        // The insets listener is attached on every tab action, before the action data is checked.
        onActivated()
        if (actionData is JsonTabActionData) {
            val jsonParam = actionData.jsonParam
            if (StringUtils.isEmptyOrNull(jsonParam)) {
                return false
            }

            // If the fragment is not resumed, the parameter goes to setJsonParam and false is
            // returned. The log text says detached, but the test is isResumed.
            if (!this.isResumed) {
                uniteLogic?.setJsonParam(jsonParam!!)
                Logger2.log(
                    TAG,
                    "onZMTabHandleTabAction() fragment detached, action = [${action}], actionData = [${actionData}]"
                )
                return false
            }

            // A JS event fires, and true is returned, only for a resumed fragment with a non-empty
            // JSON parameter.
            uniteLogic?.triggerJsEvent(jsonParam!!)
            return true
        }
        return false
    }

    /**
     * The tab layout status is active.
     */
    private fun onActivated() {
        uniteLogic?.attachInsetsListener()
    }

    override fun onLoggedIn() {
        Logger2.log(TAG, "onLoggedIn() called}")
        // Only login is passed to the lazy-load helper; onLoggedOut does nothing.
        lazyLoadHelper.setLoggedIn(true)
    }

    override fun onLoggedOut() {

    }

    override fun onPause() {
        super.onPause()
        uniteLogic?.onPause()
    }

    override fun onResume() {
        super.onResume()
        uniteLogic?.onResume()

        // The argument is removed once sent, so the event is sent only on the first resume that
        // finds it.
        val flwJsonParam = arguments?.getString("flwJsonParam")
        if (!StringUtils.isEmptyOrNull(flwJsonParam)) {
            arguments?.remove("flwJsonParam")
            uniteLogic?.triggerJsEvent(flwJsonParam!!)
        }
    }
}
