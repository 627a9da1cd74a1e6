/*
 * Exposes a paged list of data export requests for one of the user's client records, plus UI state
 * holding those records and the selected index. Any emitted state with a valid selection builds a
 * fresh Pager whose source calls the export service, so changing the selection switches the list.
 * Refresh goes through the most recently created paging source.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.export

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import ca.qualalor.oncallhealthandroid.api.DataExportRequest
import ca.qualalor.oncallhealthandroid.api.DataExportService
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
import kotlinx.coroutines.flow.update

class ExportDataViewModel(
    private val userProvider: UserProvider,
    private val dataExportService: DataExportService,
) : ViewModel() {
    private val _uiState = MutableStateFlow(ExportDataUiState())
    /**
     * Set by the pager's source factory each time it builds a source, so it always points at the
     * latest one; null until the first load.
     */
    private var pagingSource: PagingSource<Int, DataExportRequest>? = null
    val uiState: StateFlow<ExportDataUiState>
        get() = _uiState.asStateFlow()

    // Pages of export requests for the currently selected client record; empty when none is selected.
    @OptIn(ExperimentalCoroutinesApi::class)
    val dataExportRequestsPagingDataFlow: Flow<PagingData<DataExportRequest>> =
        _uiState.flatMapLatest { state ->
            val clientId = state.clientRecords.getOrNull(state.selectedClientRecordIndex)?.id
            // getOrNull gives null for an empty record list or an out-of-range index, which falls
            // through to the empty branch.
            if (clientId != null) {
                // Page size 15 appears both in the config and in the service call, so a change
                // must be made in both places.
                Pager(
                    config = PagingConfig(pageSize = 15, initialLoadSize = 15),
                    pagingSourceFactory = {
                        SimplePagingSource { pageNumber ->
                            dataExportService.getDataExportRequests(clientId, 15, pageNumber)
                        }.also { pagingSource = it }
                    }
                ).flow
            } else {
                // Emits no PagingData at all.
                emptyFlow<PagingData<DataExportRequest>>()
            }
        }
            .distinctUntilChanged()
            .cachedIn(viewModelScope)

    init {
        // Starts on the first record; an empty list leaves no selection.
        _uiState.update { oldValue ->
            oldValue.copy(
                clientRecords = userProvider.getClientRecords(),
                selectedClientRecordIndex = 0,
            )
        }
    }

    /**
     * Reloads the requests of the selected record (after a new one was sent).
     */
    fun refresh() {
        // Invalidating makes the Pager call the factory again and reload; before the first load
        // this does nothing.
        pagingSource?.invalidate()
    }

    fun selectClientRecordIndex(index: Int) {
        // The index is not range-checked; an invalid value yields the empty flow. Setting the same
        // index again emits nothing, because a StateFlow skips values equal to its current one.
        _uiState.update { it.copy(selectedClientRecordIndex = index) }
    }
}
