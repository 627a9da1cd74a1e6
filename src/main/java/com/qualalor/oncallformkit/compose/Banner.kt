/*
 * Draws an informational banner: a full-width row with a light rounded background holding a 20dp
 * icon and a semibold 13sp message. Both the icon and the message use the dark primary colour and
 * are centred vertically.
 */
package com.qualalor.oncallformkit.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun Banner(
    @DrawableRes icon: Int,
    @StringRes message: Int,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first. The background is applied before the padding, so the
    // rounded fill also covers the 10dp padded area.
    Row(
        modifier = modifier
            .background(LightPrimary, RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription the icon is decorative, and accessibility services read
        // only the message.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = DarkPrimary,
        )
        Text(
            text = stringResource(message),
            modifier = Modifier.padding(start = 10.dp),
            color = DarkPrimary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
