/*
 * Counts outstanding tasks and runs a stored callback once the count drops to zero or below. Call
 * enter before starting work and leave when it is done.
 */
package ca.qualalor.oncallhealthandroid.helpers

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
    fun notify(runnable: Runnable) {
        this.runnable = runnable
        notifyGroup()
    }

    private fun notifyGroup() {
        if (count <= 0) {
            // The runnable is never cleared, so each later leave at zero or below runs it again.
            this.runnable?.run()
        }
    }
}
