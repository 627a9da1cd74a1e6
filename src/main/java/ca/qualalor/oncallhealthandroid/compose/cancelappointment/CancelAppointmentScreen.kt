/*
 * Shows the appointment cancellation form and reports which reason the user gave. A stateful entry
 * point keeps the chosen reason and any typed reason across recreation, and works out whether the
 * cancel button is enabled. It then passes everything to a stateless overload that only draws.
 * That overload shows a header with a close icon, an optional fee banner, a notice, a reason
 * dropdown and, for OTHER only, a free-text field. On cancel, the stateful layer sends either the
 * resolved text of the chosen reason or the typed text.
 */
package ca.qualalor.oncallhealthandroid.compose.cancelappointment

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.BottomBar
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.OCAlertBanner
import ca.qualalor.oncallhealthandroid.compose.components.OCDropdownMenu
import ca.qualalor.oncallhealthandroid.compose.components.OCFreeFormTextField
import ca.qualalor.oncallhealthandroid.compose.helpers.stringResourceEmptyIfNull
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCColors
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCTextStyles
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * Stateful overload that owns the form state and passes state and setters down, so callers supply
 * only the banner text and the two outcome callbacks.
 */
@Composable
fun CancelAppointmentScreen(feeBannerText: String, onCloseIconClick: () -> Unit, onCancelButtonClick: (String) -> Unit) {

    // rememberSaveable keeps the selection through configuration changes. Null means nothing is
    // chosen yet, which leaves the button disabled.
    var selectedReason by rememberSaveable { mutableStateOf<CancellationReason?>(null) }
    var otherReasonString by rememberSaveable { mutableStateOf("") }
    // Resolved here during composition because stringResource needs a composable context. The
    // click lambda below captures the resulting text.
    val reasonString = stringResourceEmptyIfNull(selectedReason?.reasonRes)
    val selectedNonOtherReason = selectedReason != null && selectedReason != CancellationReason.OTHER
    // Any non-OTHER reason enables the button at once. OTHER needs at least 3 typed characters, so
    // "ab" keeps it disabled and "abc" enables it. With no selection it stays disabled.
    val isButtonEnabled = selectedNonOtherReason || (selectedReason == CancellationReason.OTHER && otherReasonString.length >= 3)

    // Typed text is not cleared when the user switches away from OTHER. It is simply not sent
    // while a non-OTHER reason is selected, because the lambda picks reasonString in that case.
    CancelAppointmentScreen(
        feeBannerText = feeBannerText,
        onCloseIconClick = onCloseIconClick,
        selectedReason = selectedReason,
        onReasonChange = { selectedReason = it },
        otherReasonString = otherReasonString,
        onOtherReasonTextChange = { otherReasonString = it },
        isButtonEnabled = isButtonEnabled,
        onCancelButtonClick = { onCancelButtonClick(if (selectedNonOtherReason) reasonString else otherReasonString) },
    )
}

/**
 * Stateless overload that holds no state: each edit goes out through a callback and comes back as
 * a new parameter. Every parameter has a default so the previews can call it with few or no
 * arguments.
 */
@Composable
fun CancelAppointmentScreen(
    feeBannerText: String = "",
    onCloseIconClick: () -> Unit = {},
    selectedReason: CancellationReason? = null,
    onReasonChange: (CancellationReason) -> Unit = {},
    otherReasonString: String = "",
    onOtherReasonTextChange: (String) -> Unit = {},
    isButtonEnabled: Boolean = false,
    onCancelButtonClick: () -> Unit = {},
) {
    Scaffold(
        topBar = {
            Header(
                title = stringResource(id = R.string.cancel_appointment),
                iconButtons = listOf(HeaderIconButton(icon = R.drawable.ic_close, onClick = onCloseIconClick))
            )
        },
        bottomBar = {
            BottomBar(
                text = stringResource(id = R.string.cancel_appointment),
                enabledColor = colorResource(R.color.alert),
                isEnabled = isButtonEnabled,
                onClick = onCancelButtonClick,
            )
        },
        backgroundColor = OCColors.neutralBackground
    ) { paddingValues ->

        val focusManager = LocalFocusManager.current
        // The scaffold padding is applied before verticalScroll, so the scrolling content stays
        // clear of the top and bottom bars.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                }, /* Tapping outside an input field clears focus */

        ) {
            Spacer(modifier = Modifier.padding(top = 16.dp))

            // An empty banner text hides both the banner and its 24dp spacer, so the notice moves
            // up.
            if (feeBannerText.isNotEmpty()) {
                OCAlertBanner(text = feeBannerText)
                Spacer(modifier = Modifier.padding(bottom = 24.dp))
            }

            Text(
                text = stringResource(id = R.string.notification_sent_cancellation),
                color = colorResource(id = R.color.text),
                style = OCTextStyles.normal,
            )

            Spacer(modifier = Modifier.padding(top = 24.dp))

            // The dropdown values and onSelectIndex both index CancellationReason.entries, so an item's
            // position and the enum ordinal must stay the same. Reordering the enum reorders the
            // menu but keeps selections consistent.
            val optionsArray = CancellationReason.entries.map { stringResource(id = it.reasonRes) }
            OCDropdownMenu(
                label = stringResource(id = R.string.cancellation_reason),
                hint = stringResource(id = R.string.reason_select),
                values = optionsArray,
                selectedIndex = selectedReason?.ordinal,
                onSelectIndex = { onReasonChange(CancellationReason.entries[it]) },
            )

            // The free-text field is shown only while OTHER is selected. Because the stateful
            // layer keeps otherReasonString, choosing OTHER again shows the earlier text.
            if (selectedReason == CancellationReason.OTHER) {
                Spacer(modifier = Modifier.padding(top = 16.dp))

                OCFreeFormTextField(
                    title = stringResource(id = R.string.please_specify),
                    subtitle = stringResource(id = R.string.privacy_warning_message),
                    hint = stringResource(id = R.string.enter_your_message_here),
                    value = otherReasonString,
                    onValueChange = onOtherReasonTextChange
                )

                Spacer(modifier = Modifier.padding(top = 48.dp))
            }
        }

    }
}

/**
 * All defaults apply here: no banner, no reason selected and a disabled button.
 */
@Preview
@Composable
fun CancelAppointmentScreenPreview() {
    PreviewTheme {
        CancelAppointmentScreen()
    }
}

@Preview
@Composable
fun CancelAppointmentScreenWithBannerPreview() {
    PreviewTheme {
        CancelAppointmentScreen(feeBannerText = stringResource(id = R.string.soon_cancel_appointment))
    }
}

/**
 * The preview sets isButtonEnabled itself, because the stateless overload does not derive it from
 * the selection.
 */
@Preview
@Composable
fun CancelAppointmentScreenSelectedReasonPreview() {
    PreviewTheme {
        CancelAppointmentScreen(selectedReason = CancellationReason.NO_LONGER_NEED, isButtonEnabled = true)
    }
}

/**
 * Shows the fullest layout: the banner, OTHER selected and the free-text field filled in with text
 * long enough to enable the button.
 */
@Preview
@Composable
fun CancelAppointmentScreenSelectedOtherPreview() {
    PreviewTheme {
        CancelAppointmentScreen(
            feeBannerText = stringResource(id = R.string.soon_cancel_appointment),
            selectedReason = CancellationReason.OTHER,
            otherReasonString = "Hello, I have decided that I no longer wish to ever see EXAMPLECLINIC again!",
            isButtonEnabled = true
        )
    }
}
