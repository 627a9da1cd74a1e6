package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * Dialog that warns the patient they are leaving the appointment
 *
 * @param onDismissDialog User clicked stay, dialog should be dismissed
 * @param onLeaveClick User clicked leave appointment after warning
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LeaveAppointmentDialogContent(
    modifier: Modifier = Modifier,
    onDismissDialog: () -> Unit = {},
    onLeaveClick: () -> Unit = {}
) {
    // Turns off the extra padding that Material adds to bring interactive components up to the
    // minimum touch target size, so the close icon button and other Material controls inside take
    // only their own measured size; this API is experimental, which is why the function opts in to
    // ExperimentalMaterialApi.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The caller's modifier is applied only to this outer surface, so any size or padding a
        // host passes in frames the whole card, while the inner layout always uses fresh
        // modifiers.
        Surface(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = colorResource(id = R.color.cardsInput)
        ) {
            // The 24dp side and 32dp top and bottom padding sit inside the surface, so the rounded
            // card color shows around the content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header row holds the title on the left and the close button on the right.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.sure_you_want_to_leave),
                        color = colorResource(id = R.color.text),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 28.sp
                    )
                    // The weighted spacer takes whatever width is left after the title and the
                    // icon are measured, which pushes the close button to the end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // The close icon calls the same onDismissDialog as the stay button, so closing
                    // the dialog and choosing to stay have exactly the same effect.
                    IconButton(onClick = onDismissDialog) {
                        // The content description is what accessibility services read aloud for
                        // this icon.
                        Icon(
                            Icons.Default.Close,
                            contentDescription = "close",
                            tint = colorResource(id = R.color.text)
                        )
                    }
                }
                Text(
                    text = stringResource(id = R.string.ensure_appointment_is_complete),
                    modifier = Modifier.padding(top = 12.dp),
                    color = colorResource(id = R.color.text),
                    fontSize = 15.sp,
                    lineHeight = 22.sp
                )
                // This alert-colored button is the only control that invokes onLeaveClick; it is
                // always enabled, so one tap leaves right away.
                PrimaryButton(
                    text = stringResource(id = R.string.leave_appointment),
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .height(44.dp),
                    enabledColor = colorResource(id = R.color.alert),
                    enabled = true,
                    onClick = onLeaveClick
                )
                // The stay button is stacked 16dp below the leave button at the same 44dp height
                // and only dismisses the dialog.
                SecondaryButton(
                    text = stringResource(id = R.string.stay_in_appointment),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .height(44.dp),
                    enabled = true,
                    onClick = onDismissDialog
                )
            }
        }
    }
}

/**
 * The preview renders the card at a 320dp width with the default no-op callbacks, so taps in the
 * preview do nothing.
 */
@Preview(widthDp = 320)
@Composable
fun PreviewLeaveAppointmentDialogContent() {
    PreviewTheme {
        LeaveAppointmentDialogContent()
    }
}
