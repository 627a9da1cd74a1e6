/*
 * Inherits all of FileAndTextProcessor's behavior and only adds the CLASS_VERSION3 constant.
 */
package us.zoom.zmsg.message.send.processor

import us.zoom.zmsg.message.send.listeners.MessageResponseHandler

class FileAndTextVariantC(
    emitter: MessageResponseHandler
) : FileAndTextProcessor(emitter) {

    companion object {
        const val CLASS_VERSION3 = 0
    }
}
