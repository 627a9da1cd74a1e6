package us.zoom.android.navigation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A LifecycleOwner backed by its own [LifecycleRegistry].
 */
class NavigationLifecycleOwner() : LifecycleOwner {

    /**
     * Passes itself as owner; the registry stays INITIALIZED until its state is moved.
     */
    override val lifecycle: LifecycleRegistry = LifecycleRegistry(this)
}
