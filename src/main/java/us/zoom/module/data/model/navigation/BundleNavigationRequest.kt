/*
 * A navigation request with only the shared base fields, plus a mutable index for callers to
 * assign.
 */
package us.zoom.module.data.model.navigation

import android.content.Context
import android.os.Bundle

class BundleNavigationRequest(
    context: Context,
    args: Bundle? = null,
    flags: Int = 0,
    requestCode: Int = 0,
    onArrivalBlock: (() -> Unit)? = null,
    onInterceptBlock: ((String) -> Unit)? = null,
    isRedirectionByInterceptor: Boolean = false
) : NavigationRequest(context, args, flags, requestCode, onArrivalBlock, onInterceptBlock, isRedirectionByInterceptor) {

    // -1 until an index is assigned
    var index: Int = -1
}
