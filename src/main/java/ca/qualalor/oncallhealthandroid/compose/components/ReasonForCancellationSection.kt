/*
 * Shows a cancellation reason as a column: a fixed heading from string resources above the reason
 * text the caller passes in. Both lines use 12sp and the caller's textColor.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R

@Composable
fun ReasonForCancellationSection(
    cancellationReason: String,
    textColor : Color,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // This heading is SemiBold and the reason below is W400. Size and color match, so weight
        // alone tells the two lines apart.
        Text(
            text = stringResource(id = R.string.cancellation_reason),
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The reason is shown as given, with no trimming or length limit, and wraps within the
        // column's width.
        Text(
            text = cancellationReason,
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400
        )
    }
}
