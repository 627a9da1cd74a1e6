/*
 * Renders the treatment plans page through PageableClientRecordContent, supplying the UI state,
 * paging items and treatment-plan empty and error messages. Each document it hands back becomes a
 * card whose button reports that document to onTreatmentPlanClick.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import ca.qualalor.oncallhealthandroid.myhealth.PageableClientRecordContent

@Composable
internal fun TreatmentPlansPage(
    uiState: ClientRecordUiState,
    lazyPagingItems: LazyPagingItems<GmpDocument>,
    onTreatmentPlanClick: (GmpDocument) -> Unit,
    tabIndex: Int,
) {
                PageableClientRecordContent(
                    uiState = uiState,
                    lazyPagingItems = lazyPagingItems,
                    emptyStringRes = R.string.treatment_plans_empty,
                    errorStringRes = R.string.treatment_plans_error,
                ) {
                    // The click closure captures this lambda's it, so each card passes its own
                    // document; the 16dp top padding spaces the card from the content above.
                    TreatmentPlanCard(
                        document = it,
                        modifier = Modifier.padding(top = 16.dp),
                        onButtonClick = { onTreatmentPlanClick(it) }
                    )
                }
}
