/*
 * Renders a scrollable provider profile: a profile card with name, title and photo, then an
 * optional description and an optional full-width schedule button. ProviderScreen holds no state
 * of its own; the caller decides what appears through its parameters and gets button taps through
 * the callback. Two previews render it inside PreviewTheme, with and without the button.
 */
package ca.qualalor.oncallhealthandroid.appointments.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.ProfileCard
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

@Composable
fun ProviderScreen(
    providerName: String,
    providerTitle: String,
    providerPhotoUrl: String = "",
    providerDescription: String = "",
    showScheduleAppointment: Boolean = false,
    onScheduleAppointmentClick: () -> Unit = {},
) {
    // Scroll is applied before background and padding, so the background colour and the 16dp inset
    // move with the scrolled content.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .background(colorResource(id = R.color.background))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProfileCard(
            name = providerName,
            subtitle = providerTitle,
            photoUrl = providerPhotoUrl
        )

        // An empty description, the default, adds nothing, so no 24dp gap is left below the card.
        if (providerDescription.isNotEmpty()) {
            Text(
                text = providerDescription,
                modifier = Modifier
                    .padding(top = 24.dp),
                fontSize = 17.sp,
                color = colorResource(id = R.color.text)
            )
        }

        // Hidden by default; when shown, taps go straight to onScheduleAppointmentClick with no
        // other handling here.
        if (showScheduleAppointment) {
            TextButton(
                onClick = onScheduleAppointmentClick,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colors.primary
                )
            ) {
                // The button's content comes from a shared composable, given the button's row
                // scope as receiver.
                ComposableSingletonsProviderScreen.lambda1(this)
            }
        }
    }
}

@Preview
@Composable
fun PreviewProviderScreenWithScheduleAppointment() {
    PreviewTheme {
        // The photo URL and description keep their empty defaults, so only the card and the button
        // appear.
        ProviderScreen(
            providerName = "John Doe",
            providerTitle = "Provider Title",
            showScheduleAppointment = true,
        )
    }
}

@Preview
@Composable
fun PreviewProviderScreenLong() {
    PreviewTheme {
        // With showScheduleAppointment false and no description, only the profile card is shown.
        ProviderScreen(
            providerName = "John Doe",
            providerTitle = "Provider Title",
            showScheduleAppointment = false,
        )
    }
}
