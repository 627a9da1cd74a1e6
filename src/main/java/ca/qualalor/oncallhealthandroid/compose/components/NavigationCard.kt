/*
 * Builds a bordered, rounded card whose whole inner row is one click target, with taps switched
 * off while loading. From left to right the row holds an optional start icon, a weighted text
 * column, an optional badge, and then either a spinner or an end icon. Each piece is shown or
 * hidden from the parameters alone: empty strings and null resource ids mean absent.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R

/**
 * A tappable card: optional leading icon, title, optional subtitle after [statusIcon], a badge
 * when [value] is not empty (a blank value shows a dot) and a trailing icon, replaced by a
 * progress indicator while [isLoading]. An external link without a trailing icon gets the
 * external-link icon.
 */
@Composable
fun NavigationCard(
    title: String,
    modifier: Modifier = Modifier,
    value: String = "",
    subtitle: String = "",
    statusIcon: @Composable () -> Unit = {},
    @DrawableRes iconStart: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    isExternalLink: Boolean = false,
    isLoading: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The caller's modifier comes first and fillMaxWidth is added after it; the Surface draws the
    // rounded shape, the fill and the 1dp stroke.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = colorResource(id = R.color.cardsInput),
        border = BorderStroke(1.dp, colorResource(id = R.color.stroke)),
    ) {
        // clickable comes before padding, so the 16dp padding is part of the touch area. enabled =
        // !isLoading ignores taps while the spinner shows.
        Row(
            modifier = Modifier
                .clickable(enabled = !isLoading, onClick = onClick)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null iconStart skips both the icon and its 12dp end gap.
            iconStart?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary,
                    modifier = Modifier.padding(end = 12.dp)
                )
            }
            // weight(1f) gives the text column all the width left after the badge and icons, so a
            // long title wraps instead of pushing the trailing items out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = colorResource(id = R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // statusIcon is composed only when there is a subtitle, so an empty subtitle also
                // hides the passed icon.
                if (subtitle.isNotEmpty()) {
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        statusIcon()
                        Text(
                            text = subtitle,
                            color = colorResource(id = R.color.greyText),
                            fontSize = 15.sp,
                            modifier = Modifier.padding(start = 4.dp)
                        )
                    }
                }
            }
            // Only the empty string means no badge; any other string, even a blank one, is passed
            // to Badge.
            if (value.isNotEmpty()) {
                Badge(modifier = Modifier.padding(start = 8.dp), content = value)
            }
            // An explicit trailingIcon wins over isExternalLink. For example, null with
            // isExternalLink = true gives the external-link icon, while both unset give null and
            // no icon.
            val endIcon = trailingIcon ?: if (isExternalLink) R.drawable.ic_external_link_alt else null
            // Loading replaces the end icon rather than adding to it; the 20dp spinner keeps the
            // icon's 12dp start gap.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(20.dp),
                    strokeWidth = 2.dp
                )
            } else if (endIcon != null) {
                Icon(
                    painter = painterResource(id = endIcon),
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary,
                    modifier = Modifier.padding(start = 12.dp)
                )
            }
        }
    }
}
