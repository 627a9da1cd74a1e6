/*
 * Shows a banner for a cancelled appointment, driven by a loadable cancellation record. While the
 * record is loading it shows a small centred spinner. Once loaded, it shows an alert banner naming
 * who cancelled and when, with an optional expandable section for the reason. The expanded flag
 * and toggle callback come from the caller and are passed straight through; this function keeps no
 * state of its own.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCColors
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.formatForDisplay
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellation
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellationUser
import ca.qualalor.oncallhealthandroid.models.Loadable

import java.util.Date

@Composable
fun AppointmentCancelledBanner(
    loadableAppointmentCancellation: Loadable<AppointmentCancellation?>,
    modifier: Modifier = Modifier,
    cancellationReason: String? = null,
    expanded: Boolean = false,
    onExpandToggle: (Boolean) -> Unit = {}
) {
    // Any Loadable state other than Loading or Success falls to the empty else branch and draws
    // nothing.
    when (loadableAppointmentCancellation) {
        is Loadable.Loading -> {
            // The caller's modifier goes on this row, and the full width lets the Center
            // arrangement put the spinner in the middle of the banner area.
            Row(
                modifier = modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // A fresh Modifier is used here so the caller's padding and width apply only to
                // the outer row.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp
                )
            }
        }
        is Loadable.Success -> {
            // The type is Loadable<AppointmentCancellation?>, so a successful load can still carry
            // null and end at the early return below.
            val data = loadableAppointmentCancellation.data
            val user = data?.user
            val cancelledAt = data?.cancelledAt
            // Nothing is shown until both the cancelling user and the date are known
            if (user == null || cancelledAt == null) return
            // Expandable content is flagged present only when a reason was passed in; the ?:
            // fallback just satisfies the non-null parameter.
            OCAlertBanner(
                text = stringResource(R.string.cancelled_by, user.fullName),
                modifier = modifier,
                subText = cancelledAt.formatForDisplay(),
                iconRes = R.drawable.ic_calendar_times,
                hasExpandableContent = cancellationReason != null,
                expandableContent = {
                    ReasonForCancellationSection(
                        cancellationReason = cancellationReason ?: "",
                        textColor = OCColors.darkRed,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                },
                expanded = expanded,
                onExpandToggle = onExpandToggle
            )
        }
        else -> {}
    }
}

@Preview
@Composable
private fun WithReason() {
    // Each preview uses the current Date, so the rendered subtext changes with every render.
    PreviewTheme {
        AppointmentCancelledBanner(
            loadableAppointmentCancellation = Loadable.Success(
                AppointmentCancellation(
                    user = AppointmentCancellationUser(fullName = "abc"),
                    cancelledAt = Date()
                )
            ),
            cancellationReason = "reason"
        )
    }
}

/**
 * Same data as WithReason but with expanded set to true, to show the reason section open.
 */
@Preview
@Composable
private fun WithReasonExpanded() {
    PreviewTheme {
        AppointmentCancelledBanner(
            loadableAppointmentCancellation = Loadable.Success(
                AppointmentCancellation(
                    user = AppointmentCancellationUser(fullName = "abc"),
                    cancelledAt = Date()
                )
            ),
            cancellationReason = "reason",
            expanded = true
        )
    }
}

/**
 * With no reason, hasExpandableContent is false.
 */
@Preview
@Composable
private fun WithoutReason() {
    PreviewTheme {
        AppointmentCancelledBanner(
            loadableAppointmentCancellation = Loadable.Success(
                AppointmentCancellation(
                    user = AppointmentCancellationUser(fullName = "abc"),
                    cancelledAt = Date()
                )
            )
        )
    }
}
