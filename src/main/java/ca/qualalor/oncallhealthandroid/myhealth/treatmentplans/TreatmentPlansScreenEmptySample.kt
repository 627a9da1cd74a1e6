package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.runtime.Composable
import androidx.paging.compose.collectAsLazyPagingItems
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import java.util.Calendar

/**
 * Sets lastUpdated, but items come from empty rather than a fixed document list.
 */
internal val TreatmentPlansScreenEmptySample: @Composable () -> Unit = {
  TreatmentPlansScreen(ClientRecordUiState(lastUpdated = Calendar.getInstance().apply { set(1990, 0, 13, 1, 0, 0) }.time), empty.collectAsLazyPagingItems())
}
