/*
 * Abstract binder that keeps its delegate private, reachable by subclasses only through
 * runWithReceiver.
 */
package us.zoom.zmsg.dataflow.nativecall

abstract class NativeCallBase<T : NativeCallDelegate> internal constructor(private val receiver: T) :
    InstanceBinder {
    protected fun runWithReceiver(block: (T) -> Unit) =
        block(receiver)
}
