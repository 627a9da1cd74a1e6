package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.widgets.textfield.TextFieldSize
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import us.zoom.videomeetings.R

/**
 * Page for creating rooms; it keeps no state of its own, reading values from the controller and
 * passing user actions back to it.
 */
class ZmCreateBOPage(private val controller: ZmCreateBOPageController) : ZmAbsComposePage() {
    companion object

    @Composable
    private fun preCreateTopContent() {
        // May be null when no software keyboard controller is available; the Done action then does
        // nothing.
        val keyboardController = LocalSoftwareKeyboardController.current
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.zm_txt_create_bo_num_528638),
                color = LocalZMPrismColors.current.t2(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
            )
            // Built during composition from the current count, so the spoken description follows
            // every edit; clearAndSetSemantics below replaces the field's own semantics, leaving
            // this string as the only thing a screen reader announces for it.
            val inputContentDescription = stringResource(
                R.string.zm_accessbility_new_bo_input_edit_914017,
                controller.preCreateRoomCount()
            )
            // The value is always read back from the controller, and every edit, including the
            // clear button sending "", goes through onPreCreateRoomCountChange. The field shows
            // Focused while the text is empty and Hovered once it has any content.
            ZMTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .clearAndSetSemantics {
                        contentDescription = inputContentDescription
                    },
                value = controller.preCreateRoomCount(),
                onValueChange = {
                    controller.onPreCreateRoomCountChange(it)
                },
                onClearClick = {
                    controller.onPreCreateRoomCountChange("")
                },
                size = TextFieldSize.Large,
                variation = TextFieldVariation.Outlined,
                state = if (controller.preCreateRoomCount().isEmpty()) TextFieldState.Focused else TextFieldState.Hovered,
                placeholder = {},
                maxLines = 1,
                minLines = 1,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }


    @Composable
    private fun recreatePanel() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = colorResource(id = R.color.zm_v1_gray_1800),
                    shape = RoundedCornerShape(6.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only this icon closes the panel; it carries the close label for accessibility.
                Icon(
                    modifier = Modifier.clickable {
                        controller.onRecreatePanelClose()
                    },
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                    contentDescription = stringResource(id = R.string.zm_btn_close),
                    tint = Color.White
                )
                // weight(1f) gives the title the width left after the close icon, so it centres in
                // that space rather than across the whole row. Its semantics are cleared, so
                // screen readers skip the title.
                Text(
                    text = stringResource(id = R.string.zm_txt_bo_recreate_528638),
                    modifier = Modifier
                        .weight(1f)
                        .clearAndSetSemantics {},
                    color = colorResource(id = R.color.zm_v1_white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            preCreatePanel()
        }
    }
}
