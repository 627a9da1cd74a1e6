/*
 * Renders the reminder preferences as a Loading, Error or Loaded screen inside a bottom sheet
 * layout, and edits Loaded preferences by building a new Loaded copy that is passed to
 * onUiStateChange for the caller to store. Dialog flags and the selected index use
 * rememberSaveable, while the validation error uses plain remember. Editing a number goes from the
 * row's edit button to the sheet, then to the add/edit or delete dialog, with selectedIndex naming
 * the entry. Adding skips the sheet and uses a null index. ReminderSwitchRow draws the email and
 * SMS toggles.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.BottomBar
import ca.qualalor.oncallhealthandroid.compose.components.FullScreenLoadingIndicator
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.SecondaryButton
import ca.qualalor.oncallhealthandroid.models.UserNotificationPreferences
import ca.qualalor.oncallhealthandroid.myhealth.ErrorState
import kotlinx.coroutines.launch

/**
 * At most this many SMS numbers can be stored, and each has exactly this many digits.
 */
private const val MAX_PHONE_NUMBERS = 10
/**
 * Only the length is compared below. At 10, a 9-digit entry is rejected as Invalid.
 */
private const val PHONE_NUMBER_LENGTH = 10

/**
 * Appointment reminder preferences. Edits are passed back as a new Loaded state through
 * onUiStateChange; nothing is saved until onSaveClick. Tapping a number's edit button opens a
 * sheet to edit or delete it. Leaving with unsaved changes asks first.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppointmentRemindersScaffold(
    uiState: AppointmentRemindersUiState,
    modifier: Modifier = Modifier,
    isEditable: Boolean = false,
    showSave: Boolean = false,
    isSaveEnabled: Boolean = false,
    showDeleteButton: Boolean = false,
    onBackClick: () -> Unit = {},
    onSaveClick: () -> Unit = {},
    onRetryClick: () -> Unit = {},
    onUiStateChange: (AppointmentRemindersUiState) -> Unit = {},
) {
    // This is null while Loading or Error. The number list is then empty, and updatePreferences
    // does nothing.
    val loadedState = uiState as? AppointmentRemindersUiState.Loaded
    val phoneNumbers = loadedState?.userNotificationPreferences?.phoneNumbers.orEmpty()

    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden and opens only from a number's edit button.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The number the sheet and dialogs act on; null while adding a new one
    var selectedIndex by rememberSaveable { mutableStateOf<Int?>(null) }
    var showAddEditDialog by rememberSaveable { mutableStateOf(false) }
    var showDeleteDialog by rememberSaveable { mutableStateOf(false) }
    var showUnsavedChangesDialog by rememberSaveable { mutableStateOf(false) }
    // A plain remember means an error is lost on recreation. Each time a dialog opens, it is reset
    // to null so an old error does not show.
    var phoneNumberError by remember { mutableStateOf<AddEditPhoneNumberDialogError?>(null) }

    // Applies update to the preferences in the current uiState and sends a new Loaded. Nothing
    // changes on screen until the caller passes that state back in.
    fun updatePreferences(update: (UserNotificationPreferences) -> UserNotificationPreferences) {
        loadedState?.let { onUiStateChange(it.copy(userNotificationPreferences = update(it.userNotificationPreferences))) }
    }

    // The hide animation suspends, so it is launched and the click handler returns at once. Flags
    // set right after this call open a dialog while the sheet is still closing.
    fun hideSheet() {
        coroutineScope.launch { sheetState.hide() }
    }

    // isSaveEnabled stands for unsaved changes here. When it is true, Back opens the confirm
    // dialog instead of leaving.
    val onBack = {
        if (isSaveEnabled) showUnsavedChangesDialog = true else onBackClick()
    }
    // System Back and the header's back button share the same check.
    BackHandler(onBack = onBack)

    // Each sheet action hides the sheet first. Delete appears only when showDeleteButton is true.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            BottomSheetContent(
                showDeleteButton = showDeleteButton,
                onEditClick = {
                    hideSheet()
                    phoneNumberError = null
                    showAddEditDialog = true
                },
                onDeleteClick = {
                    hideSheet()
                    showDeleteDialog = true
                },
                onCancelClick = { hideSheet() }
            )
        }
    ) {
        // Only the content area switches on uiState; the header is always shown.
        Scaffold(
            modifier = modifier,
            topBar = {
                Header(
                    title = stringResource(R.string.appointment_reminders),
                    backButton = HeaderIconButton(icon = R.drawable.ic_chevron_left, onClick = onBack)
                )
            },
            bottomBar = {
                if (showSave && loadedState != null) {
                    // The save bar appears only when showSave is set and preferences are loaded,
                    // so it is absent while loading or on error.
                    BottomBar(
                        text = stringResource(R.string.save),
                        isEnabled = isSaveEnabled,
                        onClick = onSaveClick
                    )
                }
            },
            backgroundColor = colorResource(R.color.background)
        ) { innerPadding ->
            when (uiState) {
                is AppointmentRemindersUiState.Loading -> FullScreenLoadingIndicator(Modifier.padding(innerPadding))

                is AppointmentRemindersUiState.Error -> ErrorState(
                    errorStringRes = R.string.something_went_wrong,
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    onRetryClick = onRetryClick
                )

                is AppointmentRemindersUiState.Loaded -> {
                    val preferences = uiState.userNotificationPreferences
                    // The first item holds the subtitle and both switches. The numbers follow as
                    // separate items.
                    LazyColumn(
                        modifier = Modifier
                            .padding(innerPadding)
                            .padding(horizontal = 16.dp)
                    ) {
                        item {
                            Text(
                                text = stringResource(R.string.appointment_reminders_subtitle),
                                modifier = Modifier.padding(top = 16.dp),
                                color = colorResource(R.color.minimum),
                                fontSize = 15.sp
                            )
                            // An empty email leaves out the subtitle line, because
                            // ReminderSwitchRow skips empty subtitles.
                            ReminderSwitchRow(
                                title = stringResource(R.string.email),
                                subtitle = uiState.user.email,
                                checked = preferences.useEmail,
                                enabled = isEditable,
                                onCheckedChange = { checked -> updatePreferences { it.copy(useEmail = checked) } }
                            )
                            // Turning SMS off hides the numbers but keeps them in the preferences.
                            // Turning it back on shows the same list.
                            ReminderSwitchRow(
                                title = stringResource(R.string.cell_phone),
                                subtitle = stringResource(R.string.to_enable_reminders),
                                checked = preferences.useSms,
                                enabled = isEditable,
                                onCheckedChange = { checked -> updatePreferences { it.copy(useSms = checked) } }
                            )
                        }

                        // Numbers are listed only while SMS reminders are on
                        if (preferences.useSms) {
                            // Numbering starts at 1, so the first entry shows as 1.
                            itemsIndexed(phoneNumbers) { index, phoneNumber ->
                                PhoneNumberRow(
                                    phoneNumberOrder = index + 1,
                                    phoneNumber = phoneNumber,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 16.dp),
                                    editable = isEditable,
                                    onEditClick = {
                                        selectedIndex = index
                                        coroutineScope.launch { sheetState.show() }
                                    }
                                )
                            }

                            // The button disappears at the cap. With 9 numbers it shows, and after
                            // a tenth is added it is gone. It is also hidden when the screen is
                            // not editable.
                            if (isEditable && phoneNumbers.size < MAX_PHONE_NUMBERS) {
                                item {
                                    SecondaryButton(
                                        text = stringResource(R.string.add_phone_number),
                                        modifier = Modifier.padding(vertical = 24.dp),
                                        iconResourceId = R.drawable.ic_plus,
                                        onClick = {
                                            selectedIndex = null
                                            phoneNumberError = null
                                            showAddEditDialog = true
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // The dialog is prefilled with the selected number, or left empty when adding. getOrNull gives
    // an empty field if the index no longer exists.
    if (showAddEditDialog) {
        AddEditPhoneNumberDialog(
            phoneNumber = selectedIndex?.let { phoneNumbers.getOrNull(it) }.orEmpty(),
            error = phoneNumberError,
            onConfirm = { phoneNumber ->
                val otherNumbers = phoneNumbers.filterIndexed { index, _ -> index != selectedIndex }
                phoneNumberError = when {
                    // The checks run in order, and the first failure is the error shown.
                    phoneNumber.isEmpty() -> AddEditPhoneNumberDialogError.Empty
                    phoneNumber.length != PHONE_NUMBER_LENGTH -> AddEditPhoneNumberDialogError.Invalid
                    // The entry being edited is left out of otherNumbers. Editing index 1 of [A,
                    // B] and saving B unchanged passes, while entering A gives Duplicate. When
                    // adding, the index is null, so every existing number is compared.
                    phoneNumber in otherNumbers -> AddEditPhoneNumberDialogError.Duplicate
                    else -> null
                }
                if (phoneNumberError == null) {
                    // The delegated var is copied to a local because Kotlin cannot smart-cast a
                    // delegated property. The branches below then see one fixed value.
                    val index = selectedIndex
                    updatePreferences {
                        it.copy(
                            phoneNumbers = if (index == null) {
                                // A new number is appended at the end.
                                phoneNumbers + phoneNumber
                            } else {
                                // An edit replaces the entry in place, so the order of the list is
                                // kept.
                                phoneNumbers.toMutableList().apply { set(index, phoneNumber) }
                            }
                        )
                    }
                    // The dialog closes only on valid input. Any error keeps it open with its
                    // message.
                    showAddEditDialog = false
                }
            },
            onDismiss = { showAddEditDialog = false }
        )
    }

    if (showDeleteDialog) {
        // This is the index chosen when the sheet opened.
        val index = selectedIndex
        DeletePhoneNumberDialog(
            phoneNumber = index?.let { phoneNumbers.getOrNull(it) }.orEmpty(),
            onDelete = {
                if (index != null) {
                    // filterIndexed removes only that position, so an equal number stored
                    // elsewhere is kept. With a null index nothing is removed, but the dialog
                    // still closes.
                    updatePreferences { it.copy(phoneNumbers = phoneNumbers.filterIndexed { i, _ -> i != index }) }
                }
                showDeleteDialog = false
            },
            onDismiss = { showDeleteDialog = false }
        )
    }

    // Discard leaves through onBackClick without saving. Dismiss keeps the user on the screen with
    // the edits intact.
    if (showUnsavedChangesDialog) {
        UnsavedChangesDialog(
            onDiscard = {
                showUnsavedChangesDialog = false
                onBackClick()
            },
            onDismiss = { showUnsavedChangesDialog = false }
        )
    }
}

/**
 * A labelled switch row with an optional subtitle. The text column grows, so the switch stays at
 * the end.
 */
@Composable
private fun ReminderSwitchRow(
    title: String,
    subtitle: String,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the switch does not use, so long subtitles wrap
        // instead of pushing the switch off screen.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = colorResource(R.color.text),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
            // An empty subtitle is skipped, so no blank gap appears under the title.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 4.dp),
                    color = colorResource(R.color.minimum),
                    fontSize = 13.sp
                )
            }
        }
        // When enabled is false, the switch shows its state but ignores taps.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary)
        )
    }
}
