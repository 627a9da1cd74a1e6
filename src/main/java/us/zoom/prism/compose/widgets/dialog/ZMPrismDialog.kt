/*
 * Builds the Prism dialog composables on top of the Material 3 AlertDialog and the window Dialog.
 * ZMSingleSelectAlertDialog keeps the chosen row index as remembered state and hands a LazyColumn
 * of DialogListItem rows to ZMAlertDialog as its content slot, so selection lives in the wrapper
 * and the alert dialog only lays it out. ZMAlertDialog and ZMFullScreenDialog both ignore dismiss
 * requests and turn off back-press and outside-tap dismissal. The caller closes them only by
 * dropping them from composition in a button callback, as the previews do with a showDialog flag.
 * Colors come from the variation objects passed in.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.widgets.button.ButtonSizes
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.prism.compose.widgets.divider.ZMPrismDivider
import us.zoom.prism.compose.widgets.radiobutton.ZMRadioButton

/**
 * Shows a single-choice list of strings inside a ZMAlertDialog. The confirm callback takes no
 * argument, so a caller that needs the chosen index must record it from onListItemClicked as rows
 * are tapped.
 */
@Composable
fun ZMSingleSelectAlertDialog(
    modifier: Modifier = Modifier,
    variation: ZMAlertDialogVariations = ZMAlertDialogVariations.Default,
    confirmText: String,
    dismissText: String? = null,
    confirmBtnEnabled: Boolean = true,
    dismissBtnEnabled: Boolean = true,
    onConfirmBtnClicked: () -> Unit,
    onDismissBtnClicked: (() -> Unit)? = null,
    title: String? = null,
    text: String? = null,
    items: List<String>,
    defaultSelectedIndex: Int,
    onListItemClicked: ((Int) -> Unit)? = null
) {
    // Remembered without a key, so defaultSelectedIndex sets only the first value; a later change
    // to that argument is ignored while this dialog stays composed. An index outside the list,
    // such as -1, leaves every radio button unselected, because no row index ever equals it.
    var selectedIndex by remember {
        mutableIntStateOf(defaultSelectedIndex)
    }
    ZMAlertDialog(
        modifier = modifier,
        variation = variation,
        confirmText = confirmText,
        dismissText = dismissText,
        confirmBtnEnabled = confirmBtnEnabled,
        dismissBtnEnabled = dismissBtnEnabled,
        onConfirmBtnClicked = onConfirmBtnClicked,
        onDismissBtnClicked = onDismissBtnClicked,
        title = title,
        text = text,
        content = if (items.isNotEmpty()) {
            {
                // Each row is drawn from its position in items. The divider goes under every row
                // but the last, so with three items only rows 0 and 1 get one. The click handler
                // updates selectedIndex before calling onListItemClicked, so the radio state moves
                // even when no callback is passed.
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    items(items.size) { index ->
                        DialogListItem(
                            selected = index == selectedIndex,
                            showDivider = index != items.lastIndex,
                            text = items[index],
                            onClick = {
                                selectedIndex = index
                                onListItemClicked?.invoke(index)
                            }
                        )
                    }
                }
            }
        } else {
            // An empty list passes no content. The alert dialog then shows only the message text,
            // or drops its text slot altogether if text is also null.
            null
        }
    )
}


@Composable
@Preview(showBackground = true)
internal fun PreviewSingleSelectAlertDialog() {
    // Produces "List Item 1" to "List Item 3". With defaultSelectedIndex = 1 below, the second row
    // starts selected.
    val listItems = (1..3).map {
        "List Item $it"
    }
    var showDialog by remember { mutableStateOf(true) }
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        ZMPrismButton(
            size = ButtonSizes.Large,
            variation = ZMBasicButtonVariations.Primary,
            text = "Show Dialog",
            onClick = { showDialog = true }
        )
        // Both dialog buttons set showDialog to false, which removes the dialog from composition.
        // The Show Dialog button brings it back with a fresh selection state.
        if (showDialog) {
            ZMSingleSelectAlertDialog(
                confirmText = "Confirm",
                dismissText = "Dismiss",
                onConfirmBtnClicked = { showDialog = false },
                onDismissBtnClicked = { showDialog = false },
                title = "Dialog Title",
                text = "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made. ",
                items = listItems,
                defaultSelectedIndex = 1,
                onListItemClicked = {}
            )
        }
    }
}


/**
 * Passes empty content, so only the title bar with its close icon and Save button is rendered over
 * a blank body.
 */
@Composable
@Preview(showBackground = true)
internal fun PreviewFullScreenDialog() {
    var showDialog by remember { mutableStateOf(true) }
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        ZMPrismButton(
            size = ButtonSizes.Large,
            variation = ZMBasicButtonVariations.Primary,
            text = "Show Dialog",
            onClick = { showDialog = true }
        )
        if (showDialog) {
            ZMFullScreenDialog(
                confirmText = "Save",
                onConfirmBtnClicked = { showDialog = false },
                onDismissIconClicked = { showDialog = false },
                title = "Dialog Title",
                dismissIconDes = "close",
                content = {}
            )
        }
    }
}



/**
 * Wraps the Material 3 AlertDialog with Prism sizes and colors. A confirm button always appears;
 * the dismiss button, title and text area appear only when their inputs are non-null. Custom
 * content is stacked under the message text.
 */
@Composable
fun ZMAlertDialog(
    modifier: Modifier = Modifier,
    variation: ZMAlertDialogVariations = ZMAlertDialogVariations.Default,
    confirmText: String,
    dismissText: String? = null,
    confirmBtnEnabled: Boolean = true,
    dismissBtnEnabled: Boolean = true,
    onConfirmBtnClicked: () -> Unit,
    onDismissBtnClicked: (() -> Unit)? = null,
    title: String? = null,
    text: String? = null,
    content: (@Composable () -> Unit)? = null,
    ) {

    // Fixed 28dp corner radius, used for every variation.
    val dialogShape = RoundedCornerShape(28.dp)
    // Built only when dismissText is non-null. A null onDismissBtnClicked falls back to an empty
    // lambda, so the button still shows but a tap does nothing.
    val dismissBtn: (@Composable () -> Unit)? = dismissText?.let {

        {
            ZMPrismButton(
                enabled = dismissBtnEnabled,
                size = ButtonSizes.Small,
                variation = ZMBasicButtonVariations.Tertiary,
                text = it,
                onClick = onDismissBtnClicked ?: {},
                fontWeight = FontWeight.W500
            )
        }
    }
    // With an empty onDismissRequest and both dismiss properties false, back presses and outside
    // taps cannot close the dialog. Only the button callbacks, by removing it from composition,
    // can close it.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {

            ZMPrismButton(
                enabled = confirmBtnEnabled,
                size = ButtonSizes.Small,
                variation = ZMBasicButtonVariations.Tertiary,
                text = confirmText,
                onClick = onConfirmBtnClicked,
                fontWeight = FontWeight.W500
            )
        },
        modifier = modifier,
        dismissButton = dismissBtn,
        title = title?.let {

            {
                // Title is drawn at 24sp with a 32sp line height, aligned to the start.
                Text(
                    text = it,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Start,
                    lineHeight = (32.sp)
                )

            }
        },
        text = if (text != null || content != null) {
            {
                // Message and custom content share the AlertDialog text slot, with the message
                // first. The slot exists if either one is non-null: for example, text = null with
                // a list gives only the list.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    text?.let {
                        Text(
                            text = it,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Start,
                            lineHeight = (20.sp)
                        )
                    }
                    // Drawn after the message, inside the same full-width column, so it inherits
                    // the start alignment.
                    content?.invoke()
                }
            }
        } else {
            null
        },
        shape = dialogShape,
        containerColor = variation.colors.containerColor,
        titleContentColor = variation.colors.titleColor,
        textContentColor = variation.colors.textColor,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )

}



/**
 * Shows the plain variant with a title, a message and both buttons, and no custom content.
 */
@Composable
@Preview(showBackground = true)
internal fun PreviewAlertDialog() {
    var showDialog by remember { mutableStateOf(true) }
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {

        ZMPrismButton(
            size = ButtonSizes.Large,
            variation = ZMBasicButtonVariations.Primary,
            text = "Show Dialog",
            onClick = { showDialog = true }
        )
        if (showDialog) {
            ZMAlertDialog(
                confirmText = "Confirm",
                dismissText = "Dismiss",
                onConfirmBtnClicked = { showDialog = false },
                onDismissBtnClicked = { showDialog = false },
                title = "Dialog Title",
                text = "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made. "
            )
        }
    }
}


/**
 * Fills the whole window, because usePlatformDefaultWidth is false. A 56dp title bar holds an
 * optional close icon, the title and an optional confirm button. Below it, a Box takes the
 * remaining space with 16dp side padding and runs content in BoxScope.
 */
@Composable
fun ZMFullScreenDialog(
    variation: ZMFullScreenVariations = ZMFullScreenVariations.Default,
    confirmText: String = "",
    onConfirmBtnClicked: (() -> Unit)? = null,
    onDismissIconClicked: (() -> Unit)? = null,
    title: String = "",
    dismissIconDes: String = "",
    content: @Composable (BoxScope.() -> Unit)
) {


    // As with the alert dialog, dismiss requests do nothing and both automatic dismiss paths are
    // off. Closing depends on the icon or confirm callbacks.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = variation.fullScreenColor.containerColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title's weight(1f) takes whatever width the icon, spacers and button leave,
            // which pushes the confirm button to the end of the bar.
            Row(
                modifier = Modifier
                    .height(56.dp)
                    .background(color = variation.fullScreenColor.titleBarColor)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                ) {

                // The close icon is shown only when a callback is given. It is sized to 24dp on a
                // transparent container, so just the glyph is visible.
                onDismissIconClicked?.let {
                    FilledIconButton(
                        onClick = it,
                        modifier = Modifier.size(24.dp),
                        colors = IconButtonDefaults.filledIconButtonColors(
                            containerColor = Color.Transparent,
                            contentColor = variation.fullScreenColor.closeIconColor
                        ),
                    ) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = dismissIconDes)
                    }
                }
                // Both spacers are unconditional, so the title keeps a 10dp gap even when the
                // close icon or confirm button is absent.
                Spacer(
                    modifier = Modifier
                        .width(10.dp)
                )
                Text(
                    modifier = Modifier.weight(1f), text = title,
                    color = variation.fullScreenColor.titleColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W400, textAlign = TextAlign.Start,
                    lineHeight = (28).sp

                )
                Spacer(
                    modifier = Modifier
                        .width(10.dp)
                )

                // The confirm button appears only when onConfirmBtnClicked is non-null. Its label
                // defaults to an empty string if confirmText is not set.
                onConfirmBtnClicked?.let {
                    ZMPrismButton(
                        modifier = Modifier,
                        size = ButtonSizes.Medium,
                        variation = ZMBasicButtonVariations.Tertiary,
                        text = confirmText,
                        onClick = it,
                        fontWeight = FontWeight.W400
                    )
                }
            }
            // Fills everything below the title bar. Only horizontal padding is applied, so content
            // runs right up to the bar.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                content = content
            )
        }
    }
}


/**
 * One row of the single-select list: the label on the left, a radio button on the right, and an
 * optional divider underneath.
 */
@Composable
internal fun DialogListItem(
    selected: Boolean = false,
    showDivider: Boolean = false,
    text: String,
    onClick: () -> Unit
) {
    // The clickable covers the whole column, divider included. The radio button gets the same
    // onClick, so a tap on the row or on the button has the same effect.
    Column(modifier = Modifier
        .clickable(onClick = onClick)) {
        // A 56dp minimum height keeps rows a consistent size. Longer labels wrap and make the row
        // grow past that.
        Row(
            modifier = Modifier.heightIn(min = 56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                modifier = Modifier.weight(1f), text = text,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400, textAlign = TextAlign.Start,
                lineHeight = (24).sp

            )
            Spacer(
                modifier = Modifier
                    .width(16.dp)
            )

            ZMRadioButton(
                onClick = onClick,
                selected = selected
            )
        }
        // The caller decides whether to draw the divider; ZMSingleSelectAlertDialog leaves it off
        // the last row.
        if (showDivider) {
            ZMPrismDivider(modifier = Modifier.fillMaxWidth())
        }
    }

}
