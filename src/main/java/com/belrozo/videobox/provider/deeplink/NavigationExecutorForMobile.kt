/*
 * Runs navigation on mobile: intent requests go through DeepLinkNavigator's default go2, fragment
 * requests open through SimpleActivityNavProxy, and tab requests route to the chat-in-IM activity
 * with the target tab passed as extras. Results of the tab route are reported back through the
 * request's onArrivalBlock and onInterceptBlock lambdas.
 */
package com.belrozo.videobox.provider.deeplink

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.provider.deeplink2.DeepLinkNavigator
import com.belrozo.videobox.provider.utils.TabCodeMapper
import com.belrozo.videobox.service.proxy.SimpleActivityNavProxy
import us.zoom.bridge.core.Fiche
import us.zoom.bridge.core.ServiceLocator
import us.zoom.bridge.core.interfaces.SimpleNavigationCallback
import us.zoom.module.data.model.navigation.ContextNavigationRequest
import us.zoom.module.data.model.navigation.FragmentNavigationRequest
import us.zoom.module.data.model.navigation.IntentNavigationRequest
import us.zoom.zmsg.provider.mobile.INavigationExecutorForMobile

class NavigationExecutorForMobile : INavigationExecutorForMobile, DeepLinkNavigator {

    override fun go2(param: IntentNavigationRequest) {
        super<DeepLinkNavigator>.go2(param)
    }

    override fun gotoSimpleActivity(param: FragmentNavigationRequest) {
        SimpleActivityNavProxy.show(param)
    }

    override fun gotoTabInHome(param: ContextNavigationRequest) {
        // Only FragmentActivity or Application contexts are routed; any other context returns
        // without navigating and without invoking either callback lambda.
        if (param.context is FragmentActivity || param.context is Application) {
            val context = param.context
            val fiche = ServiceLocator.build("/videobox/activity/mmChatInIM")
                .withFlags(param.flags)
                .apply {
                    // The front-check interceptor is attached only to requests flagged as
                    // redirected by an interceptor.
                    if (param.isRedirectionByInterceptor) {
                        withInterceptor("main_interface_front_check")
                    }
                }
            // A missing args bundle or key yields an empty string, which still goes through
            // TabCodeMapper; the original args also travel along as mInitTabExtraInHome.
            val initTabCodeInHomeFromArgs = param.args?.getString("mInitTabCodeInHome") ?: ""
            val tabCode = TabCodeMapper.map(initTabCodeInHomeFromArgs)
            fiche
                .withString("mInitTabCodeInHome", tabCode)
                .withBundle("mInitTabExtraInHome", param.args)
                .navigate(context, param.requestCode, object : SimpleNavigationCallback() {

                    // Interception and route loss both go to onInterceptBlock, falling back to a
                    // fixed message when the exception carries none.
                    override fun onIntercept(fiche: Fiche, t: Throwable) {
                        param.onInterceptBlock?.invoke(t.message ?: "route intercepted.")
                    }

                    override fun onLost(fiche: Fiche) {
                        param.onInterceptBlock?.invoke(fiche.exception.message ?: "route loss.")
                    }

                    override fun onFound(fiche: Fiche) {
                        param.onArrivalBlock?.invoke()
                    }
                })
        }
    }
}
