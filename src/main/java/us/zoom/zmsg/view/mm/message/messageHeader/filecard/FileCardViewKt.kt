package us.zoom.zmsg.view.mm.message.messageHeader.filecard

import android.view.View

/**
 * find a view by id under the root of [IPresentedMessageHeaderView]
 */
fun <T: View> IPresentedMessageHeaderView.findCardView(id: Int): T? = root?.findViewById(id)
