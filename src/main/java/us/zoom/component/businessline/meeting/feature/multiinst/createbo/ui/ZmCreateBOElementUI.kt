package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmPreCreateOptionItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmPreCreateRadioItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R

/**
 * Draws an option title followed by two or three single-choice rows. Selection comes only from
 * selectIndex, and a click just reports its enum through onClick, so the row shows as selected
 * only once the caller updates the item.
 */
@Composable
fun PreCreateRadioPanel(preCreateBOoptionItem: ZmPreCreateOptionItem) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = preCreateBOoptionItem.optionTitleValue,
            color = LocalZMPrismColors.current.t2,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The spoken description joins four parts with commas: selected or unselected state,
        // label, radio-button role, then position out of the total. Here that is 1 of 3 when
        // hasThreeRadio is set, otherwise 1 of 2.
        textRadio(
            ZmPreCreateRadioItem(
                selected = preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.FIRST,
                radioContentDescription = stringResource(id = if (preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.FIRST) {
                    R.string.zm_accessibility_icon_item_selected_19247
                }else{
                    R.string.zm_accessibility_icon_item_unselected_151495
                }) + "," + preCreateBOoptionItem.firstRadioDescription + "," + stringResource(id = R.string.zm_msg_radio_button_292937)
                        + "," + stringResource(id = R.string.zm_pbx_voicemail_accessibility_of_330349,1,if (preCreateBOoptionItem.hasThreeRadio) 3 else 2 ),
                label = preCreateBOoptionItem.firstRadioDescription,
                onClick = {
                    preCreateBOoptionItem.onClick.invoke(ZmPreCreateRadioEnum.FIRST)
                }
            )
        )

        // Built the same way as the first row, at position 2 with the same total.
        textRadio(
            ZmPreCreateRadioItem(
                selected = preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.SECOND,
                radioContentDescription = stringResource(id = if (preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.SECOND) {
                    R.string.zm_accessibility_icon_item_selected_19247
                }else{
                    R.string.zm_accessibility_icon_item_unselected_151495
                }) + "," + preCreateBOoptionItem.secondRadioDescription + "," + stringResource(id = R.string.zm_msg_radio_button_292937)
                        + "," + stringResource(id = R.string.zm_pbx_voicemail_accessibility_of_330349,2, if (preCreateBOoptionItem.hasThreeRadio) 3 else 2),
                label = preCreateBOoptionItem.secondRadioDescription,
                onClick = {
                    preCreateBOoptionItem.onClick.invoke(ZmPreCreateRadioEnum.SECOND)
                }
            )
        )

        val thirdRadioDescription = preCreateBOoptionItem.thirdRadioDescription
        // The third row is drawn only when hasThreeRadio is true and thirdRadioDescription is
        // non-null. The totals announced by the first two rows follow hasThreeRadio alone.
        if (preCreateBOoptionItem.hasThreeRadio) {
            thirdRadioDescription?.let {
                // This row always announces 3 of 3.
                textRadio(
                    ZmPreCreateRadioItem(
                        selected = preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.THIRD,
                        radioContentDescription = stringResource(id = if (preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.THIRD) {
                            R.string.zm_accessibility_icon_item_selected_19247
                        }else{
                            R.string.zm_accessibility_icon_item_unselected_151495
                        }) + "," + it + "," + stringResource(id = R.string.zm_msg_radio_button_292937)
                                + "," + stringResource(id = R.string.zm_pbx_voicemail_accessibility_of_330349,3,3),
                        label = it,
                        onClick = {
                            preCreateBOoptionItem.onClick.invoke(ZmPreCreateRadioEnum.THIRD)
                        }
                    )
                )
            }
        }
    }
}
