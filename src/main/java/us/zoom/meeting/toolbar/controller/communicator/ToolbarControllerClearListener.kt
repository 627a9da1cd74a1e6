package us.zoom.meeting.toolbar.controller.communicator

/**
 * Told when the toolbar controller view model is cleared.
 */
internal interface ToolbarControllerClearListener {
    fun onCleared()
}
