/*
 * Tracks pending tasks with enter and leave; the runnable given to notify runs at once when none
 * are pending, and again after each leave that brings the count to zero or below.
 */
package com.qualalor.oncallformkit.helpers

class DispatchGroup {
    private var count = 0
    private var runnable: Runnable? = null

    @Synchronized
    fun enter() {
        count++
    }

    @Synchronized
    fun leave() {
        count--
        notifyGroup()
    }

    @Synchronized
    fun notify(r: Runnable) {
        runnable = r
        notifyGroup()
    }

    private fun notifyGroup() {
        if (count <= 0) {
            runnable?.run()
        }
    }
}
