package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel

import androidx.lifecycle.ViewModel
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow

/** View model of one page of the encrypted-data flow, built from that page's type. */
abstract class ZMEncryptBaseViewModel<P : EncryptDataFlow>(val pageType: P) : ViewModel()
