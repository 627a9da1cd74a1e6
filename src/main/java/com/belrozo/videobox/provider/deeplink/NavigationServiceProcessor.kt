/*
 * Decides which of three request types to build for a path and a generic NavigationRequest, using
 * IUiPageTabStatusService to test the path. It hands the built request to its own goto and go2
 * methods, which forward it to the wrapped delegate. Each built request copies the context, flags,
 * request code, fragment and interceptor flag from the incoming request. Nothing happens at all
 * when no IUiPageTabStatusService is registered.
 */
package com.belrozo.videobox.provider.deeplink

import android.os.Bundle
import us.zoom.bridge.core.ServiceLocator
import us.zoom.module.api.navigation.IUiNavigationService
import us.zoom.module.api.navigation.IUiPageNavigationService
import us.zoom.module.api.navigation.IUiPageTabStatusService
import us.zoom.module.data.model.NavigationRequest
import us.zoom.module.data.model.navigation.ContextNavigationRequest
import us.zoom.module.data.model.navigation.FragmentNavigationRequest
import us.zoom.module.data.model.navigation.IntentNavigationRequest

/**
 * Routes a path to a home tab, to the simple activity, or else to the delegate.
 */
class NavigationServiceProcessor(private val delegate: IUiPageNavigationService) :
    IUiNavigationService,
    IUiPageNavigationService {

    override fun navigate(path: String, param: NavigationRequest) {
        // getService may return null; the run block is then skipped, so navigate returns without
        // navigating and without calling param.callback.
        val httpDataService = ServiceLocator.getService(IUiPageTabStatusService::class.java)
        httpDataService?.run {
            // Checks run in order, so a path that is both a home tab and a simple-activity page
            // goes to the home tab.
            val isExistingHomeTab = isExistingAsHomeTab(path, param, param.context)
            if (isExistingHomeTab) {
                val ctx = param.context
                val args = param.intent?.extras ?: Bundle()
                // The path itself becomes the tab code; NavigationExecutorForMobile reads this key
                // back from args and passes it through TabCodeMapper.
                args.putString("mInitTabCodeInHome", path)
                // Every request built here wraps the caller's callback, mapping arrival to
                // onArrival and a failure reason to onError. A null callback makes both no-ops.
                gotoTabInHome(
                    ContextNavigationRequest(
                        ctx, args, param.flags, param.requestCode,
                        { param.callback?.onArrival() },
                        { reason -> param.callback?.onError(reason) },
                        param.redirectionByInterceptor
                    )
                )
            } else {
                val isExistingSimpleActivity = isExistingInSimpleActivity(path, param, param.context)
                if (isExistingSimpleActivity) {
                    // For interceptor redirects the path and arguments are stored on the intent
                    // before the request reads param.intent?.extras, so the request's bundle
                    // carries both keys. The fragmentArgument value is read after the path was
                    // put, so it also holds the fragmentPath entry. With a null intent nothing is
                    // stored and the request gets an empty Bundle. The request's first string is
                    // left empty.
                    if (param.redirectionByInterceptor) {
                        param.intent?.run {
                            putExtra("bridgeCore/fragmentPath", path)
                            putExtra("bridgeCore/fragmentArgument", extras)
                        }
                        gotoSimpleActivity(
                            FragmentNavigationRequest(
                                param.context, "", path, param.intent?.extras
                                    ?: Bundle(), param.flags, param.requestCode,
                                { param.callback?.onArrival() },
                                { reason -> param.callback?.onError(reason) },
                                param.redirectionByInterceptor
                            ).apply {
                                setFragment(param.fragment)
                            }
                        )
                    } else {
                        // Direct navigation passes the path as both the first string and the
                        // fragment path, with no bridgeCore extras added.
                        gotoSimpleActivity(
                            FragmentNavigationRequest(
                                param.context, path, path,
                                param.intent?.extras ?: Bundle(),
                                param.flags,
                                param.requestCode,
                                { param.callback?.onArrival() },
                                { reason -> param.callback?.onError(reason) },
                                param.redirectionByInterceptor
                            ).apply {
                                setFragment(param.fragment)
                            }
                        )
                    }
                } else {
                    // Paths that are neither a home tab nor in the simple activity go to the
                    // delegate with the original intent untouched.
                    delegate.go2(
                        IntentNavigationRequest(
                            path,
                            param.context,
                            param.intent,
                            param.flags,
                            param.requestCode,
                            { param.callback?.onArrival() },
                            { reason -> param.callback?.onError(reason) },
                            param.redirectionByInterceptor
                        ).apply {
                            setFragment(param.fragment)
                        }
                    )
                }
            }
        }
    }

    /**
     * These overrides pass requests straight to the delegate, so the wrapped executor carries out
     * every navigation that navigate chooses.
     */
    override fun gotoSimpleActivity(param: FragmentNavigationRequest) {
        delegate.gotoSimpleActivity(param)
    }

    override fun gotoTabInHome(param: ContextNavigationRequest) {
        delegate.gotoTabInHome(param)
    }

    override fun go2(request: IntentNavigationRequest) {
        delegate.go2(request)
    }
}
