package us.zoom.zmsg.view.mm.message.menus.messageImpl

/**
 * Extends FullMessageMenuProvider and overrides nothing, so its behaviour is the parent's.
 */
class PlaceholderMessageMenu(param: FullMessageMenuProvider.FullMessageMenuParam) :
    FullMessageMenuProvider(param)
