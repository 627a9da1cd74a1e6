/*
 * Builds or fetches the encryption activity view model for a given page type through the owner's
 * ViewModelProvider, which calls create only when the owner stores no instance yet.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptActivityViewModel

class ZMEncryptActivityViewModelFactory(
    private val pageType: EncryptDataFlow.ActivityPageType
) : ZMEncryptViewModelFactory<ZMEncryptActivityViewModel> {

    override fun getViewModel(owner: ViewModelStoreOwner): ZMEncryptActivityViewModel {
        // Later calls on the same owner get the stored instance, so a different pageType has no
        // effect there.
        return ViewModelProvider(owner, this)
            .get(ZMEncryptActivityViewModel::class.java)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (ZMEncryptActivityViewModel(pageType) as T)
    }
}
