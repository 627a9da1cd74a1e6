/*
 * Keeps the data restrictions screen state, starting from the user's client records, and builds
 * from it a paged list of restriction requests for the selected record. The two setters change one
 * field each through update, which replaces the whole state. The paging flow maps each state to
 * the selected record's id, drops repeated ids and starts one Pager for each new id. It is cached
 * in viewModelScope, so collectors share the pages already loaded for as long as the view model
 * lives.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import ca.qualalor.oncallhealthandroid.api.DataRestrictionRequest
import ca.qualalor.oncallhealthandroid.api.DataRestrictionsService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.myhealth.SimplePagingSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class DataRestrictionsViewModel(
    private val userProvider: UserProvider,
    private val dataRestrictionsService: DataRestrictionsService,
) : ViewModel() {
    /**
     * The record list is read from userProvider once, when the view model is created, and the
     * index starts at 0, so the first record is selected whenever there is one.
     */
    private val _uiState = MutableStateFlow(DataRestrictionsUiState(clientRecords = userProvider.clientRecords))
    /**
     * Callers get a read-only view, so state can change only through the setters below.
     */
    val uiState: StateFlow<DataRestrictionsUiState>
        get() = _uiState.asStateFlow()

    // Pages of restriction requests for the selected client record; empty when none is selected.
    // Only a change of record starts a new pager, so opening or closing the dialog keeps the list.
    @OptIn(ExperimentalCoroutinesApi::class)
    val dataRestrictionRequestsPagingDataFlow: Flow<PagingData<DataRestrictionRequest>> =
        _uiState
            .map { state -> state.clientRecords.getOrNull(state.selectedClientRecordIndex)?.id }
            .distinctUntilChanged()
            .flatMapLatest { clientRecordId ->
                if (clientRecordId != null) {
                    // The 15 passed to the service has to match pageSize so that each call fetches
                    // one page of the size Paging expects. The factory gives Paging a new
                    // SimplePagingSource each time it needs one, such as on a refresh.
                    Pager(
                        config = PagingConfig(pageSize = 15, initialLoadSize = 15),
                        pagingSourceFactory = {
                            SimplePagingSource { page ->
                                dataRestrictionsService.getDataRestrictionRequests(clientRecordId, 15, page)
                            }
                        }
                    ).flow
                } else {
                    // No page is emitted here. For example, an empty record list with the default
                    // index 0 gives getOrNull a null id and ends up in this branch.
                    emptyFlow()
                }
            }
            .cachedIn(viewModelScope)

    /**
     * The index is not checked. With 3 records, an index of 5 resolves to a null id, and the
     * paging flow takes the empty branch.
     */
    fun selectClientRecordIndex(index: Int) {
        _uiState.update { it.copy(selectedClientRecordIndex = index) }
    }

    /**
     * Only the dialog flag changes, so the selected record id stays the same.
     */
    fun setShowDialog(showDialog: Boolean) {
        _uiState.update { it.copy(showDialog = showDialog) }
    }
}
