/*
 * Routes nav-bar bundle requests to one fixed activity route and hands new-activity requests to
 * SimpleActivityNavProxy. jump reads the target path from the request args and checks it with
 * PageFeatureValidator. It then builds a Fiche carrying the validated code and the original args,
 * navigates, and relays interception, loss and arrival through the request's callback blocks.
 * Requests with an empty path, a rejected path or an unsupported context stop without invoking
 * those blocks.
 */
package com.belrozo.videobox.provider.deeplink2

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.service.proxy.SimpleActivityNavProxy
import us.zoom.bridge.core.Fiche
import us.zoom.bridge.core.ServiceLocator
import us.zoom.bridge.core.interfaces.SimpleNavigationCallback
import us.zoom.core.helper.Logger2
import us.zoom.module.api.navigation.INavBarRouterService
import us.zoom.module.data.model.navigation.BundleNavigationRequest
import us.zoom.module.data.model.navigation.FragmentNavigationRequest

class PageNavProviderForNavBar : INavBarRouterService {

    companion object {
        private const val TAG = "PageNavProviderForNavBar"
    }

    override fun jump(request: BundleNavigationRequest) {
        val path = request.args?.getString("bridgeCore/fragmentPath")
        if (path.isNullOrEmpty()) {
            Logger2.error(TAG, "[jump] path is empty, so exit navigation process.")
            return
        }

        Logger2.info(TAG, "[jump] target path[$path]")
        val context = request.context
        // Any other context type falls through silently, with no log and no callback.
        if (context is FragmentActivity || context is Application) {
            val currentTabCode = PageFeatureValidator.resolvePath(path)
            if (currentTabCode.isNullOrEmpty()) {
                Logger2.error(TAG, "[jump] no permission to jump to $path")
                return
            }

            val fiche = ServiceLocator.build("/videobox/activity/mmChatInIM")
            // Only requests redirected by an interceptor add the named check to the route.
            if (request.isRedirectionByInterceptor) {
                fiche.withCheck("main_interface_front_check")
            }
            fiche.withString("mInitTabCodeInHome", currentTabCode)
                .withBundle("mInitTabExtraInHome", request.args)
                .navigate(context, request.requestCode, object : SimpleNavigationCallback() {
                    override fun onIntercept(fiche: Fiche, t: Throwable) {
                        request.onInterceptBlock?.invoke(t.message ?: "route intercepted.")
                    }

                    override fun onLost(fiche: Fiche) {
                        // A lost route reports through the same intercept block as an
                        // interception, using the fiche's exception message or a fixed fallback.
                        request.onInterceptBlock?.invoke(fiche.exception.message ?: "route loss.")
                    }

                    override fun onFound(fiche: Fiche) {
                        request.onArrivalBlock?.invoke()
                    }
                })
        }
    }

    override fun openNewActivity(request: FragmentNavigationRequest) {
        SimpleActivityNavProxy.show(request)
    }

}
