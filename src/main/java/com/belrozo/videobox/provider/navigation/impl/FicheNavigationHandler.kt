/*
 * Turns a NavigationModel's URI into a page navigation. The cleaned URI authority picks the
 * target: a "tab:" prefix maps to an empty path, any other value is rewritten by the matching
 * PathReplaceInterceptor, and no result reports a loss through the callback. Query parameters and
 * model extras are merged into one Bundle. Auth level 1 with isLogin "false" sends the path,
 * bundle and request code to the login route; otherwise PageNavigator receives both paths.
 */
package com.belrozo.videobox.provider.navigation.impl

import android.os.Bundle
import com.belrozo.videobox.provider.extension.applyAnimation
import com.belrozo.videobox.provider.navigation.NavigationHandler
import com.belrozo.videobox.provider.navigation.NavigationModel
import com.belrozo.videobox.provider.navigation.PageNavigator
import us.zoom.bridge.core.ServiceLocator
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor

class FicheNavigationHandler : NavigationHandler() {
    override fun handle(model: NavigationModel) {
        val type = model.uri.authority
        // strip line breaks and surrounding control/space characters from the authority
        val ficheType = type?.replace("\r", "")?.replace("\n", "")?.trim { it <= ' ' }
        var path: String? = null

        if (ficheType != null && ficheType.startsWith("tab:")) {
            // Empty rather than null, so tab routes pass the loss check below.
            path = ""
        } else if (ficheType != null) {
            val interceptor = ServiceLocator.getPathReplaceInterceptors()[ficheType] as PathReplaceInterceptor?
            path = interceptor?.replace(ficheType)
        }

        if (path == null) {
            model.callback?.onLoss("can't look up the activity.")
            return
        }

        // A tab authority is kept in front of the path: authority "tab:x" with path "/y" gives
        // "tab:x//y", which is not stripped, while a non-tab path "/y" becomes "y".
        val handledPath = if (ficheType != null && ficheType.startsWith("tab:")) {
            "$ficheType/${model.uri.path}"
        } else {
            model.uri.path
        }?.let {
            if (it.startsWith('/')) it.replaceFirst("/", "") else it
        }

        val bundle = Bundle()

        model.uri.run {
            queryParameterNames?.let {
                for (name in it) {
                    model.uri.getQueryParameter(name)?.let { value ->
                        putQueryParameter(bundle, name, value)
                    }
                }
            }
        }

        // Extras are added after query parameters, so an extra with the same key overwrites the
        // query value.
        model.extras?.let {
            bundle.putAll(it)
        }

        if (model.authLevel == 1 && bundle.getString("isLogin") == "false") {
            ServiceLocator.build("/zsignin/activity/login")
                .applyAnimation(
                    bundle.getInt(
                        "UiRouterNavParam_animType",
                        -1
                    )
                )
                .withExtras(Bundle().apply {
                    putString("fichePathInLogin", handledPath)
                    putBundle("ficheBundleInLogin", bundle)
                    putInt("ficheRequestCodeInLogin", model.requestCode)
                })
                .navigate(model.context)
        } else {
            handledPath?.let {
                PageNavigator().navigate(
                    path!!, it, bundle,
                    model.context,
                    model.fragment,
                    model.flags,
                    model.requestCode,
                    model.callback
                )
            }
        }
    }
}
