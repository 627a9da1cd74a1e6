/*
 * Drives the billing screen through one state flow. It loads client records from the user provider
 * and statements from the statements service, and it derives a paged payments stream from that
 * state. Loading starts with reloadStatements or updateClientRecordsThenGetAllStatements. Tab and
 * record selection only update the state, which in turn rebuilds the payments stream. Service
 * results arrive through callbacks that write back into the state.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import ca.qualalor.oncallhealthandroid.api.GmpPaymentsService
import ca.qualalor.oncallhealthandroid.api.GmpStatementsService
import ca.qualalor.oncallhealthandroid.api.ReceiptService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Payment
import ca.qualalor.oncallhealthandroid.myhealth.SimplePagingSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

class BillingViewModel(
    private val userProvider: UserProvider,
    private val gmpStatementsService: GmpStatementsService,
    private val gmpPaymentsService: GmpPaymentsService,
    private val receiptService: ReceiptService
) : ViewModel() {

    /**
     * Every change goes through update, which applies the change to the current value atomically.
     */
    private val _uiState = MutableStateFlow(BillingUiState())
    val uiState: StateFlow<BillingUiState>
        get() = _uiState.asStateFlow()

    /**
     * transformLatest cancels the previous pager whenever the state emits a new value, even one
     * that only changes isLoading, and then builds a fresh one. cachedIn shares the loaded pages
     * across collectors for as long as viewModelScope is alive.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val paymentsPagingDataFlow: Flow<PagingData<Payment>> = _uiState.transformLatest { nextUiState ->
        nextUiState.run {
            val clientRecord = clientRecords.getOrNull(selectedClientRecordIndex)
            // Payments load only on the Receipts tab. No selected record, or a null or empty
            // client id, yields no pages.
            val flow = if (clientRecord?.id.isNullOrEmpty() || tab != BillingTab.Receipts) {
                emptyFlow()
            } else {
                Pager(
                    config = PagingConfig(pageSize = 15, initialLoadSize = 15),
                    pagingSourceFactory = {
                        SimplePagingSource {
                            // The argument that SimplePagingSource passes in becomes the page
                            // number. The page size of 15 matches the PagingConfig.
                            gmpPaymentsService.getPayments(
                                clientRecordId = clientRecord.id,
                                pageSize = 15,
                                page = it
                            )
                        }
                    }
                ).flow
            }
            // emitAll keeps forwarding pages until the next state emission cancels this block.
            emitAll(flow)
        }
    }
        .distinctUntilChanged()
        .cachedIn(viewModelScope)

    fun reloadStatements() {
        // An empty record list means the records were never loaded, so they are fetched before the
        // statements.
        if (_uiState.value.clientRecords.isEmpty()) {
            updateClientRecordsThenGetAllStatements()
        } else {
            getAllStatements()
        }
    }

    fun updateClientRecordsThenGetAllStatements() {
        // The selection is reset to 0 because the new list may be shorter than the old one. An
        // empty list still resolves safely through getOrNull.
        _uiState.update {
            it.copy(
                clientRecords = userProvider.clientRecords,
                selectedClientRecordIndex = 0
            )
        }
        getAllStatements()
    }

    private fun getAllStatements() {
        // isLoading is set before the request starts, and both the success path and the failure
        // path clear it.
        _uiState.update { it.copy(isLoading = true) }
        gmpStatementsService.getGmpStatements {
            it.onSuccess { result ->
                _uiState.update { it.copy(isLoading = false, isError = false, statements = result.results) }
            }
            it.onFailure {
                showError()
            }
        }
    }

    private fun showError() {
        _uiState.update {
            it.copy(isLoading = false, isError = true)
        }
    }

    fun onTabClick(tab: BillingTab) {
        _uiState.update { it.copy(tab = tab) }
    }

    fun onClientRecordSelected(clientRecord: ClientRecord) {
        _uiState.update {
            // indexOf returns -1 for a record that is not in the list. In that case
            // selectedStatement becomes null and the payments stream stays empty.
            it.copy(selectedClientRecordIndex = it.clientRecords.indexOf(clientRecord))
        }
    }

    fun downloadReceipt(url: String, completion: () -> Unit) {
        // completion runs only on success, and a failure produces no callback.
        receiptService.downloadReceipt(url) {
            it.onSuccess {
                completion()
            }
        }
    }
}
