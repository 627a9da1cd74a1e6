/*
 * Shows a list of clinical forms by delegating to the shared pageable client-record content. It
 * supplies the clinical-forms empty and error message resources and a renderer that draws each
 * paged item as a card.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import ca.qualalor.oncallhealthandroid.myhealth.PageableClientRecordContent

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ClinicalFormsList(
    tab: ClinicalFormsTab,
    uiState: ClientRecordUiState,
    lazyPagingItems: LazyPagingItems<GmpDocument>,
    onClinicalFormClick: (GmpDocument) -> Unit
) {
        // Every item gets a new ClinicalFormItem built from the same onClinicalFormClick, so
        // tapping any card passes that card's own form to the one shared handler.
        PageableClientRecordContent(
            uiState = uiState,
            lazyPagingItems = lazyPagingItems,
            emptyStringRes = R.string.clinical_forms_empty,
            errorStringRes = R.string.clinical_forms_error,
            listItemCard = { clinicalForm -> ClinicalFormItem(onClinicalFormClick)(clinicalForm) }
        )
}
