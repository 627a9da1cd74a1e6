/*
 * Base for navigation requests that open the page registered at mPath. Pages open either as a
 * fragment placed in a host's container or through UiRouterV2Service, with flags, request code,
 * router type, fragment and arguments taken from the Host. Subclasses check the param with
 * isParamValid and fill a Bundle. They then call afterLoaingArguments, which navigates or hands
 * the bundle to a custom block, then runs and clears onCompleted.
 */
package us.zoom.zimmsg.navigation2

import android.content.Intent
import android.os.Bundle
import us.zoom.bridge.core.ServiceLocator
import us.zoom.bridge.core.interfaces.NavigationCallback
import us.zoom.core.helper.Logger2 as ZoomLogger
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.navigation.UiRouterV2Service
import us.zoom.module.data.model.NavigationParams
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation2.Host
import us.zoom.zmsg.navigation2.Key
import us.zoom.zmsg.navigation2.base.NavigationBase
import us.zoom.zmsg.navigation2.base.NavigationParam
import us.zoom.zmsg.navigation2.base.request.NavRequest

abstract class RouterNavigation protected constructor(
    routerPath: String
) : NavigationBase(routerPath) {

    override val messageApp: MessengerInstance
        get() = MessengerModule.getInstance()

    /**
     * Navigate to the designated HostView
     * [host] : The host descriptor which describe where the page will be shown
     * [bundle] : The argument to be sent to the target page
     */
    protected fun navigateToHost(host: Host, bundle: Bundle) {
        // A fragment host uses its own fm when set and otherwise the activity's
        // supportFragmentManager, so activity must be non-null whenever fm is null.
        if (host.isFragmentHost) {
            val fiche = ServiceLocator.build(mPath)
            fiche.withFragmentManager(host.fm ?: (host.activity!!.supportFragmentManager))
                .withContainerId(host.containerId).withExtras(bundle).navigate(null)
        } else {
            val uiRouterService =
                ServiceLocator.getService(UiRouterV2Service::class.java)
            // When no UiRouterV2Service is registered, this branch does nothing and no page opens.
            uiRouterService?.let {
                val routerNavParam = NavigationParams(host.activity)
                // only set FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP on tablet
                if (ZmDeviceUtils.isTabletNew()) {
                    routerNavParam.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                // Host flags are added after the device-dependent ones.
                routerNavParam.addFlags(host.flags)
                routerNavParam.setRequestCode(host.requestCode)
                routerNavParam.setRouterType(routerType)
                host.fragment?.let { fragment ->
                    routerNavParam.setFragment(fragment)
                }
                // The caller's bundle is changed in place: it gains an "originalPath" entry
                // holding mPath, which createRouterNavParam does not add.
                bundle.putString("originalPath", mPath)
                routerNavParam.setArguments(bundle)
                uiRouterService.nav(mPath, null, routerNavParam)
            }
        }
    }

    /**
     * Convenience function for creating NavigationParams object
     */
    @JvmOverloads
    protected fun createRouterNavParam(
        host: Host,
        bundle: Bundle,
        intentFlagBlock: ((NavigationParams) -> Unit)? = null
    ): NavigationParams {
        return NavigationParams(host.activity).run {
            // A supplied intentFlagBlock replaces the tablet default entirely; it runs before the
            // host flags, request code, router type, fragment and arguments are set, so those are
            // applied after whatever the block sets.
            if (intentFlagBlock == null) {
                // only set FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP on tablet
                if (ZmDeviceUtils.isTabletNew()) {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
            } else {
                intentFlagBlock(this)
            }

            addFlags(host.flags)
            setRequestCode(host.requestCode)
            setRouterType(routerType)
            host.fragment?.let { setFragment(it) }
            setArguments(bundle)
            this
        }
    }

    /**
     * Convenience function for navigating using a NavigationParams object
     */
    protected fun navigateWithParam(uiRouterNavParam: NavigationParams) {
        val uiRouterNav: UiRouterV2Service? = ServiceLocator.getService(
            UiRouterV2Service::class.java
        )
        // A missing router service makes this a silent no-op.
        uiRouterNav?.nav(mPath, null, uiRouterNavParam)
    }

    protected open fun validateParam(param: NavigationParam<out Key>?): Boolean {
        // Logs and returns false so the caller can stop before reading key or host.
        if (!isParamValid(param)) {
            ZoomLogger.error("IMThreadsChatNavRequest", "Invalid mParam.")
            return false
        }
        return true
    }

    /**
     * this can be used to overwrite original navigate logic.
     */
    @JvmOverloads
    protected open fun afterLoaingArguments(
        request: NavigationParam<out Key>,
        bundle: Bundle,
        customNavigateBlock: ((Bundle) -> Unit)?,
        navigationCallback: NavigationCallback? = null
    ): Bundle {
        // A custom block takes over navigation completely, and navigationCallback is then not
        // used.
        if(customNavigateBlock != null)
            customNavigateBlock(bundle)
        else {
            // isParamValid requires both key and host to be non-null, so this holds only when the
            // param was validated first.
            val host = request.key.host!!
            createRouterNavParam(
                host,
                bundle
            ).let {
                it.setNavigationCallback(navigationCallback)
                navigateWithParam(it)
            }
        }
        // Without a completion handler set beforehand, the router2NavCompleted default is used; it
        // runs only when this object is a NavRequest. It is then cleared, so the next navigation
        // starts with no handler.
        if (onCompleted == null) {
            onCompleted = router2NavCompleted()
        }
        if (this is NavRequest<*, *>) {
            onCompleted!!.invoke(this)
        }
        onCompleted = null
        return bundle
    }

    /**
     * this can be used to overwrite original parameter validation logic.
     */
    open fun isParamValid(param: NavigationParam<out Key>?): Boolean {
        // True only when param, its key and the key's host are all non-null; a null param gives
        // false.
        return param?.run { param.key != null && param.key!!.host != null }
            ?: false
    }
}
