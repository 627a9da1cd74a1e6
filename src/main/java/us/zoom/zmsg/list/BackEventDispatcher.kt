/*
 * Keeps a set of tab state holders and offers each back press to them. A press counts as handled
 * by the first holder that is at least VISIBLE and whose onBack returns true.
 */
package us.zoom.zmsg.list

class BackEventDispatcher : TabLifecycle<TabStateHolder>() {
    private val listeners = mutableSetOf<TabStateHolder>()

    override fun addBackEventListener(listener: TabStateHolder) {
        listeners += listener
    }

    fun dispatchBackEvent(): Boolean {
        return listeners.any { it.currentState.atLeast(State.VISIBLE) && it.onBack() }
    }

    fun clearListeners() {
        listeners.clear()
    }

    override fun removeBackEventListener(listener: TabStateHolder) {
        listeners -= listener
    }
}
