/*
 * Renders the account screen as a stateless composable. It shows a header with a back chevron, an
 * account section with the user's name and a contact subtitle, and a settings section of
 * navigation cards ending in a sign-out button. The caller chooses which optional cards appear
 * through the show flags and receives every tap through the lambda parameters; ProfileScreen
 * itself remembers only the scroll position. Five previews render it inside PreviewTheme with a
 * minimal profile and different flag combinations.
 */
package ca.qualalor.oncallhealthandroid.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.NavigationCard
import ca.qualalor.oncallhealthandroid.compose.components.ProfileCard
import ca.qualalor.oncallhealthandroid.compose.components.SectionHeader
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

import com.qualalor.oncallformkit.models.Profile
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.UserType

/**
 * Every parameter except user has a default. A call with only a user therefore shows the profile
 * card, the password card and sign-out, hides the four flag-gated cards, and ignores all taps
 * through the no-op lambdas.
 */
@Composable
fun ProfileScreen(
    user: User,
    modifier: Modifier = Modifier,
    overrideProfileCardClick: Boolean = false,
    onCloseIconClick: () -> Unit = {},
    showMyData: Boolean = false,
    onMyDataClick: () -> Unit = {},
    showPaymentInformation: Boolean = false,
    isPaymentInformationValid: Boolean = false,
    onPaymentInformationClick: () -> Unit = {},
    showNotificationPreferences: Boolean = false,
    onNotificationPreferencesClick: () -> Unit = {},
    onPasswordClick: () -> Unit = {},
    onSignOutClick: () -> Unit = {},
    showDevelopmentModels: Boolean = false,
    onDevelopmentModelsClick: () -> Unit = {},
    onProfileCardClick: () -> Unit = {}
) {
    // Scaffold places the Header as the top bar and hands the content lambda an innerPadding that
    // accounts for that bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                stringResource(id = R.string.my_account),
                backButton = HeaderIconButton(
                    icon = R.drawable.ic_chevron_left,
                    onClick = onCloseIconClick
                )
            )
        },
        backgroundColor = colorResource(id = R.color.background)
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
        ) {
            // In the Column's modifier chain, innerPadding comes after verticalScroll. The bar
            // clearance and the 16dp side margins are therefore applied inside the scrolling
            // content and move with it rather than staying fixed.
            SectionHeader(
                modifier = Modifier.padding(top = 16.dp),
                iconResourceId = R.drawable.ic_user_solid,
                titleResourceId = R.string.account_info
            )

            // The subtitle depends on isPhoneFirstUser: a phone-first user gets username, anyone
            // else gets email, and a null value becomes an empty string. A null profile or a null
            // photo both give an empty photoUrl. overrideProfileCardClick is passed through to
            // ProfileCard unchanged.
            ProfileCard(
                modifier = Modifier.padding(top = 24.dp),
                name = user.fullName,
                subtitle = if (user.isPhoneFirstUser) user.username.orEmpty() else user.email.orEmpty(),
                photoUrl = user.profile?.photo.orEmpty(),
                overrideClick = overrideProfileCardClick,
                onClick = onProfileCardClick
            )

            SectionHeader(
                modifier = Modifier.padding(top = 32.dp),
                iconResourceId = R.drawable.ic_gear,
                titleResourceId = R.string.settings
            )

            // Each optional card below uses the same 12dp top gap. Hiding one removes its spacing
            // too, so the remaining cards keep even gaps.
            if (showMyData) {
                NavigationCard(
                    modifier = Modifier.padding(top = 12.dp),
                    title = stringResource(id = R.string.my_data),
                    trailingIcon = R.drawable.ic_chevron_right,
                    onClick = onMyDataClick
                )
            }

            // Payment information is shown only when showPaymentInformation is true.
            // isPaymentInformationValid has no effect unless that flag is also set.
            if (showPaymentInformation) {
                NavigationCard(
                    modifier = Modifier.padding(top = 12.dp),
                    title = stringResource(id = R.string.payment_information),
                    subtitle = if (isPaymentInformationValid) {
                        // With a valid payment flag the subtitle is the valid_payment string;
                        // otherwise it is an empty string. The statusIcon lambda is supplied in
                        // both cases, so here the validity flag changes only the subtitle.
                        stringResource(id = R.string.valid_payment)
                    } else {
                        ""
                    },
                    statusIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_check_circle_solid_small),
                            tint = colorResource(id = R.color.success),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                    },
                    trailingIcon = R.drawable.ic_chevron_right,
                    onClick = onPaymentInformationClick
                )
            }

            // Notification preferences appear only when the caller sets
            // showNotificationPreferences.
            if (showNotificationPreferences) {
                NavigationCard(
                    modifier = Modifier.padding(top = 12.dp),
                    title = stringResource(id = R.string.notification_preferences),
                    trailingIcon = R.drawable.ic_chevron_right,
                    onClick = onNotificationPreferencesClick
                )
            }

            // The password card has no flag and is always part of the settings list.
            NavigationCard(
                modifier = Modifier.padding(top = 12.dp),
                title = stringResource(id = R.string.password),
                trailingIcon = R.drawable.ic_chevron_right,
                onClick = onPasswordClick
            )

            // This card's title is a literal string rather than a string resource, so it is not
            // localized like the other titles.
            if (showDevelopmentModels) {
                NavigationCard(
                    modifier = Modifier.padding(top = 12.dp),
                    title = "Development settings",
                    trailingIcon = R.drawable.ic_chevron_right,
                    onClick = onDevelopmentModelsClick
                )
            }

            // Sign-out spans the full width and uses the alert colour for its content, 24dp below
            // the last visible card.
            TextButton(
                onClick = onSignOutClick,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = colorResource(id = R.color.alert)
                )
            ) {
                // uppercase() uses the root locale, so the casing of the resource text does not
                // vary with the device language.
                Text(text = stringResource(id = R.string.sign_out).uppercase())
            }
        }
    }
}

/**
 * The preview users set only profile; every other User field keeps its default, and the name,
 * subtitle and photo come from those defaults.
 */
@Preview(showBackground = true)
@Composable
fun PreviewProfileScreenProvider() {
    PreviewTheme {
        ProfileScreen(
            user = User(
                profile = Profile(
                    id = 1,
                    userType = UserType.PROVIDER,
                    isCoordinator = false
                )
            )
        )
    }
}

/**
 * The patient preview passes no flags, so its output differs from the provider preview only if the
 * composables below read userType.
 */
@Preview(showBackground = true)
@Composable
fun PreviewProfileScreenNonEhrPatient() {
    PreviewTheme {
        ProfileScreen(
            user = User(
                profile = Profile(
                    id = 1,
                    userType = UserType.PATIENT,
                    isCoordinator = false
                )
            )
        )
    }
}

/**
 * Enables payment information while leaving the valid flag false, which shows the card with an
 * empty subtitle.
 */
@Preview(showBackground = true)
@Composable
fun PreviewProfileScreenEhrPatient() {
    PreviewTheme {
        ProfileScreen(
            user = User(
                profile = Profile(
                    id = 1,
                    userType = UserType.PATIENT,
                    isCoordinator = false
                )
            ),
            showPaymentInformation = true
        )
    }
}

/**
 * This preview builds the same patient user as the one above it and sets no phone-first field.
 */
@Preview(showBackground = true)
@Composable
fun PreviewProfileScreenPhoneFirstPatient() {
    PreviewTheme {
        ProfileScreen(
            user = User(
                profile = Profile(
                    id = 1,
                    userType = UserType.PATIENT,
                    isCoordinator = false
                )
            )
        )
    }
}

/**
 * Sets both payment flags, so the card shows the valid_payment subtitle.
 */
@Preview(showBackground = true)
@Composable
fun PreviewProfileScreenPatientValidPaymentInformation() {
    PreviewTheme {
        ProfileScreen(
            user = User(
                profile = Profile(
                    id = 1,
                    userType = UserType.PATIENT,
                    isCoordinator = false
                )
            ),
            showPaymentInformation = true,
            isPaymentInformationValid = true
        )
    }
}
