package us.zoom.zmsg.model

/** One result of a deep-link request, as handed to the chat screens. */
class DeepLinkResultHolder<out T>(val content: T)
