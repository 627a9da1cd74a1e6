/*
 * Holds one session's lifecycle owner and view-model store. startLifecycle creates a fresh owner
 * in CREATED, and stopLifecycle destroys it, clears the store and drops it.
 */
package us.zoom.zapp

import androidx.lifecycle.Lifecycle

class ZappSession {
    var lifecycleOwner: ZappLifecycleOwner? = null
    var storeOwner: PTViewModelStoreOwner = PTViewModelStoreOwner()

    fun startLifecycle() {
        lifecycleOwner = ZappLifecycleOwner().also {
            it.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }
    }

    fun stopLifecycle() {
        lifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        storeOwner.viewModelStore.clear()
        lifecycleOwner = null
    }

    /**
     * Only event value 3 clears the store, and any other value is ignored.
     */
    fun onStateChanged(event: Int) {
        when (event) {
            in 3..3 -> storeOwner.viewModelStore.clear()
        }
    }

}
