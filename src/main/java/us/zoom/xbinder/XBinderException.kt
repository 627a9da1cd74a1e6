/*
 * Exception carrying an integer error code alongside its message and optional cause.
 */
package us.zoom.xbinder

class XBinderException(val code: Int, message: String?, cause: Throwable? = null) :
    Exception(message, cause) {

    companion object {
        const val EXCEPTION_CLASS_NOT_FOUND = 1
    }
}
