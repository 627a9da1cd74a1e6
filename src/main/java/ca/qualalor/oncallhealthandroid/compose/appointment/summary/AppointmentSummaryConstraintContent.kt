/*
 * Lays out one participant row inside a ConstraintLayoutScope as a reusable composable object. The
 * main section sits at the left, the end button at the right, and an animated details area spans
 * the full width below them. Each composition captures the scope's helper hash, resets the scope,
 * rebuilds all three references and their constraints, then calls onHelpersChanged if the hash
 * moved. The visibility suppressions let it reach scope members such as helpersHashCode.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.models.Participant
import ca.qualalor.oncallhealthandroid.models.showInvoice

/**
 * It implements a composable function type, so an instance can be passed wherever a composable
 * lambda is expected. Each invoke reads the constructor values afresh.
 */
private class AppointmentSummaryConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val participant: Participant,
    private val appointmentOwnedByLoggedInUser: Boolean,
    private val showCancelled: Boolean,
    private val expanded: Boolean,
    private val showCancellationReason: Boolean,
    private val onExpandToggle: (Boolean) -> Unit,
    private val didTapInvoice: (Participant) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        with(scope) {
            // The hash is read before reset so the check at the end can detect helper changes made
            // during this pass.
            val helpersHashCode = helpersHashCode
            // Reset runs before createRefs so this pass's references and constraints start from a
            // clean scope.
            reset()
            val (mainRef, expandedRef, buttonRef) = createRefs()

            MainContentSection(
                modifier = Modifier.constrainAs(mainRef) {
                    start.linkTo(anchor = parent.start)
                    top.linkTo(anchor = parent.top)
                    end.linkTo(anchor = buttonRef.start)
                    // The main section is bounded by the button's start edge, so it gets the
                    // leftover width. On a 360dp parent with a 48dp button, it gets 312dp.
                    width = Dimension.fillToConstraints
                },
                participant = participant,
                appointmentOwnedByLoggedInUser = appointmentOwnedByLoggedInUser,
                showCancelled = showCancelled,
            )

            // The details box spans the parent under the main section. When the details are hidden
            // it has no height, so the row shrinks back.
            Box(
                Modifier.constrainAs(expandedRef) {
                    top.linkTo(anchor = mainRef.bottom)
                    start.linkTo(anchor = parent.start)
                    end.linkTo(anchor = parent.end)
                }
            ) {
                AnimatedVisibility(
                    visible = expanded,
                    enter = expandVertically(),
                    exit = shrinkVertically()
                ) {
                    ExpandedParticipantDetails(
                        participant = participant
                    )
                }
            }

            val nullableEndIconModifier: Modifier = Modifier.constrainAs(
                buttonRef
            ) {
                // Linking to both edges of the main section centres the button on that section,
                // not on the whole row with the details.
                top.linkTo(anchor = mainRef.top)
                bottom.linkTo(anchor = mainRef.bottom)
                end.linkTo(anchor = parent.end)
                width = Dimension.wrapContent
            }

            Box(
                modifier = nullableEndIconModifier
            ) {
                // Each flag needs both conditions. A cancelled participant without
                // showCancellationReason gets no expand toggle.
                EndIconButton(
                    showInvoice = participant.showInvoice && appointmentOwnedByLoggedInUser,
                    showExpandCollapse = showCancellationReason && showCancelled,
                    didTapInvoice = { didTapInvoice(participant) },
                    expanded = expanded,
                    onExpandToggle = { onExpandToggle(it) },
                )
            }

            // Let the layout know when helper constraints changed during this pass.
            if (helpersHashCode != scope.helpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}

/**
 * The expanded part of a participant row: the cancelled label followed by the cancellation reason.
 */
@Composable
private fun ExpandedParticipantDetails(participant: Participant) {
    Row(
        modifier = Modifier.padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.patient_cancelled),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            color = colorResource(R.color.alert),
            modifier = Modifier.padding(end = 8.dp),
        )
        // A null cancellationReason shows as empty text, while the cancelled label still appears.
        Text(
            text = participant.cancellationReason.orEmpty(),
            fontSize = 12.sp
        )
    }
}
