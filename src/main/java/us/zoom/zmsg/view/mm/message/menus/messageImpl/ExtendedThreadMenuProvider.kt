/*
 * Inherits ThreadMessageMenuProvider's menu building unchanged and adds no members.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

public class ExtendedThreadMenuProvider(param: ThreadMessageMenuProvider.ThreadMessageMenuParam) : ThreadMessageMenuProvider(param)
