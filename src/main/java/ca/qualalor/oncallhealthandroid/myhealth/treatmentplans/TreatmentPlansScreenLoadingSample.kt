/*
 * Renders TreatmentPlansScreen with a default ClientRecordUiState and paging items collected from
 * loading.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.runtime.Composable
import androidx.paging.compose.collectAsLazyPagingItems
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState

/**
 * The default state leaves lastUpdated unset, just as the error sample does.
 */
internal val TreatmentPlansScreenLoadingSample: @Composable () -> Unit = {
  TreatmentPlansScreen(ClientRecordUiState(), loading.collectAsLazyPagingItems())
}
