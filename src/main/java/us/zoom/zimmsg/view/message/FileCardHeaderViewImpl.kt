package us.zoom.zimmsg.view.message

import android.content.Context
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.message.AbsMessageView
import us.zoom.zmsg.view.mm.message.messageHeader.filecard.FileCardMetaInfoView

/**
 * The file card of a team chat message: the shared file card over the team chat messenger.
 */
class FileCardHeaderViewImpl(
    context: Context,
    messengerInst: MessengerInstance,
    navContext: NavigationComponent,
    messageView: AbsMessageView
) : FileCardMetaInfoView(context, messengerInst, navContext, messageView)
