/*
 * State of an async result that holds no value and no fields.
 */
package us.zoom.zmsg.util

class NullState<T> : AsyncResult<T>()
