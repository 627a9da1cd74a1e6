/*
 * Inherits all of FileAndTextProcessor's behavior and only adds the CLASS_VERSION2 constant.
 */
package us.zoom.zmsg.message.send.processor

import us.zoom.zmsg.message.send.listeners.MessageResponseHandler

class FileAndTextVariantB(
    emitter: MessageResponseHandler
) : FileAndTextProcessor(emitter) {

    companion object {
        const val CLASS_VERSION2 = 0
    }
}
