/*
 * Compose pieces for the video preview page: a single-line name text field, a title bar whose left
 * close icon runs the leave callback, and two previews that wrap ZmVideoPreviewPageComposables
 * content in a Prism theme. The text field is controlled. Its value comes from the caller, and
 * every edit or clear goes back through onValueChange. The caller must therefore hold the name
 * state and pass the new value back in, or typing has no visible effect.
 */
@file:JvmName("ZmVideoPreviewPageKt")

package us.zoom.component.features.joinflow.videopreview.page

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.icons.outlined.CloseSmall
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.widgets.textfield.TextFieldSize
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import us.zoom.uinova.compose.TitleBar
import us.zoom.videomeetings.R

/**
 * The clear button sends an empty string through onValueChange, so once the caller stores it, the
 * next recomposition switches the field to the Focused state.
 */
@Composable
internal fun nameTextFieldWithState(
    name: String,
    onValueChange: (String) -> Unit
) {
    // An empty name is shown in the focused state
    val focusState = if (name.isEmpty()) {
        TextFieldState.Focused
    } else {
        TextFieldState.Hovered
    }

    // This is read during composition and can be null when no keyboard controller is present,
    // which is why the Done action uses a safe call.
    val localSoftwareKeyboardController = LocalSoftwareKeyboardController.current
    ZMTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        value = name,
        onValueChange = onValueChange,
        onClearClick = {
            onValueChange("")
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            localSoftwareKeyboardController?.hide()
        }),
        singleLine = true,
        maxLines = 1,
        minLines = 1,
        size = TextFieldSize.Large,
        state = focusState,
        variation = TextFieldVariation.Outlined,
    )
}

/**
 * Previews the full page content under the system Prism flavor.
 */
@Composable
@Preview(showBackground = true)
fun previewVideoPreview() {
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        ZmVideoPreviewPageComposables.previewPageContent()
    }
}

/**
 * Renders the dialog content in the "dialog" preview group under the light Prism flavor.
 */
@Composable
@Preview(group = "dialog", showBackground = true)
fun previewNameTextField() {
    ZMPrismTheme(flavor = ZMPrismFlavor.LightFlavor) {
        ZmVideoPreviewPageComposables.dialogContent()
    }
}

/**
 * The close icon and its leftAxText label, taken from the zm_btn_leave_conf string resource, both
 * trigger onClickLeaveMeeting.
 */
@Composable
internal fun videoPreviewTitleBar(
    onClickLeaveMeeting: () -> Unit,
) {
    TitleBar(
        onLeftClick = onClickLeaveMeeting,
        iconLeft = PrismIcons.IconVariant.CloseSmall,
        leftAxText = stringResource(id = R.string.zm_btn_leave_conf),
    )
}
