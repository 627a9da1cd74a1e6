package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmBoOptionsItem
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.widgets.switches.ZMSwitch
import us.zoom.prism.compose.widgets.textfield.TextFieldSize
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import us.zoom.videomeetings.R

/**
 * Renders one BO option row: its title with a switch, a number input field
 * shown when the option takes input and is switched on, and a divider below.
 */
@Composable
fun BoOptionsItem(zmBoOptionsItem: ZmBoOptionsItem) {

    // The spoken on/off text follows t(), the same value that checks the switch, so the announced
    // state and the visual state match.
    val desStr = if (zmBoOptionsItem.t()) {
        stringResource(R.string.zm_ax_switch_on_584257, zmBoOptionsItem.r())
    } else {
        stringResource(R.string.zm_ax_switch_off_584257, zmBoOptionsItem.r())
    }
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(R.color.zm_v1_gray_1400)
            )
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .clearAndSetSemantics {
                    contentDescription = desStr
                }
                .clickable {
                    // Tapping anywhere on the row does the same as toggling the switch, so both
                    // paths call q().
                    zmBoOptionsItem.q().invoke()
                }
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 24.dp)
        ) {
            Text(
                text = zmBoOptionsItem.r(),
                modifier = Modifier.weight(1f),
                color = LocalZMPrismColors.current.l2(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
            // The switch ignores the Boolean it receives. It calls q() and shows whatever t()
            // returns on the next composition.
            ZMSwitch(
                checked = zmBoOptionsItem.t(),
                onCheckedChange = {
                    zmBoOptionsItem.q().invoke()
                },
                false,
                true,
            )
        }
        // The input area is shown only when both k() and t() are true.
        if (zmBoOptionsItem.k() && zmBoOptionsItem.t()) {
            Text(
                text = zmBoOptionsItem.m(),
                modifier = Modifier.padding(horizontal = 24.dp),
                color = LocalZMPrismColors.current.l2(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(6.dp))
            // The controller can be null, so onDone hides the keyboard only when one is present.
            val keyboardController = LocalSoftwareKeyboardController.current
            val inputDes = zmBoOptionsItem.m() + ", " + stringResource(
                R.string.zm_accessbility_new_bo_option_editbox_room_914017,
                zmBoOptionsItem.n(),
            )
            ZMTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .clearAndSetSemantics {
                        contentDescription = inputDes
                    },
                value = zmBoOptionsItem.n(),
                state = if (zmBoOptionsItem.n().isEmpty()) TextFieldState.Focused else TextFieldState.Hovered,
                onValueChange = { str ->
                    if (str.toIntOrNull() != null) {
                        zmBoOptionsItem.p().invoke(str)
                    } else {
                        zmBoOptionsItem.p().invoke("")
                    }
                },
                onClearClick = {
                    zmBoOptionsItem.p().invoke("")
                },
                htmlAutoLink = zmBoOptionsItem.l(),
                size = TextFieldSize.Large,
                variation = TextFieldVariation.Outlined,
                spacerContent = { Spacer(modifier = Modifier.size(8.dp)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    // The divider is outside the Column, so it is placed after the row in the parent layout and
    // does not get the gray background.
    HorizontalDivider(
        thickness = 1.dp,
        color = colorResource(R.color.zm_v1_gray_1200)
    )

}
