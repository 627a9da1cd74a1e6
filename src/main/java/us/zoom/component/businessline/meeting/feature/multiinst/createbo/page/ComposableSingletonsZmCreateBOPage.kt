/*
 * Holds reusable composable lambdas for the room-creation page. One draws a white more-options
 * icon with a localized content description, and the other draws nothing.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import us.zoom.videomeetings.R

internal object ComposableSingletonsZmCreateBOPage {

    @JvmField
    val moreOptionIcon: @Composable () -> Unit = @Composable {
        Icon(
            ImageVector.vectorResource(id = R.drawable.icon_more_option_boroom),
            contentDescription = stringResource(R.string.zm_txt_more_option_528638),
            tint = Color.White,
        )
    }

    @JvmField
    val emptyContent: @Composable () -> Unit = {}

}
