/*
 * Exposes a LifecycleRegistry as a lifecycle that callers drive by hand with events.
 */
package us.zoom.zapp

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class ZappLifecycleOwner : LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: LifecycleRegistry
        get() = lifecycleRegistry
}
