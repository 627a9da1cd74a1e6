/*
 * Delegate whose default attach and detach forward the messenger instance straight to its binder.
 */
package us.zoom.zmsg.dataflow.nativecall

import us.zoom.zmsg.msgapp.MessengerInstance

interface NativeCallDelegate {
    fun attach(inst: MessengerInstance) {
        binder.bind(inst)
    }

    fun detach(inst: MessengerInstance) {
        binder.unbind(inst)
    }

    val binder: InstanceBinder
}
