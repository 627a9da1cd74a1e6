/*
 * Builds the I420ViewModel by wiring an I420SenderUseCase over an I420InfoRepository that reads
 * from new config and status data sources. Each create call builds the whole chain again.
 */
package com.belrozo.videobox.I420.factor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.I420.datasource.I420ConfigDataSource
import com.belrozo.videobox.I420.datasource.I420StatusDataSource
import com.belrozo.videobox.I420.repository.I420InfoRepository
import com.belrozo.videobox.I420.usecase.I420SenderUseCase
import com.belrozo.videobox.alphamask.I420ViewModel

internal class I420ViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted; every request gets an I420ViewModel, cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        I420ViewModel(I420SenderUseCase(I420InfoRepository(I420ConfigDataSource(), I420StatusDataSource()))) as T
}
