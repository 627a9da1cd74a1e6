/*
 * Scopes the encryption history list view model to a ViewModelStoreOwner; getViewModel returns the
 * stored instance if present, otherwise ViewModelProvider calls create, which builds one with this
 * factory's HistoryListPageType.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptHistoryListViewModel

class ZMEncryptHistoryListViewModelFactory(
    private val pageType: EncryptDataFlow.HistoryListPageType
) : ZMEncryptViewModelFactory<ZMEncryptHistoryListViewModel> {

    /**
     * Returns a non-null instance, though the interface allows null.
     */
    override fun getViewModel(owner: ViewModelStoreOwner): ZMEncryptHistoryListViewModel {
        return ViewModelProvider(owner, this)
            .get(ZMEncryptHistoryListViewModel::class.java)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (ZMEncryptHistoryListViewModel(pageType) as T)
    }
}
