package us.zoom.meeting.sharesource.helper

/**
 * A registered listener receives ShareSourceChangedListener callbacks until it is unregistered.
 */
interface ShareSourceListenerRegistry {

    /**
     * Unregister the listener for a specified [ShareSourceChangedListener].
     */
    fun unregisterListener(
        listener: ShareSourceChangedListener
    )

    /**
     * Register the listener for [ShareSourceChangedListener].
     */
    fun registerListener(listener: ShareSourceChangedListener)

}
