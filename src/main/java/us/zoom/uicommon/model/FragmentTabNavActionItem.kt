/*
 * Holds a tab navigation request: tab string, extras and optional fragment callback.
 */
package us.zoom.uicommon.model

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

data class FragmentTabNavActionItem @JvmOverloads constructor(
    val tabString: String?,
    val extra: Bundle?,
    val navCallback: ((fragmentManager: FragmentManager, fragment: Fragment) -> Unit)? = null
) {
    /**
     * Being outside the constructor, it is left out of equals, hashCode, copy and toString.
     */
    var lifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null
}
