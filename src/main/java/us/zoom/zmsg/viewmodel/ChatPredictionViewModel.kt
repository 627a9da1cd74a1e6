package us.zoom.zmsg.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import us.zoom.videomeetings.richtext.spans.RichTextSpan
import us.zoom.zmsg.model.SentenceCompletionRequest
import us.zoom.zmsg.model.SentenceCompletionResult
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

    private val _completionResult = MutableLiveData<SentenceCompletionResult>()
    /** The answers to the sentence-completion requests, as they arrive. */
    val completionResult: LiveData<SentenceCompletionResult> = _completionResult

    private val _smartReplyResult = MutableLiveData<List<String>>()
    /** The smart replies offered for the chat's last message. */
    val smartReplyResult: LiveData<List<String>> = _smartReplyResult

    private val _suggestions = MutableLiveData<List<String>>()
    /** The AI suggestions offered for the message being written. */
    val suggestions: LiveData<List<String>> = _suggestions

    /**
     * Asks the messenger to complete text typed in the session/thread. The answer comes later through
     * completionResult under the returned request's id; null when the text is blank or nothing was sent.
     */
    fun requestSentenceCompletion(
        context: Context,
        text: String?,
        sessionId: String?,
        threadId: String?,
    ): SentenceCompletionRequest? {
        if (text.isNullOrBlank()) return null
        val passenger = messengerInst.zoomMessenger?.chatQuickReplyPassenger ?: return null
        val requestId = passenger.requestSentenceCompletion(text, sessionId, threadId)
        if (requestId.isNullOrEmpty()) return null
        return SentenceCompletionRequest(requestId, null)
    }

    /** The messenger's answer to the completion request requestId, made for inputText. */
    fun onSentenceCompletion(requestId: String?, content: String?, inputText: String?) {
        _completionResult.value = SentenceCompletionResult(requestId, content, inputText)
    }

    /** The messenger's smart replies for the chat's last message. */
    fun onSmartReplies(replies: List<String>) {
        _smartReplyResult.value = replies
    }

    /** The AI suggestions that came back for the message being written. */
    fun onSuggestions(list: List<String>) {
        _suggestions.value = list
    }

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
