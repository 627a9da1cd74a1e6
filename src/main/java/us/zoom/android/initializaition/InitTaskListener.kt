/*
 * Listener notified with a task when it starts and when it finishes.
 */
package us.zoom.android.initializaition

interface InitTaskListener {
    fun onTaskStarted(initTask: InitTask<InitOptions>)

    fun onTaskFinished(initTask: InitTask<InitOptions>)
}
