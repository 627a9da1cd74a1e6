package us.zoom.zmsg.view.mm.message.menus

/** The delegate a [DefaultMenuController] is built on. */
class MenuControllerDelegate
