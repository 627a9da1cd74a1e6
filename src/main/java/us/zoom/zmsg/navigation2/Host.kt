package us.zoom.zmsg.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Where a navigation target is shown: started from an activity, or put into a container of a
 * fragment manager (a fragment host).
 */
class Host(
    val activity: FragmentActivity?,
    val fragment: Fragment? = null,
    val fm: FragmentManager? = null,
    val containerId: Int = 0,
    val flags: Int = 0,
    val requestCode: Int = -1
) {
    val isFragmentHost: Boolean
        get() = containerId != 0

    companion object {
        @JvmStatic
        fun buildActivityHost(activity: FragmentActivity?): Host = Host(activity)
    }
}
