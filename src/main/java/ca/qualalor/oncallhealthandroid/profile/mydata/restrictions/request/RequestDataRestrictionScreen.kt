/*
 * Lays out the request form: a header with a close icon, read-only user and agency rows, a
 * description field, and a send button in the bottom bar. All of it sits inside a modal sheet
 * layout that holds the discard-changes sheet. Every value comes from
 * RequestDataRestrictionUiState, and every change goes out through a callback, so the caller owns
 * the state. Back, the close icon, sheet gestures and the sheet's buttons all end in onCancel or
 * onShowBottomSheetChange. A LaunchedEffect then moves the sheet to match showBottomSheet.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.request

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.BottomBar
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.MIN_CHARACTER_COUNT
import ca.qualalor.oncallhealthandroid.compose.components.OCFreeFormTextField
import ca.qualalor.oncallhealthandroid.models.fullName

/**
 * Stateless form for a data restriction request on uiState.client. Closing with a description
 * typed opens the discard-changes sheet instead of leaving.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RequestDataRestrictionScreen(
    uiState: RequestDataRestrictionUiState,
    modifier: Modifier = Modifier,
    onCancel: () -> Unit = {},
    onDescriptionChange: (String) -> Unit = {},
    onShowBottomSheetChange: (Boolean) -> Unit = {},
    onSendRequest: () -> Unit = {},
) {
    // isBlank means a description of only spaces or line breaks leaves at once, without asking.
    val onClose = {
        if (uiState.requestDescription.isBlank()) onCancel() else onShowBottomSheetChange(true)
    }
    // While the sheet is open, Back only closes it. Once the sheet is closed, Back acts like the
    // close icon.
    BackHandler {
        if (uiState.showBottomSheet) onShowBottomSheetChange(false) else onClose()
    }

    // The starting value comes from the state, so a sheet that was open before recomposition from
    // scratch starts expanded. skipHalfExpanded moves it straight between hidden and expanded.
    // confirmValueChange always returns true, so no change is blocked; it only reports a change to
    // hidden.
    val sheetState = rememberModalBottomSheetState(
        initialValue = if (uiState.showBottomSheet) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.Hidden,
        confirmValueChange = { value ->
            // A swipe or a tap outside closes the sheet through the state, like Back to Editing
            if (value == ModalBottomSheetValue.Hidden) onShowBottomSheetChange(false)
            true
        },
        skipHalfExpanded = true
    )
    // The effect restarts each time the flag changes and runs the suspending show or hide
    // animation, so the flag is the source of truth for the sheet.
    LaunchedEffect(uiState.showBottomSheet) {
        if (uiState.showBottomSheet) sheetState.show() else sheetState.hide()
    }

    // Discard calls onCancel directly and leaves without closing the sheet first. Edit only clears
    // the flag, and the effect above then hides the sheet.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            DiscardChangesBottomSheetContent(
                onEdit = { onShowBottomSheetChange(false) },
                onDiscard = onCancel
            )
        }
    ) {
        // Leading and trailing spaces do not count toward MIN_CHARACTER_COUNT, so padding a short
        // text with spaces will not enable Send. Send is also disabled while a request is loading.
        Scaffold(
            modifier = modifier,
            topBar = {
                Header(
                    title = stringResource(id = R.string.request_data_restriction),
                    iconButtons = listOf(HeaderIconButton(icon = R.drawable.ic_close, onClick = onClose))
                )
            },
            bottomBar = {
                BottomBar(
                    text = stringResource(id = R.string.send_request),
                    isEnabled = !uiState.isLoading && uiState.requestDescription.trim().length >= MIN_CHARACTER_COUNT,
                    onClick = onSendRequest
                )
            },
            backgroundColor = colorResource(id = R.color.background)
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp)
            ) {
                // The user and agency rows are read-only; only the description can be edited.
                LabelText(stringResource(id = R.string.user))
                ValueText(uiState.client.fullName)
                LabelText(stringResource(id = R.string.agency))
                // A null organization name shows as an empty row.
                ValueText(uiState.client.organizationName.orEmpty())
                LabelText(stringResource(id = R.string.description))
                // The field is disabled while loading, so the text cannot be changed while the
                // request is being sent.
                OCFreeFormTextField(
                    hint = "",
                    modifier = Modifier.padding(top = 12.dp, bottom = 16.dp),
                    value = uiState.requestDescription,
                    enabled = !uiState.isLoading,
                    onValueChange = onDescriptionChange
                )
            }
        }
    }
}

/**
 * The 16dp top gap separates each label from the value above it.
 */
@Composable
private fun LabelText(text: String) {
    Text(
        modifier = Modifier.padding(top = 16.dp),
        text = text,
        color = colorResource(id = R.color.text),
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * The 8dp top gap keeps the value close to its label.
 */
@Composable
private fun ValueText(text: String) {
    Text(
        modifier = Modifier.padding(top = 8.dp),
        text = text,
        color = colorResource(id = R.color.text),
        fontSize = 15.sp
    )
}
