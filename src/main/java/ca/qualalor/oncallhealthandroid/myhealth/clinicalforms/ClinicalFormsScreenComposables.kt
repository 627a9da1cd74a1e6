/*
 * Renders ClinicalFormsScreen in four states: a page of sample forms, loading, error, and no
 * forms. Each preview turns a Flow of PagingData<GmpDocument> into LazyPagingItems with
 * collectAsLazyPagingItems and pairs it with a ClientRecordUiState. The data and empty previews
 * set lastUpdated on that state. The data preview builds its Flow from a fixed local list, while
 * the other three collect the flows named loading, error and empty. Each _Wrapper places its
 * preview inside a Material Surface for theme colors.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.models.GmpDocumentStatus
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal object ClinicalFormsScreenComposables {

    @Suppress("OPT_IN_USAGE")
    @Composable
    fun ClinicalFormsScreenPreviewData() {
        // Month 0 is January, so every date in this preview is 13 January 1990 at 01:00:00, with
        // milliseconds from the current clock.
        val calendar = Calendar.getInstance().apply {
            this.set(1990, 0, 13, 1, 0, 0)
        }
        // The three forms are identical except for status, in the order completed, pending,
        // required. assignedToName holds all three names in one comma-joined string.
        val formsData = listOf(
            GmpDocument(
                documentName = "Columbia Suicide Severity Rating Scale (C-SSRS Screener)",
                assignedByName = "Dr. Alex Morgan",
                assignedToName = "Jamie Reed, Priya Nolan, Omar Bell",
                createdAt = calendar.time,
                status = GmpDocumentStatus.DOCUMENT_COMPLETED
            ),
            GmpDocument(
                documentName = "Columbia Suicide Severity Rating Scale (C-SSRS Screener)",
                assignedByName = "Dr. Alex Morgan",
                assignedToName = "Jamie Reed, Priya Nolan, Omar Bell",
                createdAt = calendar.time,
                status = GmpDocumentStatus.SIGNATURE_PENDING
            ),
            GmpDocument(
                documentName = "Columbia Suicide Severity Rating Scale (C-SSRS Screener)",
                assignedByName = "Dr. Alex Morgan",
                assignedToName = "Jamie Reed, Priya Nolan, Omar Bell",
                createdAt = calendar.time,
                status = GmpDocumentStatus.SIGNATURE_REQUIRED
            ),
        )


        // PagingData.from wraps the fixed list as static data, and MutableStateFlow holds it as
        // its single current value, so the three forms come without any PagingSource.
        val flowOfFormsData: Flow<PagingData<GmpDocument>> =
            MutableStateFlow(
                PagingData.from(formsData)
            )

        // lastUpdated reads the same calendar, so it is the same instant as every form's
        // createdAt.
        ClinicalFormsScreen(
            uiState = ClientRecordUiState(
                lastUpdated = calendar.time
            ),
            lazyPagingItems = flowOfFormsData.collectAsLazyPagingItems()
        )
    }

    @Composable
    fun ClinicalFormsScreenPreviewData_Wrapper() {
        Surface {
            ClinicalFormsScreenPreviewData()
        }
    }

    //GMP Form Loading
    @Suppress("OPT_IN_USAGE")
    @Composable
    fun ClinicalFormsScreenPreviewLoading() {
        // ClientRecordUiState is left at its defaults here and in the error preview, so only the
        // paging items differ between the two.
        ClinicalFormsScreen(
            uiState = ClientRecordUiState(),
            lazyPagingItems = loading.collectAsLazyPagingItems()
        )
    }

    @Composable
    fun ClinicalFormsScreenPreviewLoading_Wrapper() {
        Surface {
            ClinicalFormsScreenPreviewLoading()
        }
    }

    @Suppress("OPT_IN_USAGE")
    @Composable
    fun ClinicalFormsScreenPreviewWithError() {
        ClinicalFormsScreen(
            uiState = ClientRecordUiState(),
            lazyPagingItems = error.collectAsLazyPagingItems()
        )
    }

    @Composable
    fun ClinicalFormsScreenPreviewWithError_Wrapper() {
        Surface {
            ClinicalFormsScreenPreviewWithError()
        }
    }

    //GMP No Forms
    @Suppress("OPT_IN_USAGE")
    @Composable
    fun ClinicalFormsScreenPreviewNoForms() {
        // Unlike in the loading and error previews, lastUpdated is set, so the screen receives a
        // date together with the empty flow.
        ClinicalFormsScreen(
            uiState = ClientRecordUiState(
                lastUpdated = Calendar.getInstance().apply {
                    this.set(1990, 0, 13, 1, 0, 0)
                }.time
            ),
            lazyPagingItems = empty.collectAsLazyPagingItems()
        )
    }

    @Composable
    fun ClinicalFormsScreenPreviewNoForms_Wrapper() {
        Surface {
            ClinicalFormsScreenPreviewNoForms()
        }
    }
}
