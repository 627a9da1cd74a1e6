/*
 * Fetches the review list encryption view model from a ViewModelStoreOwner, creating it with the
 * given ReviewListPageType only on the first request for that owner.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptReviewListViewModel

class ZMEncryptReviewListViewModelFactory(
    private val pageType: EncryptDataFlow.ReviewListPageType
) : ZMEncryptViewModelFactory<ZMEncryptReviewListViewModel> {

    override fun getViewModel(owner: ViewModelStoreOwner): ZMEncryptReviewListViewModel {
        // The default lookup key comes from the class name, so all review list factories share one
        // slot per owner and the first pageType used wins.
        return ViewModelProvider(owner, this)
            .get(ZMEncryptReviewListViewModel::class.java)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (ZMEncryptReviewListViewModel(pageType) as T)
    }
}
