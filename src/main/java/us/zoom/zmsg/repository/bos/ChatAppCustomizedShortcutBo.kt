package us.zoom.zmsg.repository.bos

/**
 * A chat app's customized compose shortcut, as the compose shortcuts repository lists it.
 */
class ChatAppCustomizedShortcutBo
