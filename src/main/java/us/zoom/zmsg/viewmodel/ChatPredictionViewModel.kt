package us.zoom.zmsg.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import us.zoom.videomeetings.richtext.spans.RichTextSpan
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.viewmodel.bo.ThreadTrackingEvent

/**
 * Prediction telemetry state of the chat input: the rich-text formats in the input and the last
 * thread the user moved into, both dropped when the input is cleared.
 */
class ChatPredictionViewModel(
    application: Application,
    val messengerInst: MessengerInstance,
) : AndroidViewModel(application) {

    private val _formats = MutableLiveData<List<Class<out RichTextSpan>>>(emptyList())
    val formats: LiveData<List<Class<out RichTextSpan>>> = _formats

    private val _threadEvent = MutableLiveData<ThreadTrackingEvent?>()
    val threadEvent: LiveData<ThreadTrackingEvent?> = _threadEvent

    fun onClear() {
        _formats.value = emptyList()
        _threadEvent.value = null
    }

    fun onFormatsChanged(formatClzs: List<Class<out RichTextSpan>>) {
        _formats.value = formatClzs
    }

    fun onThreadEvent(log: ThreadTrackingEvent) {
        _threadEvent.value = log
    }
}
