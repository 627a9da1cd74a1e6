/*
 * Displays one LabResult taken from the launching Intent, rendering LabResultDetailsScreen inside
 * WhitelabelTheme built from the Koin-injected WhitelabelHelper; the back action closes the
 * activity.
 */
package ca.qualalor.oncallhealthandroid.myhealth.labresults.details

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.LabResult
import org.koin.android.ext.android.inject

class LabResultDetailsActivity : ComponentActivity() {
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is read as a Parcelable and then cast; if it is absent or is not a LabResult,
        // onCreate returns before setContent, so no content is set.
        val labResult = intent.getParcelableExtra<Parcelable>(EXTRA_LAB_RESULT) as? LabResult ?: return
        setContent {
            WhitelabelTheme(whitelabelHelper) {
                LabResultDetailsScreen(
                    labResult = labResult,
                    onBackClick = { finish() },
                )
            }
        }
    }

    companion object {
        const val EXTRA_LAB_RESULT = "lab_result"
    }
}
