/*
 * Subclass of LinkMessageMenu with no changes; it builds the same items.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

class ThreadActionMenu(param: LinkMessageMenu.LinkMenuParam): LinkMessageMenu(param)
