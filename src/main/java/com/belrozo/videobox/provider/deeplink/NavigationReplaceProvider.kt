/*
 * Forwards path and argument replacement to an optional delegate set at runtime; with no delegate,
 * or a null result from it, the path comes back unchanged and the arguments come back as an empty
 * Bundle.
 */
package com.belrozo.videobox.provider.deeplink

import android.net.Uri
import android.os.Bundle
import us.zoom.module.api.navigation.NavigationReplaceService

class NavigationReplaceProvider : NavigationReplaceService {

    private var _delegate: NavigationReplaceService? = null

    /**
     * Replaces any earlier delegate; only the latest one is used.
     */
    override fun setDelegate(service: NavigationReplaceService) {
        _delegate = service
    }

    override fun forPath(path: String): String {
        return _delegate?.forPath(path) ?: path
    }

    override fun forArgument(path: String, uri: Uri): Bundle {
        return _delegate?.forArgument(path, uri) ?: Bundle()
    }
}
