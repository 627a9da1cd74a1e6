/*
 * Shows the data restriction requests screen in Compose and routes its user actions either to the
 * view model or to other activities. The screen state is collected from the view model's state
 * flow, and the paged list of requests comes from its paging flow. Asking for a new restriction
 * opens the request activity for a result and passes it the selected client record. Viewing a
 * request opens a detail activity with the record, the request body and the formatted processing
 * date. A successful result from the request activity sets the view model's dialog flag, and the
 * screen's dismiss callback clears it again.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDateWithoutDayOfWeek
import ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.request.RequestDataRestrictionActivity
import ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.view.DataRestrictionViewRequestActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DataRestrictionsActivity : ComponentActivity() {
    private val whitelabelHelper: WhitelabelHelper by inject()
    private val viewModel: DataRestrictionsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Each new state emission recomposes this block, so the click lambdas below read the
            // current client records and selected index.
            val uiState by viewModel.uiState.collectAsState()

            WhitelabelTheme(whitelabelHelper = whitelabelHelper) {
                // If the selected index falls outside the client records, getOrNull puts a null
                // client record extra rather than throwing.
                DataRestrictionsScreen(
                    uiState = uiState,
                    dataRestrictionRequestsFlow = viewModel.dataRestrictionRequestsPagingDataFlow,
                    onBackClick = {
                        finish()
                    },
                    onSelectClientRecordIndex = {
                        viewModel.selectClientRecordIndex(it)
                    },
                    onRequestDataRestriction = {
                        val intent = Intent(this, RequestDataRestrictionActivity::class.java)
                        intent.putExtra(
                            "client_record",
                            uiState.clientRecords.getOrNull(uiState.selectedClientRecordIndex)
                        )
                        @Suppress("DEPRECATION")
                        startActivityForResult(intent, 37)
                    },
                    onViewRequestClick = { dataRestrictionRequest ->
                        val intent = Intent(this, DataRestrictionViewRequestActivity::class.java)
                        intent.putExtra("client_record", uiState.clientRecords.getOrNull(uiState.selectedClientRecordIndex))
                        intent.putExtra("request", dataRestrictionRequest.body)
                        intent.putExtra("request_date", dataRestrictionRequest.processedAt.getFormattedDateWithoutDayOfWeek())
                        startActivity(intent)
                    },
                    onDismissDialog = {
                        viewModel.setShowDialog(false)
                    }
                )
            }
        }
    }

    @Deprecated("But we still need it for certain Android devices")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The value 37 must equal the request code given to startActivityForResult; cancelled
        // results and other request codes go to the superclass.
        if (requestCode == 37 && resultCode == RESULT_OK) { //RequestDataRestrictionActivity
            viewModel.setShowDialog(true)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
