/*
 * Declares a class with no members, constructor parameters or behavior.
 */
package us.zoom.zimmsg.event

class MessageEventConstants
