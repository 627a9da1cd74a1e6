/*
 * Reuses LinkMessageMenu unchanged and adds no members or overrides.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

public class ExtendedMenuProvider(param: LinkMessageMenu.LinkMenuParam) : LinkMessageMenu(param)
