/*
 * Holds the fields every navigation request shares, plus a fragment that can be attached after
 * construction.
 */
package us.zoom.module.data.model.navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class NavigationRequest @JvmOverloads constructor(
    val context: Context,
    val args: Bundle? = null,
    @get:JvmName("getFlags")
    val flags: Int = 0,
    @get:JvmName("getRequestCode")
    val requestCode: Int = 0,
    val onArrivalBlock: (() -> Unit)? = null,
    val onInterceptBlock: ((String) -> Unit)? = null,
    @get:JvmName("isRedirectionByInterceptor") val isRedirectionByInterceptor: Boolean = false
) {

    /**
     * The setter is renamed assignFragment for the JVM so it does not clash with setFragment
     * below, which Java callers use instead.
     */
    var fragment: Fragment? = null
        @JvmName("assignFragment") set

    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }
}
