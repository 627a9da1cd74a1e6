/*
 * Navigation interceptor that passes every non-thread route straight to the callback and, for the
 * imThreads route, looks up the PageWindowManager service.
 */
package us.zoom.zimmsg.interceptor

import us.zoom.bridge.core.Fiche
import us.zoom.bridge.core.ServiceLocator
import us.zoom.bridge.core.interfaces.InterceptorCallback
import us.zoom.bridge.core.interfaces.service.PageWindowManager
import us.zoom.bridge.template.IZmInterceptor
import us.zoom.core.helper.Logger2

class NavigationActivityStackCheckInterceptor: IZmInterceptor {
    companion object {
        private const val TAG = "NavigationActivityStackCheckInterceptor"
    }

    override fun proceed(fiche: Fiche, callback: InterceptorCallback) {
        val originalPath = fiche.getExtras().getString("originalPath")
        // Only imThreads navigations reach the window manager lookup below, while all other routes
        // continue at once.
        if (originalPath != "imThreads") {
            Logger2.e(TAG, "[proceed] This does not navigate to the thread page.")
            callback.onContinued(fiche)
            return
        }
        val windowManager = ServiceLocator.getService(PageWindowManager::class.java)
    }
}
