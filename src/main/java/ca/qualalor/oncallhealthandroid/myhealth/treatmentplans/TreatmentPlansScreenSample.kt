/*
 * Preview that renders TreatmentPlansScreen with three fixed documents, one per status, wrapped as
 * PagingData in a MutableStateFlow so collectAsLazyPagingItems can read it like a live paging
 * flow.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.models.GmpDocumentStatus
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One Calendar time feeds every createdAt and lastUpdated; month 0 is the first month, and unset
 * milliseconds keep the current clock's value, so the dates match each other but not across runs.
 */
internal val TreatmentPlansScreenSample: @Composable () -> Unit = {
  val calendar = Calendar.getInstance().apply { set(1990, 0, 13, 1, 0, 0) }
  val documents = MutableStateFlow(PagingData.from(listOf(GmpDocument(documentName = "Treatment Plan #1", assignedByName = "Dr. Jordan Avery", assignedToName = "Sam Taylor, Robin Lee, Casey Brooks", createdAt = calendar.time, status = GmpDocumentStatus.DOCUMENT_COMPLETED), GmpDocument(documentName = "Treatment Plan #2", assignedByName = "Dr. Jordan Avery", assignedToName = "Sam Taylor, Robin Lee, Casey Brooks", createdAt = calendar.time, status = GmpDocumentStatus.SIGNATURE_PENDING), GmpDocument(documentName = "Treatment Plan #3", assignedByName = "Dr. Jordan Avery", assignedToName = "Sam Taylor, Robin Lee, Casey Brooks", createdAt = calendar.time, status = GmpDocumentStatus.SIGNATURE_REQUIRED))))
  TreatmentPlansScreen(ClientRecordUiState(lastUpdated = calendar.time), documents.collectAsLazyPagingItems())
}
