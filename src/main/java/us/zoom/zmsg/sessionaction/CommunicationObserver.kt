package us.zoom.zmsg.sessionaction

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Lifecycle observer whose onRelease runs when the observed owner is destroyed. */
abstract class CommunicationObserver : DefaultLifecycleObserver {
    abstract fun onRelease(source: LifecycleOwner)

    override fun onDestroy(owner: LifecycleOwner) {
        onRelease(owner)
    }
}
