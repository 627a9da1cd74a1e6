/*
 * Restores the draft text for a thread. loadLastDraft reads the session's drafts inside
 * viewModelScope and picks the newest valid draft that has content. It posts that content to a
 * sticky LiveData, which getDraftLiveData exposes.
 */
package us.zoom.zmsg.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.model.ChatMessage
import us.zoom.zmsg.repository.DraftsRepository
import us.zoom.zmsg.util.StickyLiveData

class ThreadDraftViewModel(private val draftsRepository: DraftsRepository) : ViewModel() {
    private val draftLiveData = StickyLiveData<String>()

    fun getDraftLiveData(): StickyLiveData<String> {
        return draftLiveData
    }

    /**
     * Returns the launched Job. Nothing is posted when drafts are disabled, or when the repository
     * gives null or an empty list.
     */
    fun loadLastDraft(sessionId: String?) = viewModelScope.launch {
        if (!draftsRepository.isDraftsEnabled()) {
            return@launch
        }

        val current = draftsRepository.getDrafts(sessionId) ?: return@launch
        if (current.isEmpty()) {
            return@launch
        }

        var lastUnreadMessage: ChatMessage? = null
        var lastNormalMessage: ChatMessage? = null

        for (message in current) {
            if (!message.isValid) {
                continue
            }

            // Among valid drafts with empty or null content, lastNormalMessage keeps the one with
            // the latest time.
            if (StringUtils.isEmptyOrNull(message.content)) {
                if (lastNormalMessage == null || lastNormalMessage.time < message.time) {
                    lastNormalMessage = message
                }

            }

            // lastUnreadMessage ends as the newest valid draft with non-empty content. When times
            // are equal, the earlier one in list order is kept.
            if (lastUnreadMessage == null) {
                if (!StringUtils.isEmptyOrNull(message.content)) {
                    lastUnreadMessage = message
                }

            } else if (!StringUtils.isEmptyOrNull(message.content) && lastUnreadMessage.time < message.time) {
                lastUnreadMessage = message
            }
        }

        // 最新的草稿内容为空时不恢复
        if (
            (lastNormalMessage != null && lastUnreadMessage != null)
            && (lastNormalMessage.time > lastUnreadMessage.time)
        ) {
            // For example, an empty draft at time 200 and a content draft at time 100 return here,
            // so nothing is restored. With equal times, the content is still posted.
            return@launch
        }

        lastUnreadMessage?.content?.also { draftLiveData.postValue(it) }
    }

}
