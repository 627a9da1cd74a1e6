/*
 * Common contract for the encryption view model factories: each is a ViewModelProvider.Factory
 * that can also fetch its typed view model from a ViewModelStoreOwner.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptBaseViewModel

/**
 * The bound ties each factory to a view model of some EncryptDataFlow type.
 */
interface ZMEncryptViewModelFactory<T : ZMEncryptBaseViewModel<out EncryptDataFlow>>
    : ViewModelProvider.Factory {
    fun getViewModel(owner: ViewModelStoreOwner): T?
}
