/*
 * Supplies a ZappLogger whose info, error and debug calls forward to Logger2, swapping the
 * argument order so the tag goes first.
 */
package us.zoom.zapp.common.jni

import us.zoom.core.helper.Logger2

object ZappLoggerFactory {
    /**
     * A logger that writes through Logger2.
     */
    fun createDefault(): ZappLogger = object : ZappLogger {
        override fun i(message: String, tag: String) {
            Logger2.info(tag, message)
        }

        override fun e(message: String, tag: String) {
            Logger2.error(tag, message)
        }

        override fun debug(message: String, tag: String) {
            Logger2.debug(tag, message)
        }
    }
}
