/*
 * Merges protobuf bytes into a caller's builder and reports the outcome as a Boolean, turning null
 * or empty input and parse exceptions into false instead of throwing.
 */
package us.zoom.zmsg.util

import us.google.protobuf.CodedInputStream
import us.google.protobuf.MessageLite
import us.zoom.core.helper.Logger2

object ProtobufUtils {
    private const val TAG = "ProtobufUtils"

    fun parseMessage(msgBuilder: MessageLite.Builder?, data: ByteArray?): Boolean {
        if (msgBuilder == null || data == null || data.isEmpty()) {
            return false
        }
        try {
            val codedInputStream = CodedInputStream.newInstance(data)
            msgBuilder.mergeFrom(codedInputStream)
            // Data is already merged here, so a builder missing required fields keeps it yet still
            // counts as failure.
            if (!msgBuilder.isInitialized) {
                return false
            }
        } catch (e: Exception) {
            Logger2.error(TAG, e.message)
            return false
        }
        return true
    }
}
