/*
 * Marker type for data sent with an Action, implemented for example by Keyboard.
 */
package us.zoom.zmsg.fragment.composebox

interface ComposePayload
