/*
 * Turns a path plus NavigationRequest into a concrete request. Paths that
 * NavigationUtils.isFragmentPath accepts become a FragmentNavigationRequest passed to
 * openNewActivity; all others become a BundleNavigationRequest passed to jump.
 * INavBarRouterService members not overridden here go to the constructor's router through Kotlin
 * delegation. Every branch copies the caller's flags, requestCode and index, and wraps its
 * callback so a null callback makes arrival and error no-ops. A null intent gives an empty Bundle.
 */
package com.belrozo.videobox.provider.deeplink2

import android.os.Bundle
import com.belrozo.videobox.provider.utils.NavigationUtils
import us.zoom.module.api.navigation.INavBarRouterService
import us.zoom.module.api.navigation.IUiNavigationService
import us.zoom.module.data.model.NavigationRequest
import us.zoom.module.data.model.navigation.BundleNavigationRequest
import us.zoom.module.data.model.navigation.FragmentNavigationRequest

class NavigationServiceProcessorV2(
    newNavigationService: INavBarRouterService,
) : IUiNavigationService, INavBarRouterService by newNavigationService {
    override fun navigate(path: String, param: NavigationRequest) {
        if (NavigationUtils.isFragmentPath(path, param, param.context)) {
            if (param.isNewActivity) {
                // The path and a snapshot of the current extras go into the intent before its
                // extras are read below, so the request's bundle carries both keys. With a null
                // intent nothing is written.
                param.intent?.also {
                    it.putExtra("bridgeCore/fragmentPath", path)
                    it.putExtra("bridgeCore/fragmentArgument", it.extras)
                }
                // Passes an empty string as the second argument and true as the last, where the
                // same-activity branch below passes the path and false.
                openNewActivity(
                    FragmentNavigationRequest(
                        param.context,
                        "",
                        path,
                        param.intent?.extras ?: Bundle(),
                        param.flags,
                        param.requestCode,
                        onArrival@{ param.callback?.onArrival() },
                        onError@{ errMsg: String ->
                            param.callback?.onError(errMsg)
                        },
                        true,
                    ).also {
                        it.index = param.index
                    }
                )
            } else {
                openNewActivity(
                    FragmentNavigationRequest(
                        param.context,
                        path,
                        path,
                        param.intent?.extras ?: Bundle(),
                        param.flags,
                        param.requestCode,
                        onArrival@{ param.callback?.onArrival() },
                        onError@{ errMsg: String ->
                            param.callback?.onError(errMsg)
                        },
                        false
                    ).also {
                        it.index = param.index
                    }
                )
            }
        } else {
            jump(
                BundleNavigationRequest(
                    param.context,
                    args = Bundle().also {
                        // The path is stored before the extras are merged, so an extras entry
                        // under this same key replaces it.
                        it.putString("bridgeCore/fragmentPath", path)
                        param.intent?.extras?.also { extras ->
                            it.putAll(extras)
                        }
                    },
                    flags = param.flags,
                    requestCode = param.requestCode,
                    onArrival@{ param.callback?.onArrival() },
                    onError@{ errorMsg: String ->
                        param.callback?.onError(errorMsg)
                    },
                    param.isNewActivity
                ).also {
                    it.index = param.index
                }
            )
        }
    }

}
