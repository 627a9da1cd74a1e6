package us.zoom.component.sdk.meetingsdk.api.meeting

import us.zoom.component.sdk.meetingsdk.api.Observable2

/** The meeting start flow, for the pages that start a meeting (MeetingSdkComponents.getMeetingApi). */
interface MeetingStartApi {
    fun getStart(): MeetingStartFlow
}

/**
 * The start flow's login hook: its login listener tells the observers (the host app) that a page
 * asks the user to sign in to start the meeting.
 */
interface MeetingStartFlow : Observable2<StartLoginListener> {
    fun getLoginListener(): StartLoginListener
}

interface StartLoginListener {
    fun onStartLogin()
}
