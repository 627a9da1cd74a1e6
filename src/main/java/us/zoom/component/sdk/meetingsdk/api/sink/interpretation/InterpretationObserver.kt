package us.zoom.component.sdk.meetingsdk.api.sink.interpretation

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Each callback has an empty default, so an observer can handle any subset of these events.
 * ConfInstInfo always comes first, so an override can check which meeting an event concerns before
 * acting on it. changeType and listenLanguage are bare Int codes with no mapping defined here.
 * Paused and resumed arrive as separate events, so an observer that tracks pause state must
 * override both.
 */
interface InterpretationObserver {
    /**
     * This callback function will be fired when interpretation is started.
     * @param confInstInfo information of the current meeting.
     */
    fun onInterpretationStarted(confInstInfo: ConfInstInfo): Unit = Unit

    /**
     * This callback function will be fired when a new interpreter is assigned, removed in the meeting, or user rights are be changed.
     * @param confInstInfo information of the current meeting.
     * @param userID user ID
     * @param changeType changed information
     */
    fun onInterpreterChanged(confInstInfo: ConfInstInfo, userID: Long, changeType: Int): Unit = Unit

    /**
     * This callback function will be fired when a new listening language is assigned by the host to an attendee.
     * @param confInstInfo information of the current meeting.
     * @param listenLanguage lang ID.
     */
    fun onListenLanguageChanged(confInstInfo: ConfInstInfo, listenLanguage: Int): Unit = Unit

    /**
     * This callback function will be fired when the current user no longer has interpreter rights.
     * @param confInstInfo information of the current meeting.
     * @param userID indicates who removed the interpreter rights from the current interpreter.
     */
    fun onInterpreterRemoved(confInstInfo: ConfInstInfo, userID: Long): Unit = Unit

    /**
     * This callback function will be fired when interpretation is stopped.
     * @param confInstInfo information of the current meeting.
     */
    fun onInterpretationStopped(confInstInfo: ConfInstInfo): Unit = Unit

    /**
     * This callback function will be fired when interpretation is paused.
     * @param confInstInfo information of the current meeting.
     */
    fun onInterpretationPaused(confInstInfo: ConfInstInfo): Unit = Unit

    /**
     * This callback function will be fired when interpretation is resumed.
     * @param confInstInfo information of the current meeting.
     */
    fun onInterpretationResumed(confInstInfo: ConfInstInfo): Unit = Unit
}
