/*
 * Carries out tablet deep links in two ways: fragment requests go to the SimpleActivity proxy, and
 * home-tab requests are routed through ServiceLocator to the chat-in-IM activity route. The tab
 * code is read from the request arguments, translated by TabCodeMapper, and sent together with the
 * whole argument bundle. Routing outcomes come back through the request's arrival and intercept
 * blocks.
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

/**
 * 平板上统一deepLink的跳转执行器
 */
class RealTabletNavigationExecutor: DeepLinkNavigator {
    /**
     * 展示SimpleActiviy
     */
    override fun gotoSimpleActivity(param: FragmentNavigationRequest) {
        SimpleActivityNavProxy.show(param)
    }

    /**
     * 跳转 底部导航的Tab
     */
    override fun gotoTabInHome(param: ContextNavigationRequest) {
        // Only a FragmentActivity or an Application context is accepted; any other context ends
        // the call silently, and neither block is invoked.
        if (param.context !is FragmentActivity && param.context !is Application) {
            return
        }
        // A null args bundle and a missing key both become an empty string before TabCodeMapper
        // runs, and the same args bundle is also attached under mInitTabExtraInHome.
        ServiceLocator.build("/videobox/activity/mmChatInIM")
            .withString("mInitTabCodeInHome",  TabCodeMapper.map(param.args?.getString("mInitTabCodeInHome", "") ?: ""))
            .withFlags(param.flags)
            .withBundle("mInitTabExtraInHome", param.args)
            .navigate(param.context, param.requestCode, object: SimpleNavigationCallback() {
                override fun onFound(fiche: Fiche) {
                    param.onArrivalBlock?.invoke()
                }

                override fun onLost(fiche: Fiche) {
                    // A lost route and an interception are both reported through onInterceptBlock,
                    // with a fixed message when the error has none.
                    param.onInterceptBlock?.invoke(fiche.getError().message ?: "route loss.")
                }

                override fun onIntercept(fiche: Fiche, intercept: Throwable) {
                    param.onInterceptBlock?.invoke(intercept.message?:"route intercepted.")
                }
            })
    }
}
