/*
 * Describes navigation to a fragment named by a path and a tag, on top of the base request fields,
 * with two mutable markers set after creation.
 */
package us.zoom.module.data.model.navigation

import android.content.Context
import android.os.Bundle

class FragmentNavigationRequest(
    context: Context,
    @get:JvmName("getFragmentPath") val fragmentPath: String,
    @get:JvmName("getFragmentTag") val fragmentTag: String,
    args: Bundle? = null,
    flags: Int = 0,
    requestCode: Int = 0,
    onArrivalBlock: (() -> Unit)? = null,
    onInterceptBlock: ((String) -> Unit)? = null,
    isRedirectionByInterceptor: Boolean = false
) : NavigationRequest(context, args, flags, requestCode, onArrivalBlock, onInterceptBlock, isRedirectionByInterceptor) {

    /**
     * Starts false, and this class never changes it itself.
     */
    var isRestored: Boolean = false

    // -1 until an index is assigned
    var index: Int = -1
}
