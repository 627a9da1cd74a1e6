/*
 * Acts as both the MeetingStartApi and the MeetingStartFlow it returns, so getStart hands back
 * this same object. getLoginListener gives out one fixed listener whose onStartLogin logs the call
 * and then dispatches to the StartLoginListeners registered through observe and unobserve.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStartApi
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStartFlow
import us.zoom.component.sdk.meetingsdk.api.meeting.StartLoginListener
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.core.helper.Logger2

/** Passes the start flow's login request on to every registered StartLoginListener. */
object ZmStartLoginSink : MeetingStartApi, MeetingStartFlow {

    private const val TAG = "ZmStartLoginSink"

    private val dispatcher = SinkDispatcher<StartLoginListener>(TAG)

    /**
     * Created once and returned on each getLoginListener call, so every caller gets the same
     * instance.
     */
    private val loginListener = object : StartLoginListener {
        override fun onStartLogin() {
            Logger2.d(TAG, "onStartLogin called")
            dispatcher.dispatchToObservers { onStartLogin() }
        }
    }

    override fun getStart(): MeetingStartFlow = this

    override fun getLoginListener(): StartLoginListener = loginListener

    override fun observe(observer: StartLoginListener) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: StartLoginListener) {
        dispatcher.unobserve(observer)
    }
}
