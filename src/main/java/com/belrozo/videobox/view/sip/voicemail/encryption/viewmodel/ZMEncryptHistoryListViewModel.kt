/*
 * Binds the history-list page type to the flow's base view model, which keeps it as pageType.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow

class ZMEncryptHistoryListViewModel(pageType: EncryptDataFlow.HistoryListPageType) :
    ZMEncryptBaseViewModel<EncryptDataFlow.HistoryListPageType>(pageType)
