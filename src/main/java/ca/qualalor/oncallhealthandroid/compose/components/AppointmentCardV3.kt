/*
 * Renders an appointment summary card in Jetpack Compose through three overloads. The
 * PendingAppointment overload converts its input to an Appointment and forwards it with isPending
 * set. The Appointment overload derives display strings, join eligibility and payment flags from
 * the model and the current user, keeps the resolved meeting link in saveable state, and wires
 * delegate callbacks. The stateless overload turns plain values into a DataCardUiState with
 * optional metadata rows and buttons, and hosts the join dialog. Private composables draw the
 * pending, payment-failed and past-status banners, and preview functions feed the stateless
 * overload fixed values.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.appointments.card.PatientAppointmentCardDelegate
import ca.qualalor.oncallhealthandroid.compose.ui.theme.materialColorPrimaryOffWhite
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtilsImpl
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDate
import ca.qualalor.oncallhealthandroid.helpers.getFormattedTime
import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.Appointment.JoinableState
import ca.qualalor.oncallhealthandroid.models.PastBannerLabel
import ca.qualalor.oncallhealthandroid.models.PendingAppointment
import ca.qualalor.oncallhealthandroid.models.allowedToJoinAppointment
import ca.qualalor.oncallhealthandroid.models.didPaymentFailForAnyParticipant
import ca.qualalor.oncallhealthandroid.models.didPaymentFailForUser
import ca.qualalor.oncallhealthandroid.models.getNumberOfOtherParticipants
import ca.qualalor.oncallhealthandroid.models.getParticipantNamesForDisplay
import ca.qualalor.oncallhealthandroid.models.getPastBannerLabel
import ca.qualalor.oncallhealthandroid.models.getStringRes
import ca.qualalor.oncallhealthandroid.models.isOwnedBy
import ca.qualalor.oncallhealthandroid.models.isThereASuccessfulPayment
import ca.qualalor.oncallhealthandroid.models.isUserPaymentSuccessful
import ca.qualalor.oncallhealthandroid.models.toRegularAppointment
import com.qualalor.oncallformkit.models.User

private const val YEAR = 2023
private const val MONTH = 0
private const val DAY = 10
private const val HOUR = 16
private const val MINUTE = 0
private const val SECOND = 42

/**
 * Entry point for a pending request. toRegularAppointment(user) builds an Appointment, and the
 * call forwards it with isPending = true so the header shows PendingBanner, which takes precedence
 * over the payment-failed section. delegate and calendarUtils pass through unchanged.
 */
@Composable
fun AppointmentCardV3(
    pendingAppointment: PendingAppointment,
    user: User?,
    modifier: Modifier = Modifier,
    delegate: PatientAppointmentCardDelegate? = null,
    calendarUtils: CalendarUtils = CalendarUtilsImpl()
) {
    val appointment = pendingAppointment.toRegularAppointment(user)
    AppointmentCardV3(appointment = appointment, user = user, modifier = modifier, isPending = true, delegate = delegate, calendarUtils = calendarUtils)
}

/**
 * Derives every display value from appointment and user, then calls the stateless overload. user
 * may be null, and the null-safe join check below then makes joining impossible. calendarUtils is
 * a parameter so callers can supply another CalendarUtils to joinableState instead of
 * CalendarUtilsImpl.
 */
@Composable
fun AppointmentCardV3(
    appointment: Appointment,
    user: User?,
    modifier: Modifier = Modifier,
    isPending: Boolean = false,
    delegate: PatientAppointmentCardDelegate? = null,
    calendarUtils: CalendarUtils = CalendarUtilsImpl()
) {
    val appointmentDate = appointment.datetime
    // Builds the start time, the end time (start plus duration minutes via addMinutes) and a
    // pluralized duration. pluralStringResource picks the quantity form from duration and also
    // passes duration as the format argument, so 1 and 15 can select different wording. For a 2:00
    // PM start and duration 15 this yields text like "2:00 PM - 2:15 PM (15 minutes)", with the
    // exact wording coming from getFormattedTime and the minutes plural.
    val time = "${appointmentDate.getFormattedTime()} - ${appointmentDate.addMinutes(appointment.duration).getFormattedTime()} " +
            "(${
                pluralStringResource(
                    R.plurals.minutes,
                    appointment.duration,
                    appointment.duration
                )
            })"
    // The location label is a string resource chosen by the appointment type, so it is localized
    // rather than stored text.
    val location = stringResource(appointment.appointmentType.getStringRes())
    // True when a participant whose email equals the user's has requiresPaymentInfo set. With a
    // null user, user?.email is null, so only participants with a null email can match. This feeds
    // the fee row's action label, not the payment-failed header.
    val hasMissingPaymentInformation =
        appointment.participants.any { it.email == user?.email && it.requiresPaymentInfo }
    val numberOfAdditionalParticipants =
        appointment.getNumberOfOtherParticipants(user = user)
    // Names come from getParticipantNamesForDisplay. A count above zero appends " + " and the
    // other plural formatted with that count, so 3 gives a suffix like " + 3 others"; 0 or less
    // appends nothing. The if expression is the right operand of +, so the suffix is concatenated
    // after the names.
    val participantsSummary = appointment.getParticipantNamesForDisplay(user = user) +
            if (numberOfAdditionalParticipants > 0) " + ${
                pluralStringResource(
                    R.plurals.other,
                    numberOfAdditionalParticipants,
                    numberOfAdditionalParticipants
                )
            }" else ""
    // The Context is read here because joinableState and getPastBannerLabel both take one.
    val context = LocalContext.current
    val joinableState = appointment.joinableState(context = context, calendarUtils = calendarUtils)
    // JOIN_NOW is compared by equality while JOIN_IN is matched by type, so every JOIN_IN value
    // counts, whatever data it carries.
    val canJoin = joinableState == JoinableState.JOIN_NOW || joinableState is JoinableState.JOIN_IN
    // The == true check turns the null result produced for a null user into false.
    val allowedToJoin = user?.allowedToJoinAppointment(appointment) == true
    // JOIN_IN shows the button but leaves it disabled, and only JOIN_NOW enables it. The stateless
    // overload shows the joining-available footer exactly in this shown-but-disabled case.
    val showJoinAppointment = allowedToJoin && canJoin
    val enableJoinAppointment = allowedToJoin && joinableState == JoinableState.JOIN_NOW

    // Ownership decides which payment checks apply. In each pair below, one value is conditioned
    // on ownedByUser and the other on !ownedByUser, so for a given user at most one value in each
    // pair can be true.
    val ownedByUser = appointment.isOwnedBy(user)

    // An owner sees a failure if any participant's payment failed; a non-owner sees one only if
    // their own payment failed.
    val missingPaymentForAnyParticipants =
        ownedByUser && appointment.didPaymentFailForAnyParticipant()
    val missingPaymentForUser = !ownedByUser && appointment.didPaymentFailForUser(user = user)

    // This drives showPaymentFailed, the red header section with the update-payment button.
    val missingPaymentInformation = missingPaymentForAnyParticipants || missingPaymentForUser

    val hasSuccessfulPayment = ownedByUser && appointment.isThereASuccessfulPayment()
    val hasSuccessfulPaymentForUser =
        !ownedByUser && appointment.isUserPaymentSuccessful(user = user)

    // The receipt button appears for an owner when any payment succeeded, or for a non-owner when
    // their own payment did.
    val showDownloadInvoice = hasSuccessfulPaymentForUser || hasSuccessfulPayment

    // Saved across recompositions and updated once a meeting link has been generated
    val resolvedZoomUrlState = rememberSaveable(appointment) {
        // The state is seeded from appointment.resolvedZoomUrl. Because rememberSaveable is keyed
        // on appointment, an appointment that is not equal to the previous one discards any saved
        // link and reseeds the state. An equal appointment keeps the saved link, even across
        // recreation.
        mutableStateOf(appointment.resolvedZoomUrl)
    }

    // The two payment values cross over here: hasMissingPaymentInformation becomes
    // missingPaymentInformation (the fee row label), while missingPaymentInformation becomes
    // showPaymentFailed (the header). The join and simplified-view callbacks send a copy of
    // appointment whose zoomUrl is the state value read at tap time, so a link generated after
    // composition is the one passed on. Every delegate call is null-safe, so taps do nothing when
    // there is no delegate. documentCount adds attachments and form assignments.
    AppointmentCardV3(
        title = appointment.title,
        modifier = modifier,
        pastBannerLabel = appointment.getPastBannerLabel(context = LocalContext.current, user = user),
        isPending = isPending,
        showPaymentFailed = missingPaymentInformation,
        date = appointmentDate.getFormattedDate(),
        timeDuration = time,
        location = location,
        fee = appointment.fee,
        missingPaymentInformation = hasMissingPaymentInformation,
        participants = participantsSummary,
        provider = appointment.providerName,
        documentCount = appointment.attachmentCount + appointment.formAssignmentCount,
        formsRequiresUserAction = appointment.formsRequiresUserAction,
        resolvedZoomUrl = resolvedZoomUrlState.value,
        onProviderClick = { delegate?.didTapProvider(appointment) },
        onDocumentsClick = { delegate?.didTapViewFormsButton(appointment) },
        onViewAllDetailsClick = { delegate?.didTapMoreButton(appointment) },
        showJoinAppointment = showJoinAppointment,
        enableJoinAppointment = enableJoinAppointment,
        onJoinAppointmentClick = {
            delegate?.didTapJoinButton(appointment.copy(zoomUrl = resolvedZoomUrlState.value))
        },
        onUseSimplifiedViewClick = {
            delegate?.didTapUseSimplifiedView(appointment.copy(zoomUrl = resolvedZoomUrlState.value))
        },
        showDownloadReceipt = showDownloadInvoice,
        onDownloadReceiptClick = { delegate?.didTapInvoiceButton(appointment) },
        onUpdatePaymentMethodClick = { delegate?.didTapUpdatePaymentButton(appointment) },
        onGenerateMeetingLink = { doneCallback ->
            delegate?.generateMeetingLink(appointment) { meetingLink ->
                resolvedZoomUrlState.value = meetingLink
                // The state is set before doneCallback runs, so the card recomposes with the new
                // link. With a null delegate, generateMeetingLink is never called and doneCallback
                // never fires; otherwise, whether the callback runs depends on the delegate's
                // implementation.
                doneCallback(meetingLink)
            }
        }
    )
}

/**
 * Stateless overload used by the model overload and by the previews. It holds no appointment logic
 * and takes every flag as given. The only state it keeps is the join dialog state.
 */
@Composable
fun AppointmentCardV3(
    title: String,
    modifier: Modifier = Modifier,
    pastBannerLabel: PastBannerLabel = PastBannerLabel.None,
    isPending: Boolean = false,
    showPaymentFailed: Boolean = false,
    date: String,
    timeDuration: String,
    location: String,
    fee: Float,
    missingPaymentInformation: Boolean = false,
    participants: String,
    provider: String,
    documentCount: Int,
    formsRequiresUserAction: Boolean = false,
    resolvedZoomUrl: String? = null,
    onProviderClick: () -> Unit = {},
    onDocumentsClick: () -> Unit = {},
    onViewAllDetailsClick: () -> Unit = {},
    showJoinAppointment: Boolean = false,
    enableJoinAppointment: Boolean = false,
    onJoinAppointmentClick: () -> Unit = {},
    onUseSimplifiedViewClick: () -> Unit = {},
    showDownloadReceipt: Boolean = false,
    onDownloadReceiptClick: () -> Unit = {},
    onUpdatePaymentMethodClick: () -> Unit = {},
    onGenerateMeetingLink: (((String?) -> Unit) -> Unit) = {}
) {
    // Formats the fee with the default locale to two decimals after a literal dollar sign, so 100f
    // gives "$100.00" and 12.5f gives "$12.50". Locales that use a comma as the decimal mark give
    // "$12,50".
    val formattedFee = String.format("$%.2f", fee)

    // Created with remember, so it survives recomposition but not activity recreation. The dialog
    // and the join button share this one instance, and the button calls show on it.
    val state = remember { JoinAppointmentDialogState() }
    // Arguments are positional, so their order must match JoinAppointmentDialog's parameters. The
    // join button's onClick hands state.show the resolvedZoomUrl from the latest composition,
    // together with onGenerateMeetingLink.
    JoinAppointmentDialog(
        resolvedZoomUrl,
        state,
        onJoinAppointmentClick,
        onUseSimplifiedViewClick,
        onGenerateMeetingLink
    )

    // Rows and buttons whose takeIf fails become null and are dropped by listOfNotNull. The fee
    // row appears only when fee is above zero and gets its extra label only when payment
    // information is missing. The join button is added only when showJoinAppointment is true, and
    // the receipt button only when showDownloadReceipt is true. showHeaderContent must stay true
    // exactly when the header lambda draws something, and showEndStatusContent must be false
    // exactly when PastBanner draws nothing. Tapping anywhere on the card does the same as the view-all-details
    // button.
    DataCard(
        state =
        DataCardUiState(
            title = title,
            headerContent = {
                when {
                    // Pending is checked first, so a pending appointment that also has a failed
                    // payment shows only the pending banner.
                    isPending -> PendingBanner()
                    showPaymentFailed -> PaymentFailedSection(onUpdatePaymentMethodClick = onUpdatePaymentMethodClick)
                    else -> {}
                }
            },
            showHeaderContent = isPending || showPaymentFailed,
            endStatusContent = { PastBanner(pastBannerLabel = pastBannerLabel) },
            showEndStatusContent = pastBannerLabel !is PastBannerLabel.None,
            metadata =
            listOfNotNull(
                DataCardMetadata(
                    label = stringResource(R.string.date),
                    value = date
                ),
                DataCardMetadata(
                    label = stringResource(R.string.time_duration),
                    value = timeDuration
                ),
                DataCardMetadata(
                    label = stringResource(R.string.location),
                    value = location
                ),
                DataCardMetadata(
                    label = stringResource(R.string.fee),
                    value = formattedFee,
                    actionLabel = stringResource(R.string.missing_payment_information).takeIf { missingPaymentInformation }
                ).takeIf { fee > 0f },
                DataCardMetadata(
                    label = stringResource(R.string.participants),
                    value = participants
                ),
                DataCardMetadata(
                    label = stringResource(R.string.provider),
                    value = provider,
                    iconResourceId = R.drawable.ic_arrow_circle_right,
                    onClick = onProviderClick
                ),
                DataCardMetadata(
                    label = stringResource(R.string.document_plural),
                    value = documentCount.toString(),
                    iconResourceId = R.drawable.ic_arrow_circle_right,
                    onClick = onDocumentsClick,
                    showBadge = formsRequiresUserAction
                )
            ),
            buttons = listOfNotNull(
                DataCardButton(
                    label = stringResource(R.string.view_all_details),
                    onClick = onViewAllDetailsClick
                ),
                DataCardButton(
                    label = stringResource(R.string.join_appointment),
                    iconResourceId = R.drawable.ic_video_cam,
                    isPrimary = true,
                    isEnable = enableJoinAppointment,
                    onClick = {
                        state.show(
                            resolvedZoomUrl = resolvedZoomUrl,
                            onGenerateMeetingLink = onGenerateMeetingLink
                        )
                    }
                ).takeIf { showJoinAppointment },
                DataCardButton(
                    label = stringResource(R.string.download_receipt),
                    iconResourceId = R.drawable.ic_receipt_v2,
                    isPrimary = true,
                    onClick = onDownloadReceiptClick
                ).takeIf { showDownloadReceipt }
            ),
            footerText = if (showJoinAppointment && !enableJoinAppointment) stringResource(R.string.joining_available_10_min_before) else ""
        ),
        modifier = modifier,
        onClick = onViewAllDetailsClick
    )
}

/**
 * Draws a full-width, off-white, rounded row with a clock icon and the review-pending text. Top
 * alignment keeps the icon level with the first line when the message wraps.
 */
@Composable
private fun PendingBanner() =
    Row(
        modifier =
        Modifier
            .background(
                materialColorPrimaryOffWhite,
                RoundedCornerShape(8.dp)
            )
            .fillMaxWidth()
            .padding(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // read only the text.
        Icon(
            painter = painterResource(id = R.drawable.ic_clock_bold_small),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Text(
            text = stringResource(R.string.please_wait_while_request_reviewed),
            modifier = Modifier.padding(start = 10.dp),
            color = colorResource(id = R.color.text),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

/**
 * Declared as an extension on ColumnScope, so it can only be called inside a column; the
 * headerContent lambda therefore has that receiver. It emits two siblings, the red message block
 * and the update-payment button, which the enclosing column stacks vertically.
 */
@Composable
private fun ColumnScope.PaymentFailedSection(
    onUpdatePaymentMethodClick: () -> Unit
) {
    Column(
        modifier =
        Modifier
            .background(
                colorResource(R.color.lightRed),
                RoundedCornerShape(6.dp)
            )
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.payment_failed_title),
            color = colorResource(R.color.darkRed),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = stringResource(R.string.payment_failed_subtitle),
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(R.color.darkRed),
            fontSize = 13.sp
        )
    }
    // The button is always enabled. Its top padding separates it from the red block, because the
    // two are siblings rather than nested.
    PrimaryButton(
        text = stringResource(R.string.update_payment_method),
        modifier = Modifier.padding(top = 16.dp),
        enabled = true,
        onClick = onUpdatePaymentMethodClick
    )
}

/**
 * Maps each label case to its pill. Completed, Cancelled and NoShow each draw exactly one banner.
 */
@Composable
private fun PastBanner(
    pastBannerLabel: PastBannerLabel
) {
    when (pastBannerLabel) {
        is PastBannerLabel.Completed -> CompleteBanner()
        is PastBannerLabel.Cancelled -> CancelledBanner(pastBannerLabel)
        PastBannerLabel.NoShow -> NoShowBanner()
        // None draws nothing. The caller also sets showEndStatusContent to false for it.
        PastBannerLabel.None -> {}
    }
}

/**
 * Green pill for completed appointments. The 4dp corners, 12 by 6dp padding and 13sp semibold text
 * match the other two pills, which differ only in colors and text.
 */
@Composable
private fun CompleteBanner() =
    Text(
        text = stringResource(R.string.appointment_completed),
        modifier =
        Modifier
            .background(
                colorResource(id = R.color.lightGreen),
                RoundedCornerShape(4.dp)
            )
            .padding(
                horizontal = 12.dp,
                vertical = 6.dp
            ),
        color = colorResource(id = R.color.darkGreen),
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold
    )

/**
 * Pill for no-show appointments, with white text on the minimum color resource.
 */
@Composable
private fun NoShowBanner() =
    Text(
        text = stringResource(R.string.no_show),
        modifier =
        Modifier
            .background(
                colorResource(id = R.color.minimum),
                RoundedCornerShape(4.dp)
            )
            .padding(
                horizontal = 12.dp,
                vertical = 6.dp
            ),
        color = colorResource(id = R.color.white),
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold
    )

/**
 * Shows cancelled.label directly rather than a string resource, so its wording, and any
 * localization, comes from whoever built the Cancelled value.
 */
@Composable
private fun CancelledBanner(cancelled: PastBannerLabel.Cancelled) =
    Text(
        text = cancelled.label,
        modifier =
        Modifier
            .background(
                colorResource(id = R.color.lightRed),
                RoundedCornerShape(4.dp)
            )
            .padding(
                horizontal = 12.dp,
                vertical = 6.dp
            ),
        color = colorResource(id = R.color.darkRed),
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold
    )

/**
 * Previews call the stateless overload directly inside PreviewTheme, so they need no Appointment,
 * user or delegate. Flags they leave out take their defaults, false or None. This baseline shows
 * fee 100f as "$100.00", with no header, status pill or join button.
 */
@Preview
@Composable
fun PreviewAppointmentCard() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

@Preview
@Composable
fun PreviewAppointmentCardOneMinute() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:01 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

/**
 * formsRequiresUserAction = true sets showBadge on the documents row; nothing else differs from
 * the baseline.
 */
@Preview
@Composable
fun PreviewAppointmentCardFormActionRequired() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            formsRequiresUserAction = true,
            documentCount = 2,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

/**
 * showJoinAppointment keeps its default of false, so neither the join button nor the footer text
 * appears.
 */
@Preview
@Composable
fun PreviewAppointmentCardNotJoinable11MinutesBefore() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

/**
 * showJoinAppointment is true while enableJoinAppointment stays false, so the join button is drawn
 * disabled and the footer shows the joining-available text.
 */
@Preview
@Composable
fun PreviewAppointmentCardJoinable10MinutesBefore() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            showJoinAppointment = true,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

@Preview
@Composable
fun PreviewAppointmentCardJoinable() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            showJoinAppointment = true,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

@Preview
@Composable
fun PreviewAppointmentCardJoinable10MinutesAfter() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            showJoinAppointment = true,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

/**
 * With showJoinAppointment false, the card has no join button and an empty footer, the same output
 * as the baseline.
 */
@Preview
@Composable
fun PreviewAppointmentCardNotJoinable11MinutesAfter() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

/**
 * A Cancelled label makes showEndStatusContent true and draws the red pill with the given text.
 * The join button stays hidden because showJoinAppointment is false.
 */
@Preview
@Composable
fun PreviewAppointmentCardNotJoinable10MinutesBeforeIfCancelled() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.Cancelled(label = "Cancelled by provider"),
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            onProviderClick = {},
            onDocumentsClick = {})
    }
}

/**
 * Both payment flags are set, so the header shows the payment-failed section and the fee row gets
 * the missing-payment-information action label. documentCount 0 renders as "0" in the documents
 * row.
 */
@Preview
@Composable
fun PreviewAppointmentCardMissingPaymentInfoForOtherParticipant() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 0,
            showPaymentFailed = true,
            missingPaymentInformation = true,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

/**
 * isPending = true makes showHeaderContent true, and the header draws PendingBanner.
 */
@Preview
@Composable
fun PreviewAppointmentCardPending() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            isPending = true,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 0,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

/**
 * Completed draws the green pill, and fee 200f formats as "$200.00".
 */
@Preview
@Composable
fun PreviewAppointmentCardPastComplete() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.Completed,
            date = "October 11, 2023",
            timeDuration = "2:00 PM - 2:01 PM (15 minutes)",
            location = "Zoom",
            fee = 200f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

/**
 * fee = 0f fails takeIf { fee > 0f }, so the fee row is dropped entirely rather than showing
 * "$0.00".
 */
@Preview
@Composable
fun PreviewAppointmentCardPastCompleteNoFee() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.Completed,
            date = "October 11, 2023",
            timeDuration = "2:00 PM - 2:01 PM (15 minutes)",
            location = "Zoom",
            fee = 0f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

/**
 * The cancellation wording is passed straight in as the label and appears verbatim in the pill.
 */
@Preview
@Composable
fun PreviewAppointmentCardPastPatientCancelled() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.Cancelled(label = "Cancelled by patient"),
            date = "October 11, 2023",
            timeDuration = "2:00 PM - 2:01 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

@Preview
@Composable
fun PreviewAppointmentCardPastProviderCancelled() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.Cancelled(label = "Cancelled by provider"),
            date = "October 11, 2023",
            timeDuration = "2:00 PM - 2:01 PM (15 minutes)",
            location = "Zoom",
            fee = 200f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

/**
 * Location is plain text in this overload, so "Mobile" shows as given. The join button is shown
 * but disabled because enableJoinAppointment is left false.
 */
@Preview
@Composable
fun PreviewAppointmentCardGmpJoinable() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Mobile",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            showJoinAppointment = true,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

/**
 * NoShow draws the white-on-minimum pill, and "Phone" appears as the location unchanged.
 */
@Preview
@Composable
fun PreviewAppointmentCardPastNoShowGmp() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.NoShow,
            date = "October 11, 2023",
            timeDuration = "2:00 PM - 2:01 PM (15 minutes)",
            location = "Phone",
            fee = 200f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

@Preview
@Composable
fun PreviewAppointmentCardPastPatientCancelledGmp() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.Cancelled(label = "Cancelled by patient"),
            date = "October 11, 2023",
            timeDuration = "2:00 PM - 2:01 PM (15 minutes)",
            location = "Mobile",
            fee = 200f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

@Preview
@Composable
fun PreviewAppointmentCardPastProviderCancelledGmp() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.Cancelled(label = "Cancelled by provider"),
            date = "October 11, 2023",
            timeDuration = "2:00 PM - 2:01 PM (15 minutes)",
            location = "Phone",
            fee = 200f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            documentCount = 2,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

/**
 * Only showPaymentFailed is set, so the header shows the red section with the update button. The
 * fee row has no action label because missingPaymentInformation stays false.
 */
@Preview
@Composable
fun PreviewAppointmentCardPaymentFailed() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            showPaymentFailed = true,
            documentCount = 0,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

@Preview
@Composable
fun PreviewAppointmentCardPaymentFailedForOtherParticipant() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example",
            showPaymentFailed = true,
            documentCount = 0,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

/**
 * The participants string is drawn as given. The stateless overload does no de-duplication, so
 * repeated names appear twice.
 */
@Preview
@Composable
fun PreviewAppointmentCardMultipleParticipantsSameEmail() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example, Casey Example",
            documentCount = 0,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

/**
 * The suffix mirrors the " + " plus plural form that the Appointment overload appends when other
 * participants exist.
 */
@Preview
@Composable
fun PreviewAppointmentCardMultipleParticipantsSameEmailAndOneOtherParticipant() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example, Casey Example + 1 other",
            documentCount = 0,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}

@Preview
@Composable
fun PreviewAppointmentCardMultipleParticipantsSameEmailAndMultipleOtherParticipants() {
    PreviewTheme {
        AppointmentCardV3(
            title = "Jordan Sample",
            pastBannerLabel = PastBannerLabel.None,
            date = "October 12, 2023",
            timeDuration = "2:00 PM - 2:15 PM (15 minutes)",
            location = "Zoom",
            fee = 100f,
            provider = "Jordan Sample",
            participants = "Casey Example, Casey Example + 3 others",
            documentCount = 0,
            onProviderClick = {},
            onDocumentsClick = {}
        )
    }
}
