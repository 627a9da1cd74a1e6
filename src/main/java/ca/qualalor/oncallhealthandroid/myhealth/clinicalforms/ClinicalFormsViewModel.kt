/*
 * Serves paged clinical form documents for whichever tab is selected. setSelectedTab writes a
 * shared state flow, and flatMapLatest drops the previous pager and builds a new one. The new
 * pager asks GmpDocumentsService for completed documents only when the tab is COMPLETE, and for
 * incomplete ones otherwise, fifteen per page. The paging stream is cached in viewModelScope, so
 * collectors share the loaded pages until the view model is cleared.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import ca.qualalor.oncallhealthandroid.api.GmpDocumentsApi
import ca.qualalor.oncallhealthandroid.api.GmpDocumentsService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordViewModel
import ca.qualalor.oncallhealthandroid.myhealth.SimplePagingSource

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

class ClinicalFormsViewModel(
    userProvider: UserProvider,
    private val gmpDocumentsService: GmpDocumentsService,
) : ClientRecordViewModel(userProvider) {
    /**
     * Starts on INCOMPLETE. Setting the same tab again does nothing, because a StateFlow ignores
     * equal values, so the pager is rebuilt only on a real change.
     */
    private val _selectedTab = MutableStateFlow(ClinicalFormsTab.INCOMPLETE)

    // Rebuilds the pager whenever the selected tab changes
    @OptIn(ExperimentalCoroutinesApi::class)
    val clinicalFormListItems: Flow<PagingData<GmpDocument>> = _selectedTab
        .flatMapLatest { tab ->
            Pager(
                config = PagingConfig(pageSize = 15, initialLoadSize = 15),
                pagingSourceFactory = {
                    SimplePagingSource { page ->
                        gmpDocumentsService.getGmpDocuments(
                            isComplete = tab == ClinicalFormsTab.COMPLETE,
                            documentType = GmpDocumentsApi.FormType.DOCUMENT,
                            page = page
                        )
                    }
                }
            ).flow
        }
        .distinctUntilChanged()
        .cachedIn(viewModelScope)

    /**
     * Read-only view of the same state, so only setSelectedTab can change the tab.
     */
    val selectedTab: StateFlow<ClinicalFormsTab>
        get() = _selectedTab

    fun setSelectedTab(tab: ClinicalFormsTab) {
        _selectedTab.value = tab
    }
}
