/*
 * Shows an alert dialog that asks a joining user for a meeting passcode, a screen name, or both,
 * depending on two flags in the param, and passes the answer to the meeting SDK. The name and
 * password are Compose state: the text fields write them, and each recomposition of MainPage reads
 * them to set the OK button's enabled flag. Both OK and Cancel first ask the controller to dismiss
 * this dialog. OK then saves the name and either joins or submits the passcode. Cancel clears the
 * pending meeting action.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

import us.zoom.component.businessline.meeting.business.dialog.params.RequestNamePwdParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.prism.compose.widgets.textfield.TextFieldSize
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import us.zoom.prism.compose.widgets.textfield.ZMTextField

/**
 * The controller owns the dialog's lifetime and is told to remove it on either button. The param
 * decides which fields appear and whether the last passcode was rejected.
 */
class RequestNamePwdDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: RequestNamePwdParam,
) : MeetingDialog {

    /**
     * This initializer runs after the constructor has assigned param, so readInitialName can read
     * param.name here.
     */
    private var name by mutableStateOf(readInitialName())
    private var password by mutableStateOf("")
    /**
     * Only MainPage writes this flag. If neither isShowPwd nor isShowName is set, it is never
     * assigned and stays false.
     */
    private var isConfirmEnabled by mutableStateOf(false)

    /**
     * Fetches the conference info and action handles on every click rather than caching them. An
     * empty name is not saved, so the previously stored screen name is kept. With no password the
     * name goes through notifyJoin; otherwise the password and name go through submitPassword.
     */
    private fun onConfirm() {
        Logger2.log(TAG, "onConfirm called, pwd.isEmpty=${password.isEmpty()}")
        notifyController()
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val meetingActions = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
        if (name.isNotEmpty()) {
            PreferenceUtil.saveStringValue("screen_name", name)
        }
        if (password.isEmpty()) {
            meetingActions.notifyJoin(confInstInfo, true, name)
        } else {
            meetingActions.submitPassword(confInstInfo, password, name, false)
        }
    }

    /**
     * Runs on the Cancel button. It dismisses the dialog like onConfirm, but sends nothing to the
     * meeting and clears the action held by MeetingActionUtils instead.
     */
    override fun onDismiss() {
        Logger2.log(TAG, "onDismiss called")
        notifyController()
        MeetingActionUtils.clearAction()
    }

    /**
     * Falls back in order: a non-empty param.name, then a non-empty stored "screen_name", then "".
     * For example, if param.name is "" and the stored value is "abc", the result is "abc". A null
     * preference value ends as "" through the isNullOrEmpty check.
     */
    private fun readInitialName(): String {
        val userName = param.name.takeIf { it.isNotEmpty() }
            ?: PreferenceUtil.readStringValue("screen_name", "")
            ?.takeIf { it.isNotEmpty() }
        val pwdName = if (userName.isNullOrEmpty()) "" else userName
        return pwdName
    }

    /**
     * Shared by both the confirm and cancel paths, and each calls it before doing its own work.
     */
    private fun notifyController() {
        controller.dismissDialog(this)
    }

    @Composable
    private fun PwdTextField() {
        val keyboardController = LocalSoftwareKeyboardController.current
        // 输入框有内容则不是FOCUS状态；输入框为空且上次密码错误时为禁用状态
        val pwdState = if (password.isEmpty()) {
            if (param.isPrevPwdWrong) {
                TextFieldState.Disabled
            } else {
                TextFieldState.Focused
            }
        } else {
            TextFieldState.Hovered
        }

        // The incorrect-passcode message shows only in the Disabled state, which means an empty
        // field after a rejected passcode.
        val pwdMessage = if (pwdState == TextFieldState.Disabled) {
            stringResource(us.zoom.videomeetings.R.string.zm_lbl_incorrect_meeting_passcode_171920)
        } else {
            null
        }
        ZMTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            value = password,
            onValueChange = {
                password = it.replace("\n", "").take(10)
            },
            onClearClick = {
                password = ""
            },
            placeholder = stringResource(id = us.zoom.videomeetings.R.string.zm_hint_meeting_passcode_171920),
            supportingText = pwdMessage,
            size = TextFieldSize.Large,
            state = pwdState,
            variation = TextFieldVariation.Outlined,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                // 收起键盘
                keyboardController?.hide()
            }),
            singleLine = true,
            maxLines = 1,
            minLines = 1
        )
    }

    @Composable
    private fun NameTextField() {
        val keyboardController = LocalSoftwareKeyboardController.current
        // Unlike the passcode field, this field has no Disabled or error state. It is Focused
        // while empty and Hovered otherwise.
        val nameState = if (name.isEmpty()) {
            TextFieldState.Focused
        } else {
            TextFieldState.Hovered
        }
        ZMTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            value = name,
            onValueChange = {
                name = it.replace("\n", "").take(50)
            },
            onClearClick = {
                name = ""
            },
            placeholder = stringResource(id = us.zoom.videomeetings.R.string.zm_hint_screen_name),
            size = TextFieldSize.Large,
            state = nameState,
            variation = TextFieldVariation.Outlined,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                // 收起键盘
                keyboardController?.hide()
            }),
            singleLine = true,
            maxLines = 1,
            minLines = 1
        )
    }

    @Composable
    override fun MainPage() {
        // Recomputed on every recomposition from the current text. When both fields are shown, OK
        // needs both to be non-empty. For example, a password "12" with an empty name keeps OK
        // disabled.
        if (param.isShowPwd && param.isShowName) {
            isConfirmEnabled = password.isNotEmpty() && name.isNotEmpty()
        } else {
            if (param.isShowPwd) {
                isConfirmEnabled = password.isNotEmpty()
            } else if (param.isShowName) {
                isConfirmEnabled = name.isNotEmpty()
            }
        }

        // Picks the instruction text from the same flags. If neither flag is set, it falls back to
        // the passcode-only instructions.
        val instructions = when {
            param.isShowPwd && param.isShowName -> us.zoom.videomeetings.R.string.zm_lbl_name_passcode_instructions_171920
            param.isShowPwd -> us.zoom.videomeetings.R.string.zm_lbl_passcode_instructions_171920
            param.isShowName -> us.zoom.videomeetings.R.string.zm_lbl_name_instructions
            else -> us.zoom.videomeetings.R.string.zm_lbl_passcode_instructions_171920
        }

        // OK can be clicked only while isConfirmEnabled is true, so onConfirm never runs with an
        // empty required field.
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            // button
            confirmText = stringResource(id = us.zoom.videomeetings.R.string.zm_btn_ok),
            dismissText = stringResource(id = us.zoom.videomeetings.R.string.zm_btn_cancel),
            confirmBtnEnabled = isConfirmEnabled,
            onConfirmBtnClicked = { onConfirm() },
            onDismissBtnClicked = { onDismiss() },
            // content
            text = stringResource(id = instructions),
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The passcode field is placed above the name field. The spacer is added only
                    // when both are shown, so a single field gets no extra gap.
                    if (param.isShowPwd) {
                        PwdTextField()
                    }
                    if (param.isShowPwd && param.isShowName) {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                    if (param.isShowName) {
                        NameTextField()
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Prefix for the Logger2 lines written by onConfirm and onDismiss.
         */
        private const val TAG = "RequestNamePwdDialog"
    }

}
