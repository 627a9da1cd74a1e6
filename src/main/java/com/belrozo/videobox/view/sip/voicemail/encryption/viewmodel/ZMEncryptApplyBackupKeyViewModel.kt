/*
 * Binds the apply-backup-key page type, with the backup key it carries, to the flow's base view
 * model.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow

class ZMEncryptApplyBackupKeyViewModel(pageType: EncryptDataFlow.ApplyBackupKeyPageType) :
    ZMEncryptBaseViewModel<EncryptDataFlow.ApplyBackupKeyPageType>(pageType)
