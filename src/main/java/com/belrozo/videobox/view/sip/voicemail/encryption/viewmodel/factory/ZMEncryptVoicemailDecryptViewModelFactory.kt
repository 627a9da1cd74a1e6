/*
 * Supplies the voicemail decrypt view model for a ViewModelStoreOwner; ViewModelProvider reuses
 * the owner's stored instance or calls create, which builds one from the VoicemailDecryptPageType
 * held by this factory.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptVoicemailDecryptViewModel

class ZMEncryptVoicemailDecryptViewModelFactory(
    private val pageType: EncryptDataFlow.VoicemailDecryptPageType
) : ZMEncryptViewModelFactory<ZMEncryptVoicemailDecryptViewModel> {

    override fun getViewModel(owner: ViewModelStoreOwner): ZMEncryptVoicemailDecryptViewModel {
        return ViewModelProvider(owner, this)
            .get(ZMEncryptVoicemailDecryptViewModel::class.java)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The page type is a constructor argument, which the provider's default no-argument
        // factory could not supply.
        return (ZMEncryptVoicemailDecryptViewModel(pageType) as T)
    }
}
