package us.zoom.feature.shareout

import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.di.dependency.ZmDependencyDIContainer

/**
 * The share-out feature as the meeting's own code reaches it: di is the meeting's dependency
 * container, which holds the share-out manager.
 */
class ShareOutModule {
    companion object {
        val di: ZmDependencyDIContainer
            get() = ZmMeetingManager.diContainer.getDependencyContainer()
    }
}
