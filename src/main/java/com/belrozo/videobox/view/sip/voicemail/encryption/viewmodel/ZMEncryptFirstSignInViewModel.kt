/*
 * Binds the first-sign-in page type to the flow's base view model, which keeps it as pageType.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow

class ZMEncryptFirstSignInViewModel(pageType: EncryptDataFlow.FirstSignInPageType) :
    ZMEncryptBaseViewModel<EncryptDataFlow.FirstSignInPageType>(pageType)
