/*
 * Renders the export-data screen in the IDE preview with fixed sample data, one case for each
 * pairing of one or two client records with one of three paging flows: loading, error or empty.
 * Each Content function builds an ExportDataUiState by hand and passes it to ExportDataScreen
 * together with one of those flows and a no-op selection callback. Each Preview function only
 * wraps its Content function in a Surface. No view model or repository is involved, so the state
 * shown never changes.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.export

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import java.util.Calendar

/**
 * The object holds six Content functions and six Preview functions: two record counts times three
 * paging flows. A new case needs both a Content function and a Preview function that calls it.
 */
object ExportDataScreenPreviews {
    /**
     * Uses two records with selectedClientRecordIndex = 1, which is zero-based, so the second
     * record (John Doe) shows as selected while the paging flow reports loading.
     */
    @Composable
    fun MultipleRecordsLoadingContent() {
        val selectedStartDate = Calendar.getInstance()
        selectedStartDate.set(1990, 0, 13, 1, 0, 0)

        // The state is built once and never updated, and onClientRecordSelected ignores its
        // argument. Choosing another record in interactive preview therefore leaves the selection
        // on index 1.
        ExportDataScreen(
            uiState = ExportDataUiState(
                clientRecords = listOf(
                    ClientRecord(
                        id = "1",
                        firstName = "Alex",
                        lastName = "Verylonglastnameexample",
                        organizationName = "Examplecare (Organization Name)"
                    ),
                    ClientRecord(
                        id = "2",
                        firstName = "John",
                        lastName = "Doe",
                        organizationName = "Examplecare (Organization Name)"
                    )
                ),
                selectedClientRecordIndex = 1
            ),
            exportDataClientRecordsPagingDataFlow = loadingDataExportRequestPagingDataFlow,
            onClientRecordSelected = { },
        )
    }

    @Preview
    @Composable
    fun MultipleRecordsLoadingPreview() {
        // Surface supplies the Material background and content colour, so the screen draws on
        // themed colours rather than on a bare canvas.
        Surface {
            MultipleRecordsLoadingContent()
        }
    }

    /**
     * Uses the same two records and selection as the loading case; the only change is the error
     * paging flow.
     */
    @Composable
    fun MultipleRecordsErrorContent() {
        val selectedStartDate = Calendar.getInstance()
        selectedStartDate.set(1990, 0, 13, 1, 0, 0)

        ExportDataScreen(
            uiState = ExportDataUiState(
                clientRecords = listOf(
                    ClientRecord(
                        id = "1",
                        firstName = "Alex",
                        lastName = "Verylonglastnameexample",
                        organizationName = "Examplecare (Organization Name)"
                    ),
                    ClientRecord(
                        id = "2",
                        firstName = "John",
                        lastName = "Doe",
                        organizationName = "Examplecare (Organization Name)"
                    )
                ),
                selectedClientRecordIndex = 1
            ),
            exportDataClientRecordsPagingDataFlow = errorDataExportRequestPagingDataFlow,
            onClientRecordSelected = { },
        )
    }

    @Preview
    @Composable
    fun MultipleRecordsErrorPreview() {
        Surface {
            MultipleRecordsErrorContent()
        }
    }

    /**
     * Uses the same two-record state as the cases above, paired with the empty paging flow.
     */
    @Composable
    fun MultipleRecordsEmptyContent() {
        ExportDataScreen(
            uiState = ExportDataUiState(
                clientRecords = listOf(
                    ClientRecord(
                        id = "1",
                        firstName = "Alex",
                        lastName = "Verylonglastnameexample",
                        organizationName = "Examplecare (Organization Name)"
                    ),
                    ClientRecord(
                        id = "2",
                        firstName = "John",
                        lastName = "Doe",
                        organizationName = "Examplecare (Organization Name)"
                    )
                ),
                selectedClientRecordIndex = 1
            ),
            exportDataClientRecordsPagingDataFlow = emptyDataExportRequestPagingDataFlow,
            onClientRecordSelected = { },
        )
    }

    @Preview
    @Composable
    fun MultipleRecordsEmptyPreview() {
        // Same Surface wrapping as the other Preview functions, so all six cases render against
        // the same background.
        Surface {
            MultipleRecordsEmptyContent()
        }
    }

    /**
     * Passes the one-record list as a positional argument and omits selectedClientRecordIndex. The
     * selection therefore falls back to whatever default ExportDataUiState declares.
     */
    @Composable
    fun SingleRecordLoadingContent() {
        val selectedStartDate = Calendar.getInstance()
        selectedStartDate.set(1990, 0, 13, 1, 0, 0)

        ExportDataScreen(
            uiState = ExportDataUiState(
                listOf(
                    ClientRecord(
                        id = "1",
                        firstName = "Alex",
                        lastName = "Verylonglastnameexample",
                        organizationName = "Examplecare (Organization Name)"
                    )
                )
            ),
            exportDataClientRecordsPagingDataFlow = loadingDataExportRequestPagingDataFlow,
            onClientRecordSelected = { },
        )
    }

    @Preview
    @Composable
    fun SingleRecordLoadingPreview() {
        Surface {
            SingleRecordLoadingContent()
        }
    }

    /**
     * Uses the one-record state from the single-record loading case, paired with the error paging
     * flow.
     */
    @Composable
    fun SingleRecordErrorContent() {
        val selectedStartDate = Calendar.getInstance()
        selectedStartDate.set(1990, 0, 13, 1, 0, 0)

        ExportDataScreen(
            uiState = ExportDataUiState(
                listOf(
                    ClientRecord(
                        id = "1",
                        firstName = "Alex",
                        lastName = "Verylonglastnameexample",
                        organizationName = "Examplecare (Organization Name)"
                    )
                )
            ),
            exportDataClientRecordsPagingDataFlow = errorDataExportRequestPagingDataFlow,
            onClientRecordSelected = { },
        )
    }

    @Preview
    @Composable
    fun SingleRecordErrorPreview() {
        Surface {
            SingleRecordErrorContent()
        }
    }

    /**
     * Uses the same one-record state paired with the empty paging flow, which completes the third
     * pairing for a single record.
     */
    @Composable
    fun SingleRecordEmptyContent() {
        ExportDataScreen(
            uiState = ExportDataUiState(
                listOf(
                    ClientRecord(
                        id = "1",
                        firstName = "Alex",
                        lastName = "Verylonglastnameexample",
                        organizationName = "Examplecare (Organization Name)"
                    )
                )
            ),
            exportDataClientRecordsPagingDataFlow = emptyDataExportRequestPagingDataFlow,
            onClientRecordSelected = { },
        )
    }

    @Preview
    @Composable
    fun SingleRecordEmptyPreview() {
        // Last of the six previews; like the others it adds nothing beyond the Surface wrapper.
        Surface {
            SingleRecordEmptyContent()
        }
    }
}
