package us.zoom.zmsg.view.mm.message.menus.messageImpl

/**
 * Extends MessageFullMenuProvider and overrides nothing, so its behaviour is the parent's.
 */
class MessageMenuVariantTwo(param: MessageFullMenuProvider.FullMenuParam) :
    MessageFullMenuProvider(param)
