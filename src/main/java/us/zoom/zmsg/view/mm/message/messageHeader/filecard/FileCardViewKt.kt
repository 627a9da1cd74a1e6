package us.zoom.zmsg.view.mm.message.messageHeader.filecard

import android.view.View

/**
 * find a view by id under the root of [FileCardHolder]
 */
fun <T: View> FileCardHolder.findCardView(id: Int): T? = getRoot()?.findViewById(id)
