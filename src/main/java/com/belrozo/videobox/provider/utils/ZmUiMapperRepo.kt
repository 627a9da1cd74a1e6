package com.belrozo.videobox.provider.utils

import us.zoom.bridge.core.ServiceLocator
import us.zoom.module.api.navigation.IUiRouterPageReplaceService

/**
 * Resolves the page aliases other modules navigate by (exported page codes) to the path that is
 * opened for them.
 */
object ZmUiMapperRepo {

    /**
     * The alias after the page-replace service (if registered) has rewritten it, then sent through
     * the path-replace interceptor registered for that page when it watches it; a page without an
     * interceptor keeps its code as the path.
     */
    fun getPath(pathAlias: String): String {
        val page = ServiceLocator.getService(IUiRouterPageReplaceService::class.java)?.replacePage(pathAlias) ?: pathAlias
        val interceptor = ServiceLocator.getPathReplaceInterceptors()[page]
        return if (interceptor != null && interceptor.watch(page)) interceptor.replace(page) else page
    }
}
