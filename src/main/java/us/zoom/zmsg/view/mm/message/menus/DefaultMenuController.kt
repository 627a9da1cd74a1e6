package us.zoom.zmsg.view.mm.message.menus

/** The [MenuController] of the message menus, over its [delegate]. */
class DefaultMenuController(private val delegate: MenuControllerDelegate) : MenuController
