/*
 * Hands out the default-page encryption view model, one per ViewModelStoreOwner: the provider
 * keeps the instance in the owner's store and calls create with this factory's page type only the
 * first time.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptDefaultViewModel

class ZMEncryptDefaultViewModelFactory(
    private val pageType: EncryptDataFlow.DefaultPageType
) : ZMEncryptViewModelFactory<ZMEncryptDefaultViewModel> {

    override fun getViewModel(
        owner: ViewModelStoreOwner
    ): ZMEncryptDefaultViewModel {
        return ViewModelProvider(owner, this)
            .get(ZMEncryptDefaultViewModel::class.java)
    }

    /**
     * Reached through ViewModelProvider.get in getViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (ZMEncryptDefaultViewModel(pageType) as T)
    }
}
