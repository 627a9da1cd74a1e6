/*
 * Provides the common encryption page view model: ViewModelProvider looks in the owner's store and
 * calls create, passing the fixed CommonPageType, only when nothing is stored.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptCommonViewModel

class ZMEncryptCommonViewModelFactory(private val pageType: EncryptDataFlow.CommonPageType) :
    ZMEncryptViewModelFactory<ZMEncryptCommonViewModel> {
    
    override fun getViewModel(owner: ViewModelStoreOwner): ZMEncryptCommonViewModel {
        return ViewModelProvider(owner, this).get(ZMEncryptCommonViewModel::class.java)
    }

    /**
     * The cast is unchecked; the returned instance is a ZMEncryptCommonViewModel whatever
     * modelClass names.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ZMEncryptCommonViewModel(pageType) as T
    }
}
