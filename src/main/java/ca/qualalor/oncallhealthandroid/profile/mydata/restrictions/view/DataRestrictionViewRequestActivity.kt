/*
 * Shows one data-restriction request in read-only form. An activity reads a client record, the
 * request text and its date from the launch intent. If any of the three is missing it closes
 * itself; otherwise it renders the screen composable inside the whitelabel theme. The composable
 * is stateless and receives every value as a parameter. It draws a header with a back button, then
 * three label/value pairs in a scrolling column. Two previews render the same composable with
 * sample data under different themes.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.fullName
import org.koin.android.ext.android.inject

class DataRestrictionViewRequestActivity : ComponentActivity() {

    /**
     * Resolved lazily through Koin, so the lookup first happens when the theme reads it inside
     * setContent.
     */
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each extra is read with a key from the companion object, so whoever starts this activity
        // must put all three extras under those same keys.
        val clientRecord = intent.getParcelableExtra<ClientRecord?>(CLIENT_RECORD)
        val request = intent.getStringExtra(REQUEST)
        val requestDate = intent.getStringExtra(REQUEST_DATE)

        // The activity finishes before setContent runs, so the screen is never composed with
        // missing data. The return is required because finish() does not end onCreate, and without
        // it the non-null smart casts below would not hold.
        if (clientRecord == null || request == null || requestDate == null) {
            finish()
            return
        }

        // A null organizationName is passed as an empty string, so the Agency value shows as blank
        // text rather than stopping the screen.
        setContent {
            WhitelabelTheme(whitelabelHelper = whitelabelHelper) {
                // onBack simply finishes the activity, so the header chevron behaves the same as
                // the system back action.
                DataRestrictionViewRequestScreen(
                    requestDate = requestDate,
                    clientName = clientRecord.fullName,
                    organizationName = clientRecord.organizationName ?: "",
                    request = request,
                    onBack = { finish() },
                )
            }
        }
    }

    /**
     * These constants are the only link between the launching code and this activity's intent
     * reads.
     */
    companion object {
        const val CLIENT_RECORD = "client_record"
        const val REQUEST = "request"
        const val REQUEST_DATE = "request_date"
    }

}

/**
 * Uses plain MaterialTheme rather than WhitelabelTheme, so the preview needs no injected
 * WhitelabelHelper.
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

/**
 * Holds no state of its own; onBack defaults to a no-op so previews can omit it, and modifier
 * applies only to the Scaffold.
 */
@Composable
fun DataRestrictionViewRequestScreen(
    requestDate: String,
    clientName: String,
    organizationName: String,
    request: String,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
) {
    // The header title comes from the request_on string resource formatted with requestDate, and
    // the back button calls onBack.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(R.string.request_on, requestDate),
                backButton = HeaderIconButton(R.drawable.ic_chevron_left, onClick = onBack),
            )
        },
        backgroundColor = colorResource(R.color.background),
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each label is 17sp semibold and each value is 15sp with 8dp above it. The first
                // label has 24dp of top space and later labels have 16dp.
                Text(
                    text = stringResource(R.string.user),
                    modifier = Modifier
                        .padding(top = 24.dp),
                    color = colorResource(R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = clientName,
                    modifier = Modifier
                        .padding(top = 8.dp),
                    color = colorResource(R.color.text),
                    fontSize = 15.sp
                )
                Text(
                    text = stringResource(R.string.agency),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = colorResource(R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = organizationName,
                    modifier = Modifier
                        .padding(top = 8.dp),
                    color = colorResource(R.color.text),
                    fontSize = 15.sp
                )
                Text(
                    text = stringResource(R.string.request),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = colorResource(R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // The request can run to several sentences; the column's verticalScroll is what
                // keeps all of it visible on small screens.
                Text(
                    text = request,
                    modifier = Modifier
                        .padding(top = 8.dp),
                    color = colorResource(R.color.text),
                    fontSize = 15.sp
                )
            }
        }
    )
}

/**
 * showSystemUi draws the device frame, and the arguments are passed by position in declaration
 * order, with onBack left at its no-op default.
 */
@Preview(showSystemUi = true)
@Composable
fun PreviewDataRestrictionViewRequestScreen() {
    // PreviewTheme stands in for WhitelabelTheme here, so the colours can differ from the first
    // preview.
    PreviewTheme {
        DataRestrictionViewRequestScreen(
            "15 Jul 2023",
            "Patient 1 (206) 555-1234",
            "Stop Street Clinic - Delegated by Authorized Rep, Testing Dr",
            "I would like to restrict access to my chart but I still want my treatment team to be able to see the information. Additionally, I'd like to be notified whenever someone has viewed my chart outside of my treatment team. Please and thank you much.",
        )
    }
}
