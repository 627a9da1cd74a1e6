/*
 * Successful async result holding a nullable value and a mutable version starting at 0.
 */
package us.zoom.zmsg.util

class SuccessState<T>(val value: T?) : AsyncResult<T>() {
    var version = 0
}
