/*
 * Builds one page controller from the shared app context on first access and reuses that same
 * instance afterward.
 */
package us.zoom.meeting.inperson.di

import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController

class ZmInPersonmMeetingDIContainer {

    val controller: ZmPersonalMeetingPageController by lazy {
        ZmPersonalMeetingPageController(ZmPersonalMeetingMgr.getAppContext())
    }
}
