/*
 * Handler over FloatingTextData that can also be asked to scroll a nullable view by an offset and
 * direction.
 */
package us.zoom.zmsg.message.handler.itf.opt

import android.view.View
import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.FloatingTextData

interface ScrollHandler : MessageActionHandler<FloatingTextData> {
    fun onScrollByOffset(view: View?, windowOffset: Int, isIncrease: Boolean)
}
