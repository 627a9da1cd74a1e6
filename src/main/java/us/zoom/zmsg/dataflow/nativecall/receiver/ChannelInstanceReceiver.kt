/*
 * Declares a NativeCallDelegate subtype that adds no members.
 */
package us.zoom.zmsg.dataflow.nativecall.receiver

import us.zoom.zmsg.dataflow.nativecall.NativeCallDelegate

interface ChannelInstanceReceiver: NativeCallDelegate {
}
