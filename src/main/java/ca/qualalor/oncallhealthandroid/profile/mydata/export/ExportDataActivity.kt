/*
 * Shows the data-export screen inside the whitelabel theme, feeding it the view model's UI state
 * and paging flow. Taps on the screen become calls on the view model or activity launches. A
 * chosen client record updates the view model's selected index. A data request opens the request
 * screen with the selected record, and a successful result makes the view model refresh.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.export

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.profile.mydata.export.request.RequestDataExportActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExportDataActivity : ComponentActivity() {

    private val whitelabelHelper: WhitelabelHelper by inject()
    private val viewModel: ExportDataViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // The request lambda below reads this collected value, so it sends the record that was
            // selected at the last recomposition.
            val uiState by viewModel.uiState.collectAsState()

            WhitelabelTheme(whitelabelHelper = whitelabelHelper) {
                // getOrNull puts a null extra on an empty list or an out-of-range index instead of
                // throwing.
                ExportDataScreen(
                    uiState = uiState,
                    exportDataClientRecordsPagingDataFlow = viewModel.dataExportRequestsPagingDataFlow,
                    onBack = { finish() },
                    onClientRecordSelected = { viewModel.selectClientRecordIndex(it) },
                    onRequestData = {
                        val intent = Intent(this, RequestDataExportActivity::class.java)
                        intent.putExtra(
                            "client_record",
                            uiState.clientRecords.getOrNull(uiState.selectedClientRecordIndex),
                        )
                        startActivityForResult(intent, 37)
                    }
                )
            }
        }
    }

    /**
     * The request code must match the one used in startActivityForResult above.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 37 is the code of the request screen launched above; a sent request reloads the list.
        if (requestCode == 37 && resultCode == RESULT_OK) {
            viewModel.refresh()
        } else {
            // Other request codes and cancelled results go to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
