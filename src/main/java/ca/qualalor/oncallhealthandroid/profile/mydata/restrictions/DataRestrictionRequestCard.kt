/*
 * Renders one data restriction request as a bordered, elevated card that shows its processed date
 * above a button. Tapping the button passes the same request object back through the caller's
 * callback, so the card holds no state and leaves the handling to its parent.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.DataRestrictionRequest
import ca.qualalor.oncallhealthandroid.compose.components.SecondaryButton
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDateWithoutDayOfWeek

/**
 * Because onClick defaults to an empty lambda, a caller that leaves it out gets a button that does
 * nothing when tapped.
 */
@Composable
fun DataRestrictionRequestCard(
    dataRestrictionRequest: DataRestrictionRequest,
    modifier: Modifier = Modifier,
    onClick: (DataRestrictionRequest) -> Unit = {}
) {
    // The caller's modifier goes on the Card rather than the inner Column, so the parent's sizing
    // and placement apply to the whole card, border included.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(width = 1.dp, color = colorResource(R.color.stroke)),
        elevation = 8.dp,
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The heading is the request's processedAt value, formatted by the date helper.
            Text(
                text = dataRestrictionRequest.processedAt.getFormattedDateWithoutDayOfWeek(),
                color = colorResource(R.color.text),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
            SecondaryButton(
                text = stringResource(R.string.view_request),
                modifier = Modifier.padding(top = 16.dp),
                onClick = { onClick(dataRestrictionRequest) }
            )
        }
    }
}
