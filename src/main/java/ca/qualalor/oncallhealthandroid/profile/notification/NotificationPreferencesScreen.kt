/*
 * Renders a notification settings menu: a header with a back button and two navigation cards, each
 * forwarding its tap to a caller-supplied callback, with no state kept here.
 */
package ca.qualalor.oncallhealthandroid.profile.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.NavigationCard
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCColors
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * Every callback defaults to an empty lambda, so the screen can be called with no arguments, as
 * the preview does, and taps then do nothing.
 */
@Composable
fun NotificationPreferencesScreen(
    onBackClick: () -> Unit = {},
    onAppointmentRemindersClick: () -> Unit = {},
    onPushNotificationsClick: () -> Unit = {}
) {
    // The scaffold's inner padding keeps the column clear of the top bar, and the 16 dp horizontal
    // inset is added on top of it rather than replacing it.
    Scaffold(
        backgroundColor = OCColors.neutralBackground,
        topBar = {
            Header(
                title = stringResource(R.string.notification_preferences),
                backButton = HeaderIconButton(
                    icon = R.drawable.ic_chevron_left,
                    onClick = onBackClick
                )
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 16 dp top padding spaces the first card from the header, while the second card
            // uses 8 dp so the two cards sit closer to each other.
            NavigationCard(
                modifier = Modifier.padding(top = 16.dp),
                title = stringResource(R.string.appointment_reminders),
                subtitle = stringResource(R.string.appointment_reminders_subtitle),
                trailingIcon = R.drawable.ic_chevron_right,
                onClick = onAppointmentRemindersClick
            )

            NavigationCard(
                modifier = Modifier.padding(top = 8.dp),
                title = stringResource(R.string.push_notifications),
                subtitle = stringResource(R.string.push_notifications_subtitle),
                trailingIcon = R.drawable.ic_chevron_right,
                onClick = onPushNotificationsClick
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewNotificationPreferencesScreen() {
    PreviewTheme {
        // With no arguments, the defaults apply, so the cards and back button render but do
        // nothing when tapped.
        NotificationPreferencesScreen()
    }
}
