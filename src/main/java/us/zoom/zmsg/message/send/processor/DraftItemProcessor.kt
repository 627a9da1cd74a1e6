package us.zoom.zmsg.message.send.processor

import us.zoom.zmsg.message.send.listeners.MessageResponseHandler

/**
 * Sends one image or file of a draft's font style items; handled like the other file and image sends.
 */
class DraftItemProcessor(
    emitter: MessageResponseHandler
) : FileAndTextProcessor(emitter)
