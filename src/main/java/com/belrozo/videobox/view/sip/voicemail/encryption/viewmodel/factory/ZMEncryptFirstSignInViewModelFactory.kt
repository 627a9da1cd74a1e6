/*
 * Provides the first-sign-in encryption view model scoped to a ViewModelStoreOwner, so an activity
 * or fragment keeps the same instance across configuration changes; create runs only when none is
 * stored.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptFirstSignInViewModel

/**
 * pageType is fixed at construction and used by every create call.
 */
class ZMEncryptFirstSignInViewModelFactory(private val pageType: EncryptDataFlow.FirstSignInPageType) :
    ZMEncryptViewModelFactory<ZMEncryptFirstSignInViewModel> {

    override fun getViewModel(owner: ViewModelStoreOwner): ZMEncryptFirstSignInViewModel {
        return ViewModelProvider(owner, this).get(ZMEncryptFirstSignInViewModel::class.java)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ZMEncryptFirstSignInViewModel(pageType) as T
    }
}
