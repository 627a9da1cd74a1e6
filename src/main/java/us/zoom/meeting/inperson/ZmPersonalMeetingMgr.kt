package us.zoom.meeting.inperson

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.belrozo.videobox.confapp.personalmeeting.ZmPersonalMeetingDependencyImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.libtools.ZmBaseApplication
import us.zoom.meeting.inperson.api.InPersonMeetingApi
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController
import us.zoom.meeting.inperson.di.ZmInPersonmMeetingDIContainer
import us.zoom.meeting.inperson.page.ZmPersonalMeetingPage
import java.lang.ref.WeakReference

/**
 * Entry of the in-person (face-to-face) meeting: shows its page, hands the meeting callbacks to the page controller and
 * holds the meeting dependency while the meeting runs.
 */
object ZmPersonalMeetingMgr {
    private val diContainer = ZmInPersonmMeetingDIContainer()
    private var impl: InPersonMeetingApi? = null
    private var currentActivity: WeakReference<Activity>? = null

    fun getImpl(): InPersonMeetingApi? = impl

    fun getEventHandler(): ZmPersonalMeetingPageController = diContainer.controller

    fun getAppContext(): Context = ZmBaseApplication.getAppContext()

    /** Shows the in-person meeting page in [host]; the meeting dependency is created with the first page. */
    @Composable
    fun createPage(host: PageHost) {
        if (impl == null) impl = ZmPersonalMeetingDependencyImpl()
        val page = remember(host) { ZmPersonalMeetingPage(getEventHandler(), host, null) }
        page.MainPage()
    }

    fun uninitialize() {
        impl = null
    }

    fun runInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        scope.launch(block = block)
    }

    fun onActivityCreated(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    fun onActivityDestroyed(activity: Activity) {
        if (currentActivity?.get() === activity) currentActivity = null
    }
}
