/*
 * Draws a full-width header row with a 24dp tinted icon and a bold 22sp title, both looked up from
 * resource ids. The row centres the two vertically and keeps them at the start, and a preview
 * shows it inside PreviewTheme.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

@Composable
fun SectionHeader(
    @DrawableRes iconResourceId: Int,
    @StringRes titleResourceId: Int,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and fillMaxWidth is chained after it, so callers can add
    // padding while the row still spans the available width.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a null contentDescription, so accessibility services skip it and read only
        // the title.
        Icon(
            painter = painterResource(iconResourceId),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.minimum)
        )
        // The 12dp start padding is the only gap between icon and title, since Arrangement.Start
        // adds no spacing.
        Text(
            text = stringResource(titleResourceId),
            modifier = Modifier.padding(start = 12.dp),
            color = colorResource(R.color.text),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Preview
@Composable
fun PreviewSectionHeader() {
    PreviewTheme {
        SectionHeader(
            iconResourceId = R.drawable.baseline_calendar_month_24,
            titleResourceId = R.string.header_stored_summaries
        )
    }
}
