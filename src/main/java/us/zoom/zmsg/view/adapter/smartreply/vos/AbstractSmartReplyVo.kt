/*
 * Base reply view object: holds typed reply data, and subclasses bind it to views.
 */
package us.zoom.zmsg.view.adapter.smartreply.vos

import android.view.View

abstract class AbstractSmartReplyVo<Data : ReplyData>(val data: Data) : ViewBinder {

    abstract override fun <V: View> bind(v : V)
}
