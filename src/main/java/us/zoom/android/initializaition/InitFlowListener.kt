package us.zoom.android.initializaition

/**
 * Callbacks for the whole init flow: before the first task of a phase starts and after the last
 * one finishes.
 */
interface InitFlowListener {
    fun onInitStarted()

    fun onInitFinished()
}
