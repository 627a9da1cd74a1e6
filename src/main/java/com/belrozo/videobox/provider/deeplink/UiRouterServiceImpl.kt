/*
 * Offers two routing entry points. The alias form resolves a path through ZmUiMapperRepo and sends
 * a NavigationRequest through UiNavigationServiceProxy. The target form builds a
 * UriNavigationRequest and hands it to the UriNavigationService found by ServiceLocator. Both
 * report results to the callback stored in NavigationParams.
 */
package com.belrozo.videobox.provider.deeplink

import android.content.Intent
import com.belrozo.videobox.provider.utils.ZmUiMapperRepo
import us.zoom.bridge.core.ServiceLocator
import us.zoom.bridge.core.interfaces.service.navigation.NavigationTarget
import us.zoom.bridge.core.interfaces.service.navigation.UriNavigationCallback
import us.zoom.bridge.core.interfaces.service.navigation.UriNavigationRequest
import us.zoom.bridge.core.interfaces.service.navigation.UriNavigationService
import us.zoom.libtools.ZmBaseApplication
import us.zoom.module.api.navigation.IUiRouterService
import us.zoom.module.api.navigation.proxy.UiNavigationServiceProxy
import us.zoom.module.data.model.NavigationParams
import us.zoom.module.data.model.NavigationRequest

class UiRouterServiceImpl: IUiRouterService {
    override fun go(pathAlias: String, param: NavigationParams) {
        with(ZmUiMapperRepo) {
            // The alias is resolved to a real path.
            val path = getPath(pathAlias)
            // path!! throws for an alias with no mapping, so an unknown alias ends in an exception
            // rather than a failure callback. A missing context falls back to the application
            // instance, which must not be null either. The request gets a copy of the caller's
            // intent.
            UiNavigationServiceProxy.navigate(
                path!!,
                NavigationRequest(param.getContext() ?: ZmBaseApplication.getInstance()!!, param.isSingleTop(), param.getRequestCode(), param.getFlags(), NavigationCallbackAdapter(param)).let { req ->
                    req.setIntent(Intent(param.getIntent()))
                    // setFragment is called only when a fragment is present.
                    param.getFragment()?.let { frag ->
                        req.setFragment(frag)
                    }
                    return@let req
                }
            )
        }
    }

    override fun go(
        navigationUri: NavigationTarget,
        param: NavigationParams,
    ) {
        // With no UriNavigationService registered, no request is built and the callback is never
        // called.
        ServiceLocator.getService(UriNavigationService::class.java)
            ?.let { service ->
                UriNavigationRequest(
                    param.getContext(),
                    param.getFragment(),
                    param.getContainerId(),
                    navigationUri.build(),
                    param.getOptions(),
                    param.getIntent().extras,
                    param.getRequestCode(),
                    param.getFlags(),
                    object : UriNavigationCallback {
                        override fun onArrival() {
                            param.getCallback()?.onArrival()
                        }

                        override fun onLoss(msg: String?) {
                            // A null loss message is replaced, so onFailure always receives a
                            // non-null string.
                            param.getCallback()?.onFailure(msg ?: "navigation failed.")
                        }
                    }
                ).let { req ->
                    req.setTransition(param.getTransition())
                    // The transition is applied before the request is passed to the service.
                    service.navigate(req)
                }
            }
    }
}
