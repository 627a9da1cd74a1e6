/*
 * Declares the single callback for reloading every message thread.
 */
package ca.qualalor.oncallhealthandroid.messaging

interface MessageThreadFragmentDelegate {
    fun refreshAllThreads()
}
