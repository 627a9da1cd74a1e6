/*
 * Binds the review-list page type to the flow's base view model, which keeps it as pageType.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow

class ZMEncryptReviewListViewModel(pageType: EncryptDataFlow.ReviewListPageType) :
    ZMEncryptBaseViewModel<EncryptDataFlow.ReviewListPageType>(pageType)
