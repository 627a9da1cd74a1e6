package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import ca.qualalor.oncallhealthandroid.myhealth.PageableClientRecordContent

private class TreatmentPlanPageContent constructor(
    private val uiState: ClientRecordUiState,
    private val lazyPagingItems: LazyPagingItems<GmpDocument>,
    private val onTreatmentPlanClick: (GmpDocument) -> Unit
) {
@Composable
operator fun PagerScope.invoke(page: Int) {
                PageableClientRecordContent(
                    uiState = uiState,
                    lazyPagingItems = lazyPagingItems,
                    emptyResource = R.string.treatment_plans_empty,
                    errorResource = R.string.treatment_plans_error,
                ) {
                    // Each loaded document becomes one card, spaced 16dp from the item above. A
                    // click passes that same document to onTreatmentPlanClick.
                    TreatmentPlanCard(
                        treatmentPlan = it,
                        modifier = Modifier.padding(top = 16.dp),
                        onClick = { onTreatmentPlanClick(it) }
                    )
                }
}
}
