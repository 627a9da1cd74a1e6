package com.belrozo.videobox.provider.navigation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.bridge.core.Fiche
import us.zoom.bridge.core.ServiceLocator
import us.zoom.bridge.core.interfaces.SimpleNavigationCallback
import us.zoom.bridge.core.interfaces.service.navigation.UriNavigationCallback

/**
 * Opens the page a navigation uri resolved to through the router: the route its path-replace
 * interceptor gave, or, for a home tab (empty route), the tab path itself. The callback hears of
 * the arrival (the page's activity resumed) or the loss (no route, or an interceptor stopped it).
 */
class PageNavigator {
    fun navigate(
        route: String,
        path: String,
        extras: Bundle,
        context: Context?,
        fragment: Fragment?,
        flags: Int,
        requestCode: Int,
        callback: UriNavigationCallback?
    ) {
        val fiche = ServiceLocator.build(route.ifEmpty { path }).withExtras(extras)
        if (flags != 0) {
            fiche.withFlags(flags)
        }
        val routeCallback = object : SimpleNavigationCallback() {
            override fun onLost(fiche: Fiche) {
                callback?.onLoss(fiche.exception?.message)
            }

            override fun onIntercept(fiche: Fiche, exception: Throwable) {
                callback?.onLoss(exception.message)
            }

            override fun onResume(activity: Activity, fiche: Fiche) {
                callback?.onArrival()
            }
        }
        if (fragment != null) {
            fiche.navigation(fragment, requestCode, routeCallback)
        } else {
            fiche.navigate(context, requestCode, routeCallback)
        }
    }
}
