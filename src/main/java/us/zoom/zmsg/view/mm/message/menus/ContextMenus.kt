package us.zoom.zmsg.view.mm.message.menus

import us.zoom.zmsg.view.mm.message.MessageMenuItem

/** A context menu of a message: adds items to, or removes items from, the message's menu item list. */
interface ContextMenus : MessageMenu<MessageMenuItem>
