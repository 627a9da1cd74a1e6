/*
 * Gives a ViewModelStoreOwner its apply-backup-key view model; getViewModel goes through
 * ViewModelProvider, which reuses a stored instance or calls create with this factory's page type.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptApplyBackupKeyViewModel

class ZMEncryptApplyBackupKeyViewModelFactory(private val pageType: EncryptDataFlow.ApplyBackupKeyPageType) :
    ZMEncryptViewModelFactory<ZMEncryptApplyBackupKeyViewModel> {
    override fun getViewModel(owner: ViewModelStoreOwner): ZMEncryptApplyBackupKeyViewModel {
        return ViewModelProvider(owner, this).get(ZMEncryptApplyBackupKeyViewModel::class.java)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // pageType is handed over only here, so it sets the view model's page type once per owner
        // store.
        return ZMEncryptApplyBackupKeyViewModel(pageType) as T
    }
}
