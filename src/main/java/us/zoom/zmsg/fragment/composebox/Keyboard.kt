/*
 * Payload that carries a single focused flag with a compose Action.
 */
package us.zoom.zmsg.fragment.composebox

data class Keyboard(val focused: Boolean): ComposePayload
