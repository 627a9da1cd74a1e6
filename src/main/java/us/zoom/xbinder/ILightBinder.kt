/*
 * Extends RemoteDelegate with no-op hooks for process start, stop and death, and a lifecycle owner
 * that defaults to null.
 */
package us.zoom.xbinder

import androidx.lifecycle.LifecycleOwner

interface ILightBinder : RemoteDelegate {
    fun onProcessStarted(process: String) {}

    fun onProcessStopped(process: String) {}

    fun onProcessDied(process: String) {}

    fun getLifecycleOwner(): LifecycleOwner? {
        return null
    }
}
