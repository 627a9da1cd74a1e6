/*
 * Supplies the care team as paged data for the client record selected in the base class. Each new
 * record from mutableSelectedClientRecord makes flatMapLatest cancel the previous Pager and start
 * a new one, whose pages are fetched from ClientSyncService by record id and offset.
 */
package ca.qualalor.oncallhealthandroid.myhealth.careteam

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import ca.qualalor.oncallhealthandroid.api.ClientSyncService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.models.CareTeamMember
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordViewModel
import ca.qualalor.oncallhealthandroid.myhealth.SimplePagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

class CareTeamViewModel(
    userProvider: UserProvider,
    private val clientSyncService: ClientSyncService
) : ClientRecordViewModel(userProvider) {

    /**
     * cachedIn ties the loaded pages to viewModelScope, so later collectors reuse them. Both the
     * initial load and each later page ask for 15 items.
     */
    val careTeamListItems: Flow<PagingData<CareTeamMember>> =
        mutableSelectedClientRecord.flatMapLatest { record ->
            Pager(
                config = PagingConfig(pageSize = 15, initialLoadSize = 15),
                pagingSourceFactory = {
                    SimplePagingSource { offset ->
                        clientSyncService.getCareTeam(record.id ?: "", offset)
                    }
                }
            ).flow
        }.distinctUntilChanged().cachedIn(viewModelScope)
}
