/*
 * Wraps one read-only value of type T, the payload that session action subscribers receive.
 */
package us.zoom.zmsg.sessionaction

class ActionValue<T>(
    val value: T
)
