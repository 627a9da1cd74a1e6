package us.zoom.zmeetingmsg.view.message

import android.content.Context
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.message.AbsMessageView
import us.zoom.zmsg.view.mm.message.messageHeader.filecard.FileCardMetaInfoView

/**
 * The file card of a meeting chat message: the shared file card over the meeting messenger.
 */
class MeetingFileCardHolder(
    context: Context,
    messengerInst: MessengerInstance,
    navContext: NavigationComponent,
    messageView: AbsMessageView
) : FileCardMetaInfoView(context, messengerInst, navContext, messageView)
