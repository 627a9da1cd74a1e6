/*
 * Ties an IMTaskCache to a fragment's view lifecycle. On pause the cache stops dispatching, and on
 * resume it clears or reschedules according to onlyClear, which is read at every resume.
 */
@file:JvmName("IMTaskCacheKt")

package us.zoom.zimmsg.comm

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver

/**
 * 自动绑定生命周期
 */
fun IMTaskCache<*>.bindToFragment(
    fragment: Fragment,
    scope: LifecycleCoroutineScope,
    onlyClear: () -> Boolean
) {

    fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE -> cancel()
            Lifecycle.Event.ON_RESUME -> resumeOrClear(scope, onlyClear())
            else -> {}
        }
    })
}
