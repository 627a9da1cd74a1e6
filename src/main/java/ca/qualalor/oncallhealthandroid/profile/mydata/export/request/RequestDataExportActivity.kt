/*
 * Shows the screen for requesting a data export for one ClientRecord taken from the launching
 * intent. The record goes into the view model, whose state drives the Compose screen, and
 * date-range picks go back through setDateRange. Sending calls the export service in a coroutine:
 * success finishes with RESULT_OK, failure shows an error snackbar and keeps the screen open, and
 * back finishes with RESULT_CANCELED.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.export.request

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.DataExportService
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequestDataExportActivity : ComponentActivity() {
    private val whitelabelHelper: WhitelabelHelper by inject()
    /**
     * Scoped to the activity, so the chosen range outlives configuration changes; onCreate only
     * overwrites the client record.
     */
    private val viewModel: RequestDataExportViewModel by viewModel()
    private val dataExportService: DataExportService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no record in the intent the activity closes at once, and the return keeps
        // setContent from running.
        val clientRecord = intent.getParcelableExtra<ClientRecord>(CLIENT_RECORD) ?: run { finish(); return }
        viewModel.setClientRecord(clientRecord)

        setContent {
            val uiState by viewModel.uiState.collectAsState()
            WhitelabelTheme(whitelabelHelper = whitelabelHelper) {
                RequestDataExportScreen(
                    uiState = uiState,
                    onBackClick = {
                        setResult(RESULT_CANCELED)
                        finish()
                    },
                    onSetDateRange = viewModel::setDateRange,
                    onSendRequest = { sendRequest(clientRecord.id.orEmpty(), uiState.exportDateRange) },
                )
            }
        }
    }

    // The caller (ExportDataActivity) reloads its list on RESULT_OK; a refused request stays here.
    private fun sendRequest(clientRecordId: String, exportDateRange: ExportDateRange) {
        // Only a Select range carries dates; for All the cast gives null, so both bounds go to the
        // service as null.
        val range = exportDateRange as? ExportDateRange.Select
        lifecycleScope.launch {
            runCatching { dataExportService.requestDataExport(clientRecordId, range?.startDate, range?.endDate) }
                .onSuccess {
                    setResult(RESULT_OK)
                    finish()
                }
                .onFailure { displaySnackbar(this@RequestDataExportActivity, getString(R.string.something_went_wrong), SnackbarType.ERROR) }
        }
    }

    companion object {
        /**
         * Intent extra key under which the launcher must put the ClientRecord parcelable.
         */
        const val CLIENT_RECORD = "client_record"
    }
}
