/*
 * Holds one integer send timeout in an open, subclassable class.
 */
package us.zoom.zmsg.message.send

open class SendTimeout(val sendTimeout: Int)
