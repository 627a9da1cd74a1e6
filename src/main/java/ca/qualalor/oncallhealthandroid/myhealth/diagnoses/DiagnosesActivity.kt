/*
 * Hosts the diagnoses list screen. On creation it asks the injected view model to refresh client
 * records, then renders the composable list inside the white-label theme. Back finishes the
 * activity, and tapping a diagnosis opens the details screen with that diagnosis attached to the
 * intent.
 */
package ca.qualalor.oncallhealthandroid.myhealth.diagnoses

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.Diagnosis
import ca.qualalor.oncallhealthandroid.myhealth.diagnoses.details.DiagnosisDetailsActivity
import org.koin.android.ext.android.inject

class DiagnosesActivity : ComponentActivity() {
    private val viewModel: DiagnosesViewModel by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on each onCreate, so a recreated activity requests the refresh again.
        viewModel.updateClientRecords()

        setContent {
            WhitelabelTheme(whitelabelHelper = whitelabelHelper) {
                DiagnosesScreen(
                    viewModel = viewModel,
                    onBackClick = { finish() },
                    onDiagnosisClick = { goToDetails(it) }
                )
            }
        }
    }

    private fun goToDetails(diagnosis: Diagnosis) {
        val intent = Intent(this, DiagnosisDetailsActivity::class.java)
        // The key "diagnosis" must match the one the details screen reads, and this putExtra
        // overload requires Diagnosis to be Parcelable or Serializable.
        intent.putExtra("diagnosis", diagnosis)
        startActivity(intent)
    }
}
