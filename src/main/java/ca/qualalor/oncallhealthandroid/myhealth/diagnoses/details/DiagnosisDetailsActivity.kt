/*
 * Displays one diagnosis taken from the launching intent as a Compose screen inside the
 * white-label theme. Back clicks close the activity, and URL clicks from the screen go to
 * goToDiagnosisUrl, which opens the link in WebViewActivity.
 */
package ca.qualalor.oncallhealthandroid.myhealth.diagnoses.details

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.Diagnosis
import org.koin.android.ext.android.inject

class DiagnosisDetailsActivity : ComponentActivity() {
    private val whitelabelHelper by inject<WhitelabelHelper>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is absent or is not a Diagnosis, onCreate returns before setContent, so the
        // activity stays open with no content and is not finished.
        val diagnosis = intent.getParcelableExtra<Parcelable>(EXTRA_DIAGNOSIS) as? Diagnosis ?: return

        setContent {
            WhitelabelTheme(whitelabelHelper) {
                DiagnosisDetailsScreen(
                    diagnosis = diagnosis,
                    onBackClick = { finish() },
                    onUrlClick = ::goToDiagnosisUrl,
                )
            }
        }
    }

    /**
     * Takes the URL as given and passes it under the "website_address" extra.
     */
    fun goToDiagnosisUrl(diagnosisUrl: String) {
        val webViewIntent = Intent(this, WebViewActivity::class.java)
        webViewIntent.putExtra("website_address", diagnosisUrl)

        startActivity(webViewIntent)
    }

    companion object {
        /**
         * Key under which callers must put the Parcelable Diagnosis for onCreate to find it.
         */
        const val EXTRA_DIAGNOSIS = "diagnosis"
    }
}
