package us.zoom.zmsg.view.mm.message.menus

import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.factory.MenuPresenterFactory

/**
 * The base menu of a message: the presenter that MenuPresenterFactory picks for the param fills
 * the items, with the editability the messenger allows.
 */
open class MessageMenuBuilder(protected val contextParam: MessageMenu.MenuItemParam) : MessageMenu<MessageMenuItem> {

    /** The menu param of a file in a message; the file is the param's ext. */
    class FileMenuParams(message: MessageItem, activity: ZMActivity, file: MMZoomFile) :
        MessageMenu.MenuItemParam(message, activity, file)

    override fun fill(items: MutableList<MessageMenuItem>, args: MenuItemArguments) {
        val menu = MenuPresenterFactory.createMenu(contextParam) ?: return
        val messenger = args.context.messengerInst.zoomMessenger
        val editable = messenger != null && checkEditable(args.isEditable, messenger)
        if (editable == args.isEditable) {
            menu.fill(items, args)
            return
        }
        // copy() takes only the constructor values; the body values are carried over by hand.
        val menuArgs = args.copy(isEditable = editable).also {
            it.context = args.context
            it.displayText = args.displayText
            it.extras = args.extras
        }
        menu.fill(items, menuArgs)
    }

    /** Whether the message may be edited: the caller's flag, as long as the messenger allows editing. */
    protected open fun checkEditable(isEditable: Boolean, messenger: ZoomMessenger): Boolean {
        return isEditable && messenger.isEnableEditMsg
    }
}
