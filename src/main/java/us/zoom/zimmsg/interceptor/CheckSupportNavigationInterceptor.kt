/*
 * Navigation interceptor that stops the thread page from opening for sessions that cannot be
 * chatted in. Navigations to other routes, and those with no session id, continue unchanged. For a
 * blocked session it shows the admin-disabled hint as a toast when the hint is non-empty, and it
 * never calls the callback.
 */
package us.zoom.zimmsg.interceptor

import us.zoom.bridge.core.Fiche
import us.zoom.bridge.core.interfaces.InterceptorCallback
import us.zoom.bridge.template.IZmInterceptor
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.widget.ZmToast
import us.zoom.zimmsg.navigation.ChatNavigator

class CheckSupportNavigationInterceptor: IZmInterceptor {
    companion object {
        private const val TAG = "CheckSupportNavigationInterceptor"
    }

    override fun proceed(fiche: Fiche, callback: InterceptorCallback) {
        val originalPath = fiche.getExtras().getString("originalPath")
        // Only the imThreads route is checked, and any other path, including a missing one, passes
        // straight on.
        if (originalPath != "imThreads") {
            Logger2.e(TAG, "[proceed] This does not navigate to the thread page.")
            callback.onContinued(fiche)
            return
        }
        var sessionID = fiche.getExtras().getString("sessionID")

        if (sessionID.isNullOrBlank()) {
            // 从 navigateArgument 中读取 sessionID
            sessionID = fiche.getExtras().getBundle("navigateArgument")?.getString("sessionID")
        }
        // If the id is still blank after the navigateArgument fallback, the check cannot run, so
        // navigation continues unchecked.
        if (sessionID.isNullOrBlank()) {
            Logger2.e(TAG, "[proceed] session id is null.")
            callback.onContinued(fiche)
            return
        }
        if (!ChatNavigator.isSessionChattable(sessionID)) {
            val disabledHint: String = ChatNavigator.getDisabledByAdminHint(sessionID)
            if (!StringUtils.isEmptyOrNull(disabledHint)) {
                ZmToast.show(disabledHint, 1)
            }
            Logger2.e(TAG, "[proceed] The cur navigation action was intercepted.")
            // Returning without calling onContinued ends this navigation here.
            return
        }
        callback.onContinued(fiche)
    }
}
