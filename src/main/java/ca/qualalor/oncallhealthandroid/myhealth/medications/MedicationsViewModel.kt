/*
 * Exposes the selected client's medications as a paged stream for the UI. Each new client record
 * replaces the previous pager with one whose pages come from the sync service. The stream is
 * cached in the view model scope so new collectors reuse the loaded pages.
 */
package ca.qualalor.oncallhealthandroid.myhealth.medications

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import ca.qualalor.oncallhealthandroid.api.ClientSyncService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.models.Medication
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordViewModel
import ca.qualalor.oncallhealthandroid.myhealth.SimplePagingSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class MedicationsViewModel(
    userProvider: UserProvider,
    private val clientSyncService: ClientSyncService,
) : ClientRecordViewModel(userProvider) {

    /**
     * transformLatest cancels the running emitAll when a new record arrives, so the old client's
     * pages stop flowing after a switch.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val medicationListItems: Flow<PagingData<Medication>> = mutableSelectedClientRecord.transformLatest { clientRecord ->
        emitAll(Pager(PagingConfig(pageSize = 15, initialLoadSize = 15)) {
            // A null id becomes an empty string, so the request is still made; each requested page
            // number is passed through unchanged.
            SimplePagingSource { page -> clientSyncService.getMedications(clientRecord.id ?: "", page) }
        }.flow)
    }.distinctUntilChanged()
        .cachedIn(viewModelScope)

}
