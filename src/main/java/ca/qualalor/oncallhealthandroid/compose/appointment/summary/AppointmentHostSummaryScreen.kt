/*
 * Draws the host's summary of one appointment as a Scaffold with three parts: a header whose
 * single close icon calls the caller's close callback, a LazyColumn whose items come from
 * AppointmentHostSummaryLazyContent, and a bottom bar of action buttons. The screen holds no state
 * of its own, so the caller supplies every flag, callback and the cancellation Loadable, and the
 * screen passes them down to the parts. Ownership of the appointment goes to both the bottom bar
 * and the list content. The internal helpers, sample participants and previews below cover
 * cancelled banners, button sets, non-owners and each integration system.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.AppointmentCancelledBanner
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.OCButton
import ca.qualalor.oncallhealthandroid.compose.components.OCPrimaryButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCColors
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellation
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellationUser
import ca.qualalor.oncallhealthandroid.models.GmpEhr
import ca.qualalor.oncallhealthandroid.models.IntegrationSystem
import ca.qualalor.oncallhealthandroid.models.Loadable
import ca.qualalor.oncallhealthandroid.models.Participant
import java.util.Date

/**
 * Every parameter except appointment has a default, so a caller can render the screen from an
 * appointment alone, as the integration previews do. By default the cancellation is
 * Loadable.Success(null), all callbacks do nothing and every button flag is false.
 */
@Composable
@SuppressLint("SuspiciousIndentation")
fun AppointmentHostSummaryScreen(
    appointment: Appointment,
    loadableAppointmentCancellation: Loadable<AppointmentCancellation?> = Loadable.Success(null),
    onCloseIconClick: () -> Unit = {},
    didTapInvoice: (Participant) -> Unit = {},
    appointmentOwnedByLoggedInUser: Boolean = false,
    showActionButtons: Boolean = false,
    showNoChargeButton: Boolean = false,
    showNoShowButton: Boolean = false,
    onNoChargeClick: () -> Unit = {},
    onNoShowClick: () -> Unit = {},
    onCompleteClick: () -> Unit = {}
) {
    // The bottomBar call names its first two arguments and then passes five by position, which
    // line up with BottomBar's third to seventh parameters. Those parameters are two Booleans
    // followed by three lambdas of the same type, so reordering BottomBar's signature would swap
    // buttons or handlers without a compile error. The Scaffold's inner padding is applied before
    // the 16dp horizontal padding so the list does not sit under the header or the bottom bar.
    Scaffold(
        topBar = { Header(
            stringResource(R.string.appointment_summary),
            iconButtons = listOf(
                HeaderIconButton(
                    R.drawable.ic_close,
                    onClick = onCloseIconClick
                )
            ),
        ) },
        bottomBar = { BottomBar(
            appointmentOwnedByLoggedInUser = appointmentOwnedByLoggedInUser, showActionButtons = showActionButtons,
            showNoChargeButton, showNoShowButton, onNoChargeClick, onNoShowClick, onCompleteClick) },
        backgroundColor = OCColors.neutralBackground
    ) { padding ->

        LazyColumn(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp),
            content = AppointmentHostSummaryLazyContent(
                appointment = appointment,
                loadableAppointmentCancellation = loadableAppointmentCancellation,
                didTapInvoice = didTapInvoice,
                appointmentOwnedByLoggedInUser = appointmentOwnedByLoggedInUser
            )
        )
    }
}

/**
 * Emits nothing unless both showActionButtons and appointmentOwnedByLoggedInUser are true, in
 * which case the Scaffold's bottom bar stays empty. When the bar shows, Complete is always present
 * and the other two buttons are optional. For example, with owner true, actions true, no-charge
 * false and no-show true, the bar stacks No show above Complete.
 */
@Composable
private fun BottomBar(
    appointmentOwnedByLoggedInUser: Boolean = false,
    showActionButtons: Boolean = false,
    showNoChargeButton: Boolean = false,
    showNoShowButton: Boolean = false,
    onNoChargeClick: () -> Unit = {},
    onNoShowClick: () -> Unit = {},
    onCompleteClick: () -> Unit = {}
) {
    // Action buttons are only shown to the owner of the appointment
    if (showActionButtons && appointmentOwnedByLoggedInUser) {
        // Buttons stack top to bottom in a fixed order: No charge, then No show, then Complete.
        // Each button fills the padded width.
        Column(
            Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // No charge uses the light grey theme background with the regular text colour, which
            // sets it apart from the grey-with-white No show button below.
            if (showNoChargeButton) {
                OCButton(
                    text = stringResource(R.string.no_charge),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onNoChargeClick,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = OCColors.lightGrey,
                        contentColor = colorResource(id = R.color.text)
                    )
                )
            }
            if (showNoShowButton) {
                OCButton(
                    text = stringResource(R.string.no_show),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onNoShowClick,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.colorGray),
                        contentColor = colorResource(id = R.color.white)
                    )
                )
            }
            // Complete has no flag of its own, so every owner who sees the bar can finish the
            // appointment.
            OCPrimaryButton(
                text = stringResource(R.string.complete),
                modifier = Modifier.fillMaxWidth(),
                onClick = onCompleteClick
            )
        }
    }
}

/**
 * Wraps AppointmentCancelledBanner and owns its expanded flag. The flag starts collapsed and is
 * kept with rememberSaveable, so it survives recomposition and saved-state restoration. The banner
 * reports each toggle back through onExpandToggle, which writes the new value into the flag. A
 * 24dp bottom padding separates the banner from whatever follows it.
 */
@Composable
internal fun CancelledBannerSection(
    loadableAppointmentCancellation: Loadable<AppointmentCancellation?> = Loadable.Success(null),
    cancellationReason: String? = null
) {
    var expanded by rememberSaveable { mutableStateOf(false) }
    AppointmentCancelledBanner(
        loadableAppointmentCancellation = loadableAppointmentCancellation,
        modifier = Modifier.padding(bottom = 24.dp),
        cancellationReason = cancellationReason,
        expanded = expanded,
        onExpandToggle = { expanded = it }
    )
}

/**
 * One row with a 20dp icon tinted in the primary text colour, followed by a column holding a 16sp
 * main text and an optional 15sp subtext. The row is padded 15dp on top and 20dp on each side.
 */
@Composable
internal fun TextWithIcon(
    @DrawableRes drawableRes: Int,
    text: String,
    subText: String? = null
) {
    Row(
        Modifier
            .padding(top = 15.dp)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = drawableRes),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            tint = colorResource(id = R.color.colorTextPrimary)
        )
        Column(Modifier.padding(start = 20.dp)) {
            Text(
                text = text,
                color = colorResource(id = R.color.text),
                fontSize = 16.sp
            )
            // isNullOrEmpty treats an empty subtext like null, so passing "" adds no second line
            // and leaves no blank gap.
            if (!subText.isNullOrEmpty()) {
                Text(
                    text = subText,
                    color = colorResource(id = R.color.minimum),
                    fontSize = 15.sp,
                )
            }
        }
    }
}

/**
 * This is the only sample participant that has a cancellation reason.
 */
internal val testParticipant1 = Participant(
    firstName = "Bobby",
    lastName = "Tables",
    email = "a@mail.example",
    cancellationReason = "No longer need"
)

/**
 * Fees for the sample participants. deskPrice is shared by Desks and Chairs, so the list holds two
 * equal fees beside one larger fee.
 */
private val deskPrice = 3.5f
private val sofaPrice = 99.99f

/**
 * Lamps through Fridges have no fee, which covers participants without an invoice amount.
 */
internal val testParticipants = listOf(
    Participant(firstName = "Bobby", lastName = "Desks", email = "b@mail.example", fee = deskPrice),
    Participant(firstName = "Bobby", lastName = "Sofas", email = "c@mail.example", fee = sofaPrice),
    Participant(firstName = "Bobby", lastName = "Chairs", email = "d@mail.example", fee = deskPrice),
    Participant(firstName = "Bobby", lastName = "Lamps", email = "e@mail.example"),
    Participant(firstName = "Bobby", lastName = "Benches", email = "f@mail.example"),
    Participant(firstName = "Bobby", lastName = "Stoves", email = "g@mail.example"),
    Participant(firstName = "Bobby", lastName = "Fridges", email = "h@mail.example"),
)

/**
 * Gives eight participants in total, with testParticipant1 first, so previews built on this list
 * include one participant who has a cancellation reason and a mix of fee and no-fee rows.
 */
internal val testAllParticipants = listOf(testParticipant1) + testParticipants

/**
 * Shows the banner with a cancelling user but no cancellationReason, so the reason argument
 * reaches the banner as null.
 */
@Preview
@Composable
private fun SoloAppointmentCancelledByPatient() {
    PreviewTheme {
        // This is the single-patient case: a cancellation by the patient, with no reason.
        CancelledBannerSection(
            loadableAppointmentCancellation = Loadable.Success(
                AppointmentCancellation(
                    cancelledAt = Date(),
                    user = AppointmentCancellationUser(fullName = "Billy Table"),
                )
            )
        )
    }
}

/**
 * Same cancellation shape as the solo preview, plus a reason string, for comparing the banner with
 * and without a reason.
 */
@Preview
@Composable
private fun MultiAppointmentCancelledByProvider() {
    PreviewTheme {
        CancelledBannerSection(
            cancellationReason = "Collaboration",
            loadableAppointmentCancellation = Loadable.Success(
                AppointmentCancellation(cancelledAt = Date(), user = AppointmentCancellationUser(fullName = "Billy Bob"))
            )
        )
    }
}

@Preview
@Composable
private fun MultiAppointmentCancelledByProviderAndPatient() {
    PreviewTheme {
        // This is the case where everyone cancels, with a reason.
        CancelledBannerSection(
            cancellationReason = "Patient & Lawyer",
            loadableAppointmentCancellation = Loadable.Success(
                AppointmentCancellation(
                    cancelledAt = Date(),
                    user = AppointmentCancellationUser(fullName = "Billary Cycletoni"),
                )
            )
        )
    }
}

/**
 * All flags are true, so the bar shows all three buttons in order. This is the only preview that
 * shows No charge and No show together.
 */
@Preview
@Composable
private fun AllActionButtons() {
    PreviewTheme {
        BottomBar(
            appointmentOwnedByLoggedInUser = true,
            showActionButtons = true,
            showNoChargeButton = true,
            showNoShowButton = true,
            onNoChargeClick = {},
            onNoShowClick = {},
            onCompleteClick = {}
        )
    }
}

/**
 * Every button flag is true but appointmentOwnedByLoggedInUser is false, so BottomBar's ownership
 * check hides the whole bar. The same false value also reaches the list content.
 */
@Preview
@Composable
private fun NonOwnerDoesNotSeeActionsAndOtherPrivateInfo() {
    PreviewTheme {
        AppointmentHostSummaryScreen(
            Appointment(participants = testAllParticipants),
            appointmentOwnedByLoggedInUser = false,
            showActionButtons = true,
            showNoChargeButton = true,
            showNoShowButton = true,
            onNoChargeClick = {},
            onNoShowClick = {},
            onCompleteClick = {},
        )
    }
}

/**
 * The next three previews differ only in the integration, so they show the summary for each
 * integration with the same participants.
 */
@Preview(name = "HighCareEda with notes")
@Composable
fun PreviewAppointmentHostSummaryScreen_EdaIntegrationAppointment() {
    // The EDA appointment sets only integrationSystem and leaves gmpEhr at its default.
    PreviewTheme {
        AppointmentHostSummaryScreen(
            Appointment(
                participants = testAllParticipants,
                integrationSystem = IntegrationSystem.EDA
            ),
        )
    }
}

@Preview(name = "CarelogicGmp with notes")
@Composable
fun PreviewAppointmentHostSummaryScreen_CarelogicGmpIntegrationAppointment() {
    // GMP appointments also carry a gmpEhr value. This one and the next preview share
    // IntegrationSystem.GMP and differ only in Carelogic versus Credible.
    PreviewTheme {
        AppointmentHostSummaryScreen(
            Appointment(
                participants = testAllParticipants,
                integrationSystem = IntegrationSystem.GMP,
                gmpEhr = GmpEhr.Carelogic
            ),
        )
    }
}

@Preview(name = "CredibleGmp with notes")
@Composable
fun PreviewAppointmentHostSummaryScreen_CredibleGmpIntegrationAppointment() {
    PreviewTheme {
        AppointmentHostSummaryScreen(
            Appointment(
                participants = testAllParticipants,
                integrationSystem = IntegrationSystem.GMP,
                gmpEhr = GmpEhr.Credible
            ),
        )
    }
}
