/*
 * Single-method callback that receives a platform web PermissionRequest.
 */
package us.zoom.unifywebview.handler

import android.webkit.PermissionRequest

interface PermissionHandler : BaseHandler {
    fun onPermissionRequest(request: PermissionRequest)
}
