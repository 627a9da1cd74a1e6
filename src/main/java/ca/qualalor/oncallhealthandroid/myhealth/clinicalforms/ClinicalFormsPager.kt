package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import ca.qualalor.oncallhealthandroid.myhealth.PageableClientRecordContent

/**
 * Shows the paged forms list with clinical-forms empty and error texts.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class ClinicalFormsPager(
    private val uiState: ClientRecordUiState,
    private val lazyPagingItems: LazyPagingItems<GmpDocument>,
    private val onClinicalFormClick: (GmpDocument) -> Unit
) {

    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Loading, empty and error handling come from PageableClientRecordContent. Only the text
        // resources are set here.
        PageableClientRecordContent(
            uiState = uiState,
            lazyPagingItems = lazyPagingItems,
            emptyText = R.string.clinical_forms_empty,
            errorText = R.string.clinical_forms_error,
            item = { clinicalForm -> ClinicalFormItem(onClinicalFormClick)(clinicalForm) }
        )
    }
}
