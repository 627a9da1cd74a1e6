/*
 * Supplies the share info label view model. It builds the data source, repository and use case
 * chain from the activity once per factory instance. Every view model this factory creates shares
 * that one chain.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource.ShareInfoLabelDataSource
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.repository.ShareInfoLabelRepository
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase.ShareInfoLabelUseCase

class ShareInfoLabelViewModelFactory(
    fragmentActivity: FragmentActivity
) : ViewModelProvider.Factory {

    /**
     * Lazy without locking, so concurrent first access is not guarded. The repository and useCase
     * delegates pull this in on the first create call.
     */
    private val dataSource by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelDataSource(fragmentActivity)
    }

    private val repository by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelRepository(dataSource)
    }

    private val useCase by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelUseCase(repository)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        ShareInfoLabelViewModel(useCase) as T
}
