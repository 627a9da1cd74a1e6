package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import ca.qualalor.oncallhealthandroid.models.Participant
import ca.qualalor.oncallhealthandroid.models.getShowInvoice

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
            // Read the hash before reset so the check at the end can tell whether helper
            // constraints changed during this pass.
            val helpersHashCode = helpersHashCode
            // Clear the previous pass's references before creating new ones.
            reset()
            val (mainRef, expandedRef, buttonRef) = createRefs()

            MainContentSection(
                modifier = Modifier.constrainAs(mainRef) {
                    start.linkTo(anchor = parent.start)
                    top.linkTo(anchor = parent.top)
                    // The main section ends where the button starts, and with fillToConstraints
                    // its width shrinks to leave the button room.
                    end.linkTo(anchor = buttonRef.start)
                    width = Dimension.fillToConstraints
                },
                participant = participant,
                appointmentOwnedByLoggedInUser = appointmentOwnedByLoggedInUser,
                isCancelled = showCancelled,
            )

            Box(
                Modifier.constrainAs(expandedRef) {
                    // The details hang below the main section, not below the button.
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
                // The button is centred on the main section only, so it stays put while details
                // expand.
                top.linkTo(anchor = mainRef.top)
                bottom.linkTo(anchor = mainRef.bottom)
                end.linkTo(anchor = parent.end)
                width = Dimension.wrapContent
            }

            Box(
                modifier = nullableEndIconModifier
            ) {
                EndIconButton(
                    showInvoice = participant.getShowInvoice() && appointmentOwnedByLoggedInUser,
                    withCancellationReason = showCancellationReason && showCancelled,
                    onClick = { didTapInvoice(participant) },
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
