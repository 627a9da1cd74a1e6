/*
 * Turns the selected client record into a paged stream of that client's diagnoses. Each new record
 * from mutableSelectedClientRecord cancels the previous Pager and starts a fresh one, which loads
 * pages through clientSyncService.getDiagnoses. Caching in viewModelScope lets collectors share
 * loaded pages instead of reloading them.
 */
package ca.qualalor.oncallhealthandroid.myhealth.diagnoses

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import ca.qualalor.oncallhealthandroid.api.ClientSyncService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.models.Diagnosis
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordViewModel
import ca.qualalor.oncallhealthandroid.myhealth.SimplePagingSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

class DiagnosesViewModel(
    userProvider: UserProvider,
    private val clientSyncService: ClientSyncService
) : ClientRecordViewModel(userProvider) {

    /**
     * flatMapLatest needs the experimental opt-in. Pages hold 15 items, and the first load is also
     * 15 so it matches later pages.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val diagnosisListItems: Flow<PagingData<Diagnosis>> = mutableSelectedClientRecord.flatMapLatest { record ->
        Pager(
            config = PagingConfig(pageSize = 15, initialLoadSize = 15),
            pagingSourceFactory = {
                SimplePagingSource { page ->
                    clientSyncService.getDiagnoses(record.id ?: "", page)
                }
            }
        ).flow
    }.distinctUntilChanged().cachedIn(viewModelScope)
}
