package us.zoom.component.businessline.meeting.di.service

import us.zoom.component.businessline.meeting.service.ZmVtvService

/**
 * The meeting UI's services, each built on first read and kept for this container's lifetime.
 */
class ZmMeetingServiceDIContainer {

    private val vtvService = lazy { ZmVtvService() }

    fun getVtvService(): ZmVtvService = vtvService.value
}
