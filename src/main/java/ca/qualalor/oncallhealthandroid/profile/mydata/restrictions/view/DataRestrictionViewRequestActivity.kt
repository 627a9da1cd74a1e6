package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.getFullName
import org.koin.android.ext.android.inject

class DataRestrictionViewRequestActivity : ComponentActivity() {

    /**
     * Koin's inject() is lazy, so the helper is first resolved inside setContent.
     */
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val clientRecord = intent.getParcelableExtra<ClientRecord?>(CLIENT_RECORD)
        val request = intent.getStringExtra(REQUEST)
        val requestDate = intent.getStringExtra(REQUEST_DATE)

        // All three extras are required. If any is missing, the activity finishes before
        // setContent, so nothing is rendered and there is no partial screen.
        if (clientRecord == null || request == null || requestDate == null) {
            finish()
            return
        }

        setContent {
            WhitelabelTheme(whitelabelHelper = whitelabelHelper) {
                // A null organizationName is shown as an empty string rather than closing the
                // screen.
                DataRestrictionViewRequestScreen(
                    requestDate = requestDate,
                    clientName = clientRecord.getFullName(),
                    organizationName = clientRecord.organizationName ?: "",
                    request = request,
                    onBack = { finish() },
                )
            }
        }
    }

    /**
     * Intent extra keys that senders must use when starting this activity. Renaming one makes that
     * extra read as null, which closes the screen at once.
     */
    companion object {
        const val CLIENT_RECORD = "client_record"
        const val REQUEST = "request"
        const val REQUEST_DATE = "request_date"
    }

}

/**
 * Uses plain MaterialTheme, so the preview needs no injected WhitelabelHelper.
 */
@Preview
@Composable
private fun DataRestrictionViewRequestScreenPreview() {
    MaterialTheme {
        Surface {
            DataRestrictionViewRequestScreen(
                requestDate = "January 31, 2024",
                clientName = "Jane Sample",
                organizationName = "Example Clinic",
                request = "Lorem ipsum dolor sit amet consectetur. Mus ipsum aliquet dui maecenas. In nulla vitae sit orci. Sed lacus ipsum auctor vulputate enim est ipsum ultricies sit. Mauris fames tempus eu senectus eros sollicitudin vitae proin. Adipiscing dolor viverra dolor eu. Risus et quis sapien purus tristique pellentesque vestibulum imperdiet posuere.",
                onBack = {},
            )
        }
    }
}
