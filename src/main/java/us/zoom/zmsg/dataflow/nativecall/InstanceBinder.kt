/*
 * Contract for attaching an object to a messenger instance and detaching it again.
 */
package us.zoom.zmsg.dataflow.nativecall

import us.zoom.zmsg.msgapp.MessengerInstance

interface InstanceBinder {
    fun bind(inst: MessengerInstance)
    fun unbind(inst: MessengerInstance)
}
