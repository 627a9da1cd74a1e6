/*
 * Holds one composable lambda, created once with the object, that draws a 100dp-tall black row of
 * two turn-page buttons sharing the same label and left-turn icon.
 */
package us.zoom.component.businessline.meeting.feature.common.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

object ComposableSingletons {
    // Row of two turn-page buttons on a black strip; the first relies on the button's default first argument
    val elementLambda: @Composable () -> Unit = {
        Row(
            Modifier
                .height(100.dp)
                .background(Color.Black),
        ) {
            // Named arguments leave the first parameter at its default; the trailing empty lambda
            // fills the last parameter.
            TurnPageButton(
                nameId = R.string.zm_ax_polling_btn_prev_307501,
                iconId = R.drawable.icon_stripe_turn_left,
            ) {}
            // The same label, icon and empty lambda given positionally, with false passed
            // explicitly as the first argument.
            TurnPageButton(
                false,
                R.string.zm_ax_polling_btn_prev_307501,
                R.drawable.icon_stripe_turn_left,
                {},
            )
        }
    }
}
