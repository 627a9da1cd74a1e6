/*
 * Shows the lab results list screen. On creation it asks the injected view model to refresh client
 * records, then draws the Compose list inside the whitelabel theme. Back closes the activity, and
 * tapping a result opens the details activity with that result attached.
 */
package ca.qualalor.oncallhealthandroid.myhealth.labresults

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.LabResult
import ca.qualalor.oncallhealthandroid.myhealth.labresults.details.LabResultDetailsActivity
import org.koin.android.ext.android.inject

class LabResultsActivity : ComponentActivity() {

    internal val viewModel: LabResultsViewModel by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, before the UI is composed, so the list starts from refreshed
        // records.
        viewModel.updateClientRecords()

        setContent {
            WhitelabelTheme(whitelabelHelper) {
                LabResultsScreen(
                    onBackClick = {
                        finish()
                    },
                    onLabResultClick = { labResult ->
                        goToDetails(labResult)
                    },
                    viewModel = viewModel
                )
            }
        }
    }

    private fun goToDetails(labResult: LabResult) {
        val intent = Intent(this, LabResultDetailsActivity::class.java)
        // The details activity must read the same "lab_result" key.
        intent.putExtra("lab_result", labResult)
        startActivity(intent)
    }
}
