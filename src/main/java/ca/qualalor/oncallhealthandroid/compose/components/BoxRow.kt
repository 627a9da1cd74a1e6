/*
 * Draws a caption with its value shown below it in a full-width, bordered, rounded box. BoxRow
 * does the drawing, and the two previews render it inside PreviewTheme, once with a short value
 * and once with a long one.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * valueColor is a color resource id, not a Color. It is resolved with colorResource and used only
 * for the value text; the caption, background and border colors are fixed resources.
 */
@Composable
fun BoxRow(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    valueColor: Int = R.color.text,
) {
    // fillMaxWidth is chained after the caller's modifier, so the row always spans its available
    // width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            title,
            color = colorResource(R.color.minimum),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The spacer's 8dp height comes only from its top padding.
        Spacer(modifier = Modifier.padding(top = 8.dp))
        // The Surface supplies the white background, the 6dp corners and the 1dp stroke border.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(6.dp),
            color = colorResource(R.color.white),
            border = BorderStroke(1.dp, colorResource(R.color.stroke)),
        ) {
            // The value text sets no maxLines, so a long value wraps and the box grows taller, as
            // the long preview shows.
            Text(
                modifier = Modifier.padding(16.dp),
                text = value,
                color = colorResource(valueColor),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

@Preview
@Composable
fun BoxRowPreview() {
    PreviewTheme {
        BoxRow(
            title = "Status",
            value = "Inactive",
        )
    }
}

@Preview
@Composable
fun BoxRowLongPreview() {
    PreviewTheme {
        BoxRow(
            title = "Account status",
            value = "You have only listened to music for 29 percent of your time this week. This is below the minimum target of 37 percent.",
        )
    }
}
