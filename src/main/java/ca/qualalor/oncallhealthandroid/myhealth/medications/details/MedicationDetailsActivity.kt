/*
 * Shows one medication's details in a Compose screen themed by the injected WhitelabelHelper,
 * taking the medication from the launching intent. The back action finishes the activity. A tapped
 * link opens in WebViewActivity, with the URL passed under the "website_address" extra.
 */
package ca.qualalor.oncallhealthandroid.myhealth.medications.details

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.Medication
import org.koin.android.ext.android.inject

class MedicationDetailsActivity : ComponentActivity() {
    companion object {
        const val EXTRA_MEDICATION = "medication"
    }

    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing or is not a Medication, onCreate returns before setContent, so
        // no screen is composed.
        val medication = intent.getParcelableExtra<Parcelable>(EXTRA_MEDICATION) as? Medication ?: return

        setContent {
            WhitelabelTheme(whitelabelHelper) {
                MedicationDetailsScreen(
                    medication = medication,
                    onBackClick = { finish() },
                    onUrlClick = { url -> goToMedicationUrl(url) }
                )
            }
        }
    }

    private fun goToMedicationUrl(url: String) {
        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra("website_address", url)
        }
        startActivity(intent)
    }
}
