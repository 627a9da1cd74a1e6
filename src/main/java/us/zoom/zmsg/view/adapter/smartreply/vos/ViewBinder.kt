/*
 * Single bind contract shared by reply view objects; implementations choose which view types they
 * handle.
 */
package us.zoom.zmsg.view.adapter.smartreply.vos

import android.view.View

interface ViewBinder {
    fun <V : View> bind(v: V)
}
