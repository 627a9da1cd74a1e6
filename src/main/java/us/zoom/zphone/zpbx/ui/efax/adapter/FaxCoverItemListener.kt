/*
 * The callbacks that FaxCoverAdapter forwards: a tap on the more button, and a tap on the whole
 * row together with its bound position.
 */
package us.zoom.zphone.zpbx.ui.efax.adapter

import android.view.View
import us.zoom.zphone.zpbx.ui.efax.FaxCoverInfo

interface FaxCoverItemListener {
    fun onItemTapped(v: View, item: FaxCoverInfo)
    fun onItemClickedAt(it: View, position: Int, item: FaxCoverInfo)
}
