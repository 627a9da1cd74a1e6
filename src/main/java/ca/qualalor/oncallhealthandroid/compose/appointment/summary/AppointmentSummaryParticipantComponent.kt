/*
 * Renders one participant's card in an appointment summary: the name, an email-and-fee line, a
 * payment warning, a cancelled label, and an end icon that is either an invoice button or a
 * chevron that reveals the cancellation reason. A stateful overload keeps the expanded flag in
 * saveable state and forwards it to a stateless overload. The stateless overload works out what to
 * show from the participant and the two flags, picks one of two ConstraintSets, and lays out
 * MainContentSection, EndIconButton and the optional reason row. Everything except the name is
 * shown only when appointmentOwnedByLoggedInUser is true. The previews pass sample participants
 * through these same entry points.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.models.Participant
import ca.qualalor.oncallhealthandroid.models.getFormattedEmailAndFee
import ca.qualalor.oncallhealthandroid.models.showInvoice

/**
 * Stateful entry point for callers that don't track expansion: it owns the flag and hands it to
 * the stateless overload below, so the reason row's visibility is held here.
 */
@Composable
fun AppointmentSummaryParticipantComponent(
    participant: Participant,
    modifier: Modifier = Modifier,
    didTapInvoice: (Participant) -> Unit = {},
    alreadyShownCancelledInBanner: Boolean = false,
    appointmentOwnedByLoggedInUser: Boolean = false,
) {
    // rememberSaveable keeps the flag across recomposition and restored instance state, such as a
    // configuration change; each card starts collapsed.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // Passing a setter rather than a toggle keeps the negation in EndIconButton, which sends
    // !expanded to this lambda.
    AppointmentSummaryParticipantComponent(
        participant = participant,
        modifier = modifier,
        didTapInvoice = didTapInvoice,
        alreadyShownCancelledInBanner = alreadyShownCancelledInBanner,
        appointmentOwnedByLoggedInUser = appointmentOwnedByLoggedInUser,
        expanded = isExpanded,
        onExpandToggle = {
            isExpanded = it
        },
    )
}

/**
 * Stateless overload: the caller owns expanded and must store the value onExpandToggle receives,
 * or a chevron tap changes nothing, as happens with the default no-op callback.
 */
@Composable
fun AppointmentSummaryParticipantComponent(
    participant: Participant,
    modifier: Modifier = Modifier,
    didTapInvoice: (Participant) -> Unit = {},
    alreadyShownCancelledInBanner: Boolean = false,
    appointmentOwnedByLoggedInUser: Boolean = false,
    expanded: Boolean,
    onExpandToggle: (Boolean) -> Unit = {}
) {
    // cancelled is compared with == true, so null counts as not cancelled; both flags turn off
    // when a banner already reported the cancellation or the viewer doesn't own the appointment.
    val showCancelledStatus =
        !alreadyShownCancelledInBanner && participant.cancelled == true && appointmentOwnedByLoggedInUser
    // A null or empty reason disables both the chevron and the reason row.
    val showCancellationReason =
        !alreadyShownCancelledInBanner && !participant.cancellationReason.isNullOrEmpty() && appointmentOwnedByLoggedInUser

    Surface(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, color = colorResource(R.color.stroke))
    ) {
        // The outer layout only supplies createRefs; the refs serve as ids that tie the
        // ConstraintSet entries below to the children tagged with Modifier.layoutId in the inner
        // layout.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            val (
                mainContent,
                getInvoice,
                cancellationReason
            ) = createRefs()

            // The expanded set is chosen under the same condition that composes the reason row
            // further down, so cancellationReason is constrained only when that child exists.
            val constraints = if (showCancellationReason && expanded) {
                ConstraintSet {
                    constrain(mainContent) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        // The 12dp gap to the icon plus fillToConstraints bounds the text width,
                        // so a long email wraps instead of running under the end icon.
                        end.linkTo(getInvoice.start, margin = 12.dp)
                        width = Dimension.fillToConstraints
                    }

                    constrain(getInvoice) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }

                    // The reason row shares mainContent's start and its right edge, so the two
                    // stack in one aligned column beside the icon.
                    constrain(cancellationReason) {
                        start.linkTo(mainContent.start)
                        end.linkTo(getInvoice.start, margin = 12.dp)
                        top.linkTo(mainContent.bottom)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    }

                    // The spread chain distributes mainContent and the reason row between the
                    // parent's top and bottom.
                    createVerticalChain(
                        mainContent,
                        cancellationReason,
                        chainStyle = ChainStyle.Spread
                    )

                    createVerticalChain(
                        getInvoice,
                        chainStyle = ChainStyle.Spread
                    )
                }
            } else {
                // Used while collapsed or when there is no reason; this set makes no entry for
                // cancellationReason.
                ConstraintSet {
                    constrain(mainContent) {
                        // Expanded without a reason, which only the stateless overload can
                        // produce, leaves mainContent with no vertical link; collapsed centers it
                        // between parent top and bottom.
                        if (expanded) {
                            start.linkTo(parent.start)
                        } else {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        start.linkTo(parent.start)
                        end.linkTo(getInvoice.start, margin = 12.dp)
                        width = Dimension.fillToConstraints
                    }
                    // The end icon is centered vertically at the parent's end edge in this set.
                    constrain(getInvoice) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                }
            }
            // The inner layout applies the chosen set; isTraversalGroup asks accessibility
            // services to read the card's children together before moving on.
            ConstraintLayout(
                constraints,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .semantics {
                        isTraversalGroup = true
                    },
            ) {
                // showCancelled arrives already gated by the banner and ownership flags computed
                // above.
                MainContentSection(
                    modifier = Modifier.layoutId(mainContent),
                    participant = participant,
                    appointmentOwnedByLoggedInUser = appointmentOwnedByLoggedInUser,
                    showCancelled = showCancelledStatus,
                )
                // The invoice button takes precedence over the chevron, so when showInvoice is
                // true no chevron is drawn and this button cannot change expansion; only the
                // caller's expanded value can.
                EndIconButton(
                    modifier = Modifier
                        .layoutId(getInvoice),
                    showInvoice = participant.showInvoice,
                    showExpandCollapse = showCancellationReason,
                    expanded = expanded,
                    onExpandToggle = onExpandToggle,
                    didTapInvoice = { didTapInvoice(participant) }
                )
                // Same condition as the ConstraintSet choice, keeping the composed children and
                // the constrained refs in step.
                if (showCancellationReason && expanded) {
                    Row(
                        modifier = Modifier.layoutId(cancellationReason),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The alert-colored cancelled label sits 8dp before the free-text reason
                        // on one centered row.
                        Text(
                            text = stringResource(R.string.patient_cancelled),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = colorResource(R.color.alert),
                            modifier = Modifier.padding(end = 8.dp),
                        )
                        // orEmpty only satisfies the nullable type; showCancellationReason has
                        // already ruled out null and empty here.
                        Text(
                            text = participant.cancellationReason.orEmpty(),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws at most one icon button: invoice wins over the chevron, and when neither flag holds
 * nothing is emitted, leaving the getInvoice slot empty.
 */
@Composable
internal fun EndIconButton(
    showInvoice: Boolean,
    showExpandCollapse: Boolean,
    modifier: Modifier = Modifier,
    didTapInvoice: () -> Unit = {},
    expanded: Boolean,
    onExpandToggle: (Boolean) -> Unit = {}
) {
    when {
        showInvoice -> {
            IconButton(
                onClick = { didTapInvoice() },
                modifier = modifier,
            ) {
                Icon(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(R.drawable.ic_receipt),
                    contentDescription = "",
                    tint = MaterialTheme.colors.primary
                )
            }
        }

        // The click sends the negated current value; for example, collapsed sends true, and once
        // the owner stores it, the next composition draws ic_chevron_down.
        showExpandCollapse -> {
            IconButton(
                onClick = {
                    onExpandToggle(!expanded)
                },
                modifier = modifier,
            ) {
                Icon(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(if (expanded) R.drawable.ic_chevron_down else R.drawable.ic_chevron_right),
                    contentDescription = "",
                    tint = MaterialTheme.colors.primary
                )
            }
        }
    }
}

/**
 * A column with the bold name first, then optional lines, each shown only when its own condition
 * holds.
 */
@Composable
internal fun MainContentSection(
    modifier: Modifier = Modifier,
    participant: Participant,
    appointmentOwnedByLoggedInUser: Boolean,
    showCancelled: Boolean
) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = participant.name,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        // A null fee counts as 0 and only strictly positive fees count, so 25.0f gives true while
        // null or 0.0f gives false.
        val showFee = (participant.fee ?: 0f) > 0f

        val emailAndFee = participant.getFormattedEmailAndFee()

        // The formatted line is skipped when getFormattedEmailAndFee returns empty, so no blank
        // row is drawn.
        if (emailAndFee.isNotEmpty() && appointmentOwnedByLoggedInUser)
            Text(
                text = emailAndFee,
                fontSize = 10.sp,
            )
        // The warning needs all three conditions at once; for example, fee 25.0f with
        // requiresPaymentInfo false shows nothing.
        if (participant.requiresPaymentInfo && showFee && appointmentOwnedByLoggedInUser)
            RequirePaymentSection()
        // When shown, this label gets 8dp of top padding to separate it from the lines above.
        if (showCancelled)
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(R.string.patient_cancelled),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(R.color.alert)
            )
    }
}

/**
 * A fixed warning row: a 16dp dollar icon and bold text, both in the alert color, placed 10dp
 * below the content above.
 */
@Composable
private fun RequirePaymentSection() {
    Row(
        modifier = Modifier.padding(top = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_dollar_circle),
            contentDescription = "",
            modifier = Modifier.size(width = 16.dp, height = 16.dp),
            tint = colorResource(R.color.alert)
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(R.string.payment_info_missing_alt),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.alert)
        )
    }
}

/**
 * Only name and email are set; the payment warning also needs requiresPaymentInfo and a positive
 * fee.
 */
@Preview
@Composable
private fun NoFee() {
    PreviewTheme {
        Surface {
            AppointmentSummaryParticipantComponent(
                modifier = Modifier.padding(16.dp),
                participant = Participant(
                    firstName = "Sam",
                    lastName = "Example",
                    email = "sam.example@mail.example"
                ),
                appointmentOwnedByLoggedInUser = true
            )
        }
    }
}

/**
 * requiresPaymentInfo true, fee 25.0f and ownership meet all three warning conditions; what the
 * email-and-fee line reads with an empty email rests on getFormattedEmailAndFee.
 */
@Preview
@Composable
private fun EmptyEmail() {
    PreviewTheme {
        Surface {
            AppointmentSummaryParticipantComponent(
                modifier = Modifier.padding(16.dp),
                didTapInvoice = {},
                participant = Participant(
                    firstName = "Sam",
                    lastName = "Example",
                    email = "",
                    requiresPaymentInfo = true,
                    fee = 25.0f
                ),
                appointmentOwnedByLoggedInUser = true
            )
        }
    }
}

/**
 * The same payment-warning case as above, with a non-empty email feeding the formatted line.
 */
@Preview
@Composable
private fun FeeAndEmail() {
    PreviewTheme {
        Surface {
            AppointmentSummaryParticipantComponent(
                modifier = Modifier.padding(16.dp),
                didTapInvoice = {},
                participant = Participant(
                    firstName = "Sam",
                    lastName = "Example",
                    email = "test.user@mail.example",
                    requiresPaymentInfo = true,
                    fee = 25.0f
                ),
                appointmentOwnedByLoggedInUser = true
            )
        }
    }
}

/**
 * requiresPaymentInfo false and fee 0.0f keep showFee false and the payment warning hidden.
 */
@Preview
@Composable
private fun RequiresPayment() {
    PreviewTheme {
        Surface {
            AppointmentSummaryParticipantComponent(
                modifier = Modifier.padding(16.dp),
                didTapInvoice = {},
                participant = Participant(
                    firstName = "Sam",
                    lastName = "Example",
                    email = "test.user@mail.example",
                    requiresPaymentInfo = false,
                    fee = 0.0f
                ),
                appointmentOwnedByLoggedInUser = true
            )
        }
    }
}

/**
 * Same data as the preview above; whether the receipt icon appears rests on
 * participant.showInvoice.
 */
@Preview
@Composable
private fun Invoice() {
    PreviewTheme {
        Surface {
            AppointmentSummaryParticipantComponent(
                modifier = Modifier.padding(16.dp),
                didTapInvoice = {},
                participant = Participant(
                    firstName = "Sam",
                    lastName = "Example",
                    email = "test.user@mail.example",
                    requiresPaymentInfo = false,
                    fee = 0.0f
                ),
                appointmentOwnedByLoggedInUser = true
            )
        }
    }
}

/**
 * The long email tests the fillToConstraints width, which keeps the text clear of the end icon.
 */
@Preview
@Composable
private fun LongEmail() {
    PreviewTheme {
        Surface {
            AppointmentSummaryParticipantComponent(
                modifier = Modifier.padding(16.dp),
                didTapInvoice = {},
                participant = Participant(
                    firstName = "Sam",
                    lastName = "Example",
                    email = "a.rather.long.preview.address@mail.example",
                    requiresPaymentInfo = false,
                    fee = 0.0f
                ),
                appointmentOwnedByLoggedInUser = true
            )
        }
    }
}

/**
 * Uses the stateful overload, so it renders collapsed; the reason row appears only after the
 * chevron is tapped.
 */
@Preview
@Composable
private fun WithCancellationReason() {
    PreviewTheme {
        Surface {
            AppointmentSummaryParticipantComponent(
                modifier = Modifier.padding(16.dp),
                didTapInvoice = {},
                participant = Participant(
                    firstName = "Sam",
                    lastName = "Example",
                    email = "account@mail.example",
                    requiresPaymentInfo = false,
                    fee = 0.0f,
                    cancellationReason = "Some reason"
                ),
                appointmentOwnedByLoggedInUser = true
            )
        }
    }
}

/**
 * Calls the stateless overload with expanded = true and the default no-op toggle, so the preview
 * stays expanded; cancelled = true with ownership also puts the cancelled label under the name.
 */
@Preview
@Composable
private fun WithCancellationReasonExpanded() {
    PreviewTheme {
        Surface {
            AppointmentSummaryParticipantComponent(
                modifier = Modifier.padding(16.dp),
                didTapInvoice = {},
                participant = Participant(
                    firstName = "Sam",
                    lastName = "Example",
                    email = "account@mail.example",
                    requiresPaymentInfo = false,
                    fee = 0.0f,
                    cancellationReason = "Some reason",
                    cancelled = true
                ),
                appointmentOwnedByLoggedInUser = true,
                expanded = true
            )
        }
    }
}

/**
 * cancelled = true drives the label in MainContentSection, which doesn't depend on a cancellation
 * reason.
 */
@Preview
@Composable
private fun CancelledWithoutCancellationReason() {
    PreviewTheme {
        Surface {
            AppointmentSummaryParticipantComponent(
                modifier = Modifier.padding(16.dp),
                didTapInvoice = {},
                participant = Participant(
                    firstName = "Sam",
                    lastName = "Example",
                    email = "account@mail.example",
                    requiresPaymentInfo = false,
                    fee = 0.0f,
                    cancelled = true
                ),
                appointmentOwnedByLoggedInUser = true
            )
        }
    }
}

/**
 * With appointmentOwnedByLoggedInUser false, the email, fee and payment warning are hidden even
 * though fee is 1.99f. Only the name remains.
 */
@Preview
@Composable
private fun PrivateInfoNotShown() {
    // Ownership false also blocks the cancelled label and the reason row, so neither could appear
    // here even if cancellation data were set.
    PreviewTheme {
        Surface {
            AppointmentSummaryParticipantComponent(
                modifier = Modifier.padding(16.dp),
                didTapInvoice = {},
                participant = Participant(
                    firstName = "Patient",
                    lastName = "Name",
                    email = "account@mail.example",
                    fee = 1.99f,
                    requiresPaymentInfo = false,
                ),
                appointmentOwnedByLoggedInUser = false
            )
        }
    }
}
