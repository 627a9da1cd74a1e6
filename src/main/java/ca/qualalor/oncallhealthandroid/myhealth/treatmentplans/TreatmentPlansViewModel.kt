/*
 * Provides a paged list of treatment-plan documents for whichever tab is selected. Calling
 * setSelectedTab updates a state flow. Through flatMapLatest, each new tab value drops the current
 * Pager and builds a new one. That Pager asks the service for active documents only when the tab
 * is ACTIVE. The resulting paging stream is cached in the view model scope, so collectors share
 * loaded pages across recompositions and configuration changes.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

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

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

internal class TreatmentPlansViewModel(
    userProvider: UserProvider,
    private val gmpDocumentsService: GmpDocumentsService
) : ClientRecordViewModel(userProvider) {
    /**
     * Starts on ACTIVE, so the first load fetches active treatment plans.
     */
    private val _selectedTab = MutableStateFlow(
        TreatmentPlansTab.ACTIVE
    )
    val selectedTab: StateFlow<TreatmentPlansTab>
        get() = _selectedTab

    /**
     * Each page request asks for 15 items, and the first load also asks for 15, so page numbers
     * line up with fixed-size chunks.
     */
    val treatmentPlanListItems: Flow<PagingData<GmpDocument>> = _selectedTab
        .flatMapLatest { selectedTab ->
            Pager(
                config = PagingConfig(
                    pageSize = 15,
                    initialLoadSize = 15
                ),
                pagingSourceFactory = {
                    SimplePagingSource { page ->
                        // The second parameter is left at its default value.
                        gmpDocumentsService.getGmpDocuments(
                            selectedTab == TreatmentPlansTab.ACTIVE,
                            documentType = GmpDocumentsApi.FormType.TREATMENT_PLAN,
                            page = page
                        )
                    }
                }
            ).flow
        }
        .distinctUntilChanged()
        .cachedIn(viewModelScope)

    /**
     * MutableStateFlow ignores a value equal to the current one, so selecting the already-selected
     * tab builds no new pager.
     */
    fun setSelectedTab(tab: TreatmentPlansTab) {
        _selectedTab.value = tab
    }
}
