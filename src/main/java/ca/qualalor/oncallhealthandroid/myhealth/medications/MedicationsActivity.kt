/*
 * Hosts the medications list: it refreshes client records through the injected view model, then
 * shows MedicationsScreen inside WhitelabelTheme. Back finishes the activity, and a medication tap
 * opens MedicationDetailsActivity carrying that medication.
 */
package ca.qualalor.oncallhealthandroid.myhealth.medications

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.Medication
import ca.qualalor.oncallhealthandroid.myhealth.medications.details.MedicationDetailsActivity
import org.koin.android.ext.android.inject

class MedicationsActivity : ComponentActivity() {
    private val viewModel: MedicationsViewModel by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContent and again on every onCreate, including recreation after a
        // configuration change.
        viewModel.updateClientRecords()

        setContent {
            WhitelabelTheme(whitelabelHelper) {
                MedicationsScreen(
                    onBackClick = { finish() },
                    onMedicationClick = { goToDetails(it) },
                    viewModel = viewModel,
                )
            }
        }
    }

    private fun goToDetails(medication: Medication) {
        val intent = Intent(this, MedicationDetailsActivity::class.java)
        // The "medication" key must match the key MedicationDetailsActivity reads, and this
        // overload compiles only because Medication is Parcelable or Serializable.
        intent.putExtra("medication", medication)
        startActivity(intent)
    }
}
