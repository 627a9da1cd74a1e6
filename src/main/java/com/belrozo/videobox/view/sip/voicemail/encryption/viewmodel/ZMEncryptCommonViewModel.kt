/*
 * Binds the common page type to the flow's base view model, which keeps it as pageType.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow

class ZMEncryptCommonViewModel(pageType: EncryptDataFlow.CommonPageType) :
    ZMEncryptBaseViewModel<EncryptDataFlow.CommonPageType>(pageType)
