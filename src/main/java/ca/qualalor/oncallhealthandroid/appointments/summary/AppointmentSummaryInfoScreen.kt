/*
 * Renders an appointment summary as one scrolling Compose column: a cancellation banner, an
 * optional primary action button, a labelled row per AppointmentInfoRow, an optional cancel button
 * and bottom padding. Every value arrives as a parameter and every action leaves through a
 * callback. The only local state is a remembered JoinAppointmentDialogState, shared by the
 * JoinAppointmentDialog and the primary button that opens it. The preview functions run the sample
 * rows through different flag combinations so each button layout can be checked.
 */
package ca.qualalor.oncallhealthandroid.appointments.summary

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.appointments.summary.viewmodels.AppointmentInfoRow
import ca.qualalor.oncallhealthandroid.compose.components.AppointmentCancelledBanner
import ca.qualalor.oncallhealthandroid.compose.components.BoxRow
import ca.qualalor.oncallhealthandroid.compose.components.JoinAppointmentDialog
import ca.qualalor.oncallhealthandroid.compose.components.JoinAppointmentDialogState
import ca.qualalor.oncallhealthandroid.compose.components.OCAlertButton
import ca.qualalor.oncallhealthandroid.compose.components.OCPrimaryButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellation
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellationUser
import ca.qualalor.oncallhealthandroid.models.Loadable

import java.net.URL
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Sample rows used only by the previews below. Only the attendance row passes a colour resource
 * for its value; the rest leave valueColor at its default.
 */
internal val infoRows = listOf(
    AppointmentInfoRow("Appointment title", "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy And Screening"),
    AppointmentInfoRow("Attendance", "Confirmed", R.color.success),
    AppointmentInfoRow("Provider", "Dr. Original Provider"),
    AppointmentInfoRow("Date", "May 11, 2022"),
    AppointmentInfoRow("Time", "12:10 PM - 12:20 PM"),
    AppointmentInfoRow("Duration", "10 minutes"),
    AppointmentInfoRow("Appt. Type", "Video"),
    AppointmentInfoRow("Fee", "$0.00"),
    AppointmentInfoRow("Division", "Casey's Division"),
    AppointmentInfoRow("Frequency", "One time appointment"),
)

/**
 * Every parameter has a default, so the screen can render from rows alone. The cancellation input
 * defaults to a loaded result holding no cancellation.
 */
@Composable
fun AppointmentSummaryInfoScreen(
    loadableAppointmentCancellation: Loadable<AppointmentCancellation?> = Loadable.Success(null),
    canJoinAppointment: Boolean = false,
    showInvoice: Boolean = false,
    primaryButtonResIcon: Int? = null,
    primaryButtonTitle: String? = null,
    invoiceUrl: URL? = null,
    appointmentCanBeCancelled: Boolean = false,
    infoRows: List<AppointmentInfoRow> = emptyList(),
    resolvedZoomUrl: String? = null,
    didTapCancelAppointmentButton: () -> Unit = {},
    didTapViewReceiptButton: () -> Unit = {},
    onJoinAppointmentClick: () -> Unit = {},
    onUseSimplifiedViewClick: () -> Unit = {},
    onGenerateMeetingLink: ((String?) -> Unit) -> Unit = { },
) {
    // remember keeps one dialog state across recompositions. Without it, each recomposition would
    // build a fresh state, and a show() made by the button could be lost.
    val dialogState = remember { JoinAppointmentDialogState() }

    // The dialog is composed on every pass, outside the Surface. Whether it appears is driven by
    // dialogState, which the primary button's click changes.
    JoinAppointmentDialog(
        resolvedZoomUrl = resolvedZoomUrl,
        state = dialogState,
        onJoinAppointmentClick = onJoinAppointmentClick,
        onUseSimplifiedViewClick = onUseSimplifiedViewClick,
        onGenerateMeetingLink = onGenerateMeetingLink
    )
    Surface (color = colorResource(id = R.color.white)) {
        LazyColumn (
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            item {
                AppointmentCancelledBanner(
                    loadableAppointmentCancellation = loadableAppointmentCancellation,
                    modifier = Modifier.padding(top = 16.dp)
                )
            }

            // This item draws nothing unless at least one of canJoinAppointment or showInvoice is
            // true, and both icon and title are non-null. The tap action is chosen by invoiceUrl
            // and canJoinAppointment, not by showInvoice. For example, with showInvoice true,
            // invoiceUrl null and canJoinAppointment false, the button is shown but a tap calls
            // neither branch.
            item {
                if (!canJoinAppointment && !showInvoice) {
                    return@item
                }

                if (primaryButtonResIcon != null && primaryButtonTitle != null) {
                    OCPrimaryButton(
                        text = primaryButtonTitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        // Opens the receipt when there is an invoice, otherwise offers to join the appointment
                        onClick = {
                            if (invoiceUrl != null) {
                                didTapViewReceiptButton()
                            } else if (canJoinAppointment) {
                                // The lambda passed to show forwards whatever the dialog supplies
                                // to onGenerateMeetingLink. The caller thus receives a (String?)
                                // -> Unit through which to report the link.
                                dialogState.show(null) { onGenerateMeetingLink(it) }
                            }
                        },
                        icon = primaryButtonResIcon
                    )
                }
            }

            // Each row is preceded by a 16dp spacer, so the first row also sits 16dp below the
            // button or banner. An empty list adds nothing here.
            items(infoRows) { infoRow ->
                Spacer(modifier = Modifier.padding(top = 16.dp))
                BoxRow(title = infoRow.label, value = infoRow.value, valueColor = infoRow.valueColor)
            }

            // The cancel button appears only when appointmentCanBeCancelled is true. A tap goes
            // straight to didTapCancelAppointmentButton, and no confirmation happens on this
            // screen.
            item {
                if (!appointmentCanBeCancelled) {
                    return@item
                }

                OCAlertButton(
                    text = stringResource(id = R.string.cancel_appointment),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    onClick = didTapCancelAppointmentButton,
                )
            }

            // Trailing space keeps the last button or row from sitting flush against the bottom
            // edge when scrolled to the end.
            item {
                Spacer(modifier = Modifier.padding(top = 24.dp))
            }
        }
    }
}

/**
 * Default preview: rows only, so neither the primary button nor the cancel button is drawn.
 */
@Composable
@Preview
fun AppointmentSummaryInfoScreenPreview() {
    PreviewTheme {
        AppointmentSummaryInfoScreen(
            infoRows = infoRows
        )
    }
}

@Composable
@Preview
fun AppointmentSummaryInfoScreenWithJoinButtonPreview() {
    PreviewTheme {
        AppointmentSummaryInfoScreen(
            canJoinAppointment = true,
            showInvoice = false,
            primaryButtonResIcon = R.drawable.ic_video_camera_purple,
            primaryButtonTitle = "Join Appointment",
            infoRows = infoRows
        )
    }
}

/**
 * Supplies invoiceUrl, so a tap on the primary button takes the receipt branch rather than opening
 * the join dialog.
 */
@Composable
@Preview
fun AppointmentSummaryInfoScreenWithReceiptButtonPreview() {
    PreviewTheme {
        AppointmentSummaryInfoScreen(
            canJoinAppointment = false,
            showInvoice = true,
            primaryButtonResIcon = R.drawable.ic_receipt_icon,
            primaryButtonTitle = "View Receipt",
            infoRows = infoRows,
            invoiceUrl = URL("https://stackoverflow.com/")
        )
    }
}

@Composable
@Preview
fun AppointmentSummaryInfoScreenWithCancelButtonPreview() {
    PreviewTheme {
        AppointmentSummaryInfoScreen(
            appointmentCanBeCancelled = true,
            infoRows = infoRows
        )
    }
}

/**
 * Combines the join button and the cancel button to check their spacing around the rows.
 */
@Composable
@Preview
fun AppointmentSummaryInfoScreenWithJoinAndCancelButtonPreview() {
    PreviewTheme {
        AppointmentSummaryInfoScreen(
            canJoinAppointment = true,
            showInvoice = false,
            primaryButtonResIcon = R.drawable.ic_video_camera_purple,
            primaryButtonTitle = "Join Appointment",
            appointmentCanBeCancelled = true,
            infoRows = infoRows
        )
    }
}

/**
 * Passes a loaded cancellation record so the banner has content to show above the rows.
 */
@Composable
@Preview
fun AppointmentSummaryInfoScreenWithBanner() {
    PreviewTheme {
        AppointmentSummaryInfoScreen(
            appointmentCanBeCancelled = true,
            loadableAppointmentCancellation = Loadable.Success(AppointmentCancellation(
                cancelledAt = GregorianCalendar(2022, Calendar.MAY, 11).time,
                user = AppointmentCancellationUser(fullName = "Provider"),
            )),
            infoRows = infoRows
        )
    }
}
