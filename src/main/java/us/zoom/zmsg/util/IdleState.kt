/*
 * State of an async result that carries no value or fields.
 */
package us.zoom.zmsg.util

class IdleState<T> : AsyncResult<T>()
