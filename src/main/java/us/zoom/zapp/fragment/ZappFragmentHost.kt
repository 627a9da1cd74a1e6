package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartArguments

/**
 * The fragment hosting a zapp screen, as its components see it.
 */
interface ZappFragmentHost {
    fun getStartPageInfo(): ZappStartArguments?

    fun getZappAppInst(): ZappAppInst

    fun fragment(): Fragment

    fun getTitleBarBottom(): Int
}
