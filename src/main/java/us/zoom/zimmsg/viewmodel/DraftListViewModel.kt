/*
 * Holds a message repository created with the view model and publishes the drafts fetched through
 * it to draftsLiveData on each loadDrafts call. isRepositoryReady mirrors the repository's
 * dedicated sent message flag, and is false while the repository is null.
 */
package us.zoom.zimmsg.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import us.zoom.libtools.lifecycle.LiveDataWrapper
import us.zoom.zimmsg.draft.Draft
import us.zoom.zimmsg.draft.DraftRepositoryHelper
import us.zoom.zimmsg.repository.MessageRepository
import us.zoom.zimmsg.repository.impl.MessageRepositoryImpl

class DraftListViewModel : ViewModel() {
    private var repository: MessageRepository? =
        MessageRepositoryImpl()

    val draftsLiveData = LiveDataWrapper<List<Draft>>()

    val isRepositoryReady: Boolean
        get() = repository?.isDedicatedSentMessageEnabled() ?: false

    fun loadDrafts(context: Context) {
        // 通过repository获取草稿列表
        val draftList = DraftRepositoryHelper.fetchDrafts(repository)
        draftsLiveData.setValue(draftList)
    }
}
