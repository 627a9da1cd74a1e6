/*
 * Wraps a CCMessage and an Int type; invoking it hands both, after the conference info, to
 * onCcMessageReceived without reading or converting the message.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class NotifyLiveTranscriptionClosedCaptionMessageReceivedLambda(private val confInstInfo: ConfInstInfo, private val message: ConfAppProtos.CCMessage, private val type: Int) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		observer.onCcMessageReceived(confInstInfo, message, type)
	}
}
