/*
 * Fills a row, such as a Material Button's content, with a semibold view-all-payments label
 * followed by an arrow icon. Because invoke takes a RowScope receiver, it can only be called
 * inside a Row scope, which places the two side by side.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R

@Suppress("ktlint:standard:function-naming")
internal object ViewAllPaymentsButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.view_all_payments),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // With a null contentDescription, accessibility services treat the arrow as decorative,
        // and the label already names the action. The 8dp start padding spaces the arrow from the
        // text.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(16.dp),
        )
    }
}
