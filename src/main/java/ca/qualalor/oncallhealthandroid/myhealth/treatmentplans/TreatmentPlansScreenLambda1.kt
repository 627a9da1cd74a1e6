package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.models.GmpDocumentStatus
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow

internal val TreatmentPlansScreenLambda1: @Composable () -> Unit = {
  val calendar = Calendar.getInstance().apply { set(1990, 0, 13, 1, 0, 0) }
  val documents = MutableStateFlow(PagingData.from(listOf(GmpDocument(name = "Treatment Plan #1", createdByFullName = "Dr. Jordan Avery", clientFullNames = "Sam Taylor, Robin Lee, Casey Brooks", createdAt = calendar.time, status = GmpDocumentStatus.DOCUMENT_COMPLETED), GmpDocument(name = "Treatment Plan #2", createdByFullName = "Dr. Jordan Avery", clientFullNames = "Sam Taylor, Robin Lee, Casey Brooks", createdAt = calendar.time, status = GmpDocumentStatus.SIGNATURE_PENDING), GmpDocument(name = "Treatment Plan #3", createdByFullName = "Dr. Jordan Avery", clientFullNames = "Sam Taylor, Robin Lee, Casey Brooks", createdAt = calendar.time, status = GmpDocumentStatus.SIGNATURE_REQUIRED))))
  TreatmentPlansScreen(ClientRecordUiState(lastSyncDate = calendar.time), documents.collectAsLazyPagingItems())
}
