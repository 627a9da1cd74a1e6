/*
 * Supplies lab results as paged data that follows whichever client record is selected in the base
 * view model. Each new selection cancels the previous pager and starts a fresh one that pulls
 * pages from the sync service.
 */
package ca.qualalor.oncallhealthandroid.myhealth.labresults

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import ca.qualalor.oncallhealthandroid.api.ClientSyncService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.models.LabResult
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordViewModel
import ca.qualalor.oncallhealthandroid.myhealth.SimplePagingSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class LabResultsViewModel(
    userProvider: UserProvider,
    private val clientSyncService: ClientSyncService
) : ClientRecordViewModel(userProvider) {

    /**
     * transformLatest drops the old record's pager once a new record arrives, and
     * distinctUntilChanged skips equal repeat emissions. cachedIn keeps loaded pages for
     * collectors within the view model's lifetime. Both page size and first load are 15 items.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val labResultListItems: Flow<PagingData<LabResult>> = mutableSelectedClientRecord.transformLatest { clientRecord ->
        emitAll(Pager(
            config = PagingConfig(
                pageSize = 15,
                initialLoadSize = 15
            ),
            pagingSourceFactory = {
                SimplePagingSource {
                    // A record with a null id is queried with an empty string rather than skipped,
                    // and "it" is the page key passed in by SimplePagingSource.
                    clientSyncService.getLabResults(
                        clientRecord.id ?: "",
                        page = it
                    )
                }
            }
        ).flow)
    }.distinctUntilChanged()
        .cachedIn(viewModelScope)
}
