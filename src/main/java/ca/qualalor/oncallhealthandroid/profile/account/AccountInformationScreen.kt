/*
 * Renders a read-only account screen for a given User: a header with a back button, an explanatory
 * paragraph, then the username, email and phone, each drawn by LockedField as a disabled text
 * field under a locked label. A missing email or phone adds a small notice under its field. The
 * screen keeps no state of its own; it reads the User on each composition and reports back taps
 * only through onBackClick. Three previews render users with different sets of contact fields
 * filled in.
 */
package ca.qualalor.oncallhealthandroid.profile.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.formatPhoneNumber

import com.qualalor.oncallformkit.compose.OCTextField
import com.qualalor.oncallformkit.models.User

@Composable
fun AccountInformationScreen(
    user: User,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {}
) {
    Scaffold(
        modifier,
        topBar = { Header(stringResource(R.string.account_info), HeaderIconButton(R.drawable.ic_chevron_left, onClick = onBackClick)) },
        backgroundColor = colorResource(R.color.background)
    ) {
        // padding(it) applies the Scaffold's content padding first, so the column starts below the
        // header before the 24dp side margins are added.
        Column(
            Modifier
                .padding(it)
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first subtitle takes the app name as its format argument, and a blank line
            // separates it from the second subtitle inside one Text.
            Text(
                "${stringResource(R.string.account_info_subtitle_1, stringResource(R.string.app_name))}\n\n" +
                    stringResource(R.string.account_info_subtitle_2),
                Modifier.padding(top = 8.dp),
                colorResource(R.color.text),
                fontSize = 15.sp,
            )

            // A null username is shown as an empty field rather than skipped, so all three locked
            // fields always appear.
            LockedField(
                stringResource(R.string.username),
                user.username ?: ""
            )

            // Phone-first users don't show an email
            val isPhoneFirstUser = user.isPhoneFirstUser
            // Email ends up null for a phone-first user even if the User has one, and "" for other
            // users without one. For example, a phone-first user with a stored email gets null,
            // shows an empty field and still gets the notice below.
            val email = if (isPhoneFirstUser) null else user.email ?: ""
            LockedField(
                stringResource(R.string.email),
                email ?: ""
            )
            // Null and empty both count as missing here, so the notice covers phone-first users as
            // well as users with no email.
            if (email?.isEmpty() ?: true) {
                Text(
                    stringResource(R.string.no_email_provided),
                    modifier = Modifier
                        .padding(top = 12.dp),
                    color = colorResource(R.color.minimum),
                    fontSize = 12.sp
                )
            }
            // The number is only formatted when present; a null phoneNumber becomes "", which
            // shows an empty field and triggers the notice below.
            val phone = user.phoneNumber?.formatPhoneNumber() ?: ""
            LockedField(
                stringResource(R.string.phone_number),
                phone
            )
            if (phone.isEmpty()) {
                Text(
                    stringResource(R.string.no_phone_provided),
                    modifier = Modifier
                        .padding(top = 12.dp),
                    color = colorResource(R.color.minimum),
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Emits the label row and the field as two siblings with no wrapping layout, so their vertical
 * stacking depends on the caller placing them in a Column.
 */
@Composable
private fun LockedField(label: String, value: String) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, color = colorResource(R.color.text), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        // The start padding sits inside the 20dp size, so the lock is drawn in a 12dp-wide area
        // with an 8dp gap after the label. With a null contentDescription, accessibility services
        // treat it as decorative.
        Icon(
            painter = painterResource(id = R.drawable.ic_lock),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .padding(start = 8.dp),
            tint = colorResource(R.color.minimum)
        )
    }
    // The value goes in with enabled = false, so the user sees it but cannot edit it here.
    OCTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        value = value,
        enabled = false,
        placeholder = "",
        backgroundColor = colorResource(R.color.disabledBackground),
    )
}

@Preview
@Composable
fun PreviewAccountInformationScreenEmailOnly() {
    PreviewTheme {
        // This user has neither email nor phone, so both "not provided" notices appear.
        AccountInformationScreen(
            user = User(
                id = 0,
                username = "jsample",
                firstName = "Jordan",
                lastName = "Sample"
            )
        )
    }
}

@Preview
@Composable
fun PreviewAccountInformationScreenPhoneOnly() {
    PreviewTheme {
        // Only a phone number is set, so the phone notice is hidden and the email notice shows.
        AccountInformationScreen(
            user = User(
                id = 0,
                username = "jsample",
                firstName = "Jordan",
                lastName = "Sample",
                phoneNumber = "5556666664"
            )
        )
    }
}

@Preview
@Composable
fun PreviewAccountInformationScreenAllInfo() {
    PreviewTheme {
        // Both email and phone are set, so the phone notice is hidden. Whether the email appears
        // still depends on isPhoneFirstUser.
        AccountInformationScreen(
            user = User(
                id = 0,
                username = "jsample",
                firstName = "Jordan",
                lastName = "Sample",
                email = "jordan.sample@mail.example",
                phoneNumber = "5556666664"
            )
        )
    }
}
