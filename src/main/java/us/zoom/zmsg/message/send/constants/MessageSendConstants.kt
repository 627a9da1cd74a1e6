/*
 * Compile-time limits for message sending: attachment and image byte caps, image and thumbnail
 * sizes, buffer size and retry count.
 */
package us.zoom.zmsg.message.send.constants

object MessageSendConstants {

    const val MAX_ATTACHMENT_BYTES: Int = 1024 * 1024 * 30

    const val BUFFER_SIZE: Int = 4096

    const val IMAGE_WIDTH: Int = 420

    const val THUMBNAIL_SIZE: Int = 80

    const val MAX_IMAGE_BYTES: Int = 1024 * 1024
    const val MAX_RETRY_COUNT = 9
    const val IMAGE_HEIGHT: Int = 320

    const val DEFAULT_VALUE: Int = 0

}
