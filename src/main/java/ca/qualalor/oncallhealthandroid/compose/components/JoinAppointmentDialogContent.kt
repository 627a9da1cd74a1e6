/*
 * Renders the body of a dialog for joining an appointment, driven entirely by a ShowDialogState
 * value passed in from the caller. The public entry point wraps the body in a rounded card. It
 * also turns off the minimum touch-target rule so its 44dp buttons keep their set height. The
 * private body draws a title row with a close button, then switches on the state: a spinner for
 * Loading, the join choices for Success, or an error text with retry for Error. The component
 * keeps no state of its own; every click is passed to a caller-supplied lambda.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * The opt-in is needed because LocalMinimumInteractiveComponentEnforcement is experimental
 * Material API. All callbacks default to no-ops, so a caller or preview can supply only the state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JoinAppointmentDialogContent(
    state: ShowDialogState,
    modifier: Modifier = Modifier,
    onDismissDialog: () -> Unit = {},
    onJoinNowClick: () -> Unit = {},
    onSimplifiedViewClick: () -> Unit = {},
    onRetryClick: () -> Unit = {},
) {
    // With enforcement off, Material no longer pads IconButton and TextButton out to the 48dp
    // minimum touch size. That lets the explicit 44dp heights below stand as written.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        Surface(
            modifier = modifier.fillMaxWidth(),
            color = colorResource(id = R.color.cardsInput),
            shape = RoundedCornerShape(12.dp),
        ) {
            // The state and callbacks are forwarded unchanged; this wrapper only adds the card and
            // the composition local.
            JoinAppointmentDialogSurfaceContent(
                state = state,
                onRetryClick = onRetryClick,
                onSimplifiedViewClick = onSimplifiedViewClick,
                onJoinNowClick = onJoinNowClick,
                onDismissDialog = onDismissDialog,
            )
        }
    }
}

/**
 * Title row with a close button, then a spinner while loading, the join choices on success, or
 * an error message with a retry button.
 */
@Composable
private fun JoinAppointmentDialogSurfaceContent(
    state: ShowDialogState,
    onRetryClick: () -> Unit,
    onSimplifiedViewClick: () -> Unit,
    onJoinNowClick: () -> Unit,
    onDismissDialog: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Row has no width modifier, but its weighted Spacer makes it take all the width the
        // column allows.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.join_appointment),
                color = colorResource(id = R.color.text),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 28.sp,
            )
            // The Spacer takes the leftover width, pushing the close button to the trailing edge
            // whatever the title's length.
            Spacer(modifier = Modifier.weight(1f))
            // The close button is shown in every state, so the dialog can be dismissed while
            // loading or after an error.
            IconButton(onClick = onDismissDialog) {
                JoinAppointmentDialogContentIcon()
            }
        }
        // This when is used as a statement and has no else branch. Only these three states add
        // anything below the title row.
        when (state) {
            // The spinner is centred by a full-width Box, because the column itself aligns its
            // children to the start.
            ShowDialogState.Loading -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
            ShowDialogState.Success -> JoinAppointmentContent(
                onSimplifiedViewClick = onSimplifiedViewClick,
                onJoinNowClick = onJoinNowClick,
            )
            // Error shows a fixed message and a retry button; no error detail is passed in through
            // the state.
            ShowDialogState.Error -> {
                Text(
                    text = stringResource(R.string.something_went_wrong),
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(id = R.color.text),
                    fontSize = 15.sp,
                    lineHeight = 22.sp,
                )
                PrimaryButton(
                    text = stringResource(R.string.retry),
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .height(44.dp),
                    enabled = true,
                    onClick = onRetryClick,
                )
            }
        }
    }
}

/**
 * Taking ColumnScope as receiver means this can only be called inside a Column. Its children go
 * straight into the caller's Column, so the top paddings act as the vertical gaps between items.
 */
@Composable
private fun ColumnScope.JoinAppointmentContent(
    onSimplifiedViewClick: () -> Unit,
    onJoinNowClick: () -> Unit,
) {
    Text(
        text = stringResource(R.string.tap_join_now),
        modifier = Modifier.padding(top = 8.dp),
        color = colorResource(id = R.color.text),
        fontSize = 15.sp,
        lineHeight = 22.sp,
    )
    Text(
        text = stringResource(R.string.having_trouble_connecting),
        modifier = Modifier.padding(top = 24.dp),
        color = colorResource(id = R.color.text),
        fontSize = 17.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.SemiBold,
    )
    Text(
        text = stringResource(R.string.tap_join_using_simplified_view),
        modifier = Modifier.padding(top = 4.dp),
        color = colorResource(id = R.color.text),
        fontSize = 15.sp,
        lineHeight = 22.sp,
    )
    // Zero content padding lines the button label up with the start edge of the texts above it.
    TextButton(
        onClick = onSimplifiedViewClick,
        modifier = Modifier
            .padding(top = 8.dp)
            .height(44.dp),
        contentPadding = PaddingValues(),
    ) {
        Text(text = stringResource(R.string.simplified_view))
    }
    // The join button comes after the simplified-view option in the layout. The caption under it
    // marks joining now as the recommended choice.
    PrimaryButton(
        text = stringResource(R.string.join_now),
        modifier = Modifier
            .padding(top = 24.dp)
            .height(44.dp),
        enabled = true,
        onClick = onJoinNowClick,
    )
    // fillMaxWidth is needed for TextAlign.Center to have room to centre the caption across the
    // card.
    Text(
        text = stringResource(R.string.recommended_for_best_experience),
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        color = colorResource(id = R.color.text),
        fontSize = 11.sp,
        lineHeight = 18.sp,
        textAlign = TextAlign.Center,
    )
}

/**
 * Each preview passes only a state, so the no-op default callbacks are used.
 */
@Preview(showBackground = true)
@Composable
fun PreviewJoinAppointmentDialogContentSuccess() {
    PreviewTheme {
        JoinAppointmentDialogContent(
            state = ShowDialogState.Success,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewJoinAppointmentDialogContentLoading() {
    PreviewTheme {
        JoinAppointmentDialogContent(
            state = ShowDialogState.Loading,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewJoinAppointmentDialogContentError() {
    PreviewTheme {
        JoinAppointmentDialogContent(
            state = ShowDialogState.Error,
        )
    }
}
