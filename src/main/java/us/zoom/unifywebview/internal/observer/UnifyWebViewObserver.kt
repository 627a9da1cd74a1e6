package us.zoom.unifywebview.internal.observer

import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle events of the web view's container; every callback has an empty default.
 */
interface UnifyWebViewObserver : UnifyWebViewObserver2 {
    fun onCreate(lifeCycleOwner: LifecycleOwner) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
}
