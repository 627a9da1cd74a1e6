/*
 * Failed state of an async result, holding an optional message and throwable.
 */
package us.zoom.zmsg.util

class ErrorState<T>(val errorMsg: String?, val errorThrowable: Throwable?) : AsyncResult<T>()
