/*
 * Shows an alert with a single-line text field seeded from param.oriName, and every edit goes into
 * one Compose state that both the field and the OK button read. On OK, the current name is wrapped
 * in a UuiCommonParamProto and passed with param.nodeKey to the participant list UI's
 * confirmActionOnUser, and then the controller dismisses the dialog. Cancel only logs and
 * dismisses. Typed input loses its newlines and is capped at 50 characters, and OK stays disabled
 * while the name is empty.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.businessline.meeting.business.dialog.params.ChangeNameParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.prism.compose.widgets.textfield.TextFieldSize
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import us.zoom.videomeetings.R

/**
 * Dialog that lets the user edit a screen name and, on OK, sends it as a conference command for
 * param.nodeKey.
 */
class ChangeNameDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: ChangeNameParam
) : MeetingDialog {

    companion object {
        private const val TAG = "ChangeNameDialog"
    }

    /**
     * Compose state seeded from param.oriName. Reading it in MainPage and NameTextField
     * makes both recompose on each edit.
     */
    private val nameState: MutableState<String> = mutableStateOf(param.oriName)

    /**
     * Reads and writes go through nameState, so assignments in the text field callbacks trigger
     * recomposition. The private setter means only this class's callbacks can change the name.
     */
    private var name: String
        get() = nameState.value
        private set(name) {
            nameState.value = name
        }

    @Composable
    override fun MainPage() {
        // The confirm button is enabled only while name is not empty, so this path never sends an
        // empty string. A name made only of spaces still passes.
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            confirmText = stringResource(id = R.string.zm_btn_ok),
            dismissText = stringResource(id = R.string.zm_btn_cancel),
            confirmBtnEnabled = name.isNotEmpty(),
            onConfirmBtnClicked = { onConfirm() },
            onDismissBtnClicked = { onDismiss() },
            title = stringResource(id = R.string.zm_msg_change_screen_name_instructions),
            content = { NameTextField() }
        )
    }

    private fun onConfirm() {
        Logger2.log(TAG, "onConfirm called, name=${name}")
        // The proto is built from the name at click time, which is the trimmed and capped value
        // the field has already stored.
        val proto = ConfAppProtos.UuiCommonParamProto.newBuilder().setStrParam(name).build()
        // Command 47 carries the new screen name
        MeetingSDKMgr.getSdkContainer().universalUi.getParticipantListUi().confirmActionOnUser(param.nodeKey, 47, proto)
        // Dismissal comes after the command is sent, so a failure in the SDK call would leave the
        // dialog open.
        controller.dismissDialog(this)
    }

    override fun onDismiss() {
        Logger2.log(TAG, "onDismiss called")
        controller.dismissDialog(this)
    }

    @Composable
    private fun NameTextField() {
        // The keyboard controller can be null, hence the safe call in onDone. Done only hides the
        // keyboard and does not confirm.
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        // onValueChange removes newlines before taking the first 50 characters, so removed
        // newlines do not count toward the limit. For example, pasting "Ann\nLee" stores "AnnLee".
        // The clear button empties the name, which disables OK. The field's state is Hovered when
        // it has text and Focused when it is empty.
        ZMTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            value = name,
            onValueChange = { name = it.replace("\n", "").take(50) },
            onClearClick = { name = "" },
            placeholder = stringResource(id = R.string.zm_hint_screen_name),
            size = TextFieldSize.Large,
            state = if (name.isNotEmpty()) TextFieldState.Hovered else TextFieldState.Focused,
            variation = TextFieldVariation.Outlined,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    softwareKeyboardController?.hide()
                }
            ),
            singleLine = true,
            maxLines = 1,
            minLines = 1,
        )
    }

}
