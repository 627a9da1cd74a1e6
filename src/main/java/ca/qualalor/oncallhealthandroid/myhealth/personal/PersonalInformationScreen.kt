/*
 * Shows a personal-information screen for one chosen client record, with tabs for addresses,
 * contacts and demographics. The first overload reads the view model's uiState flow as Compose
 * state and turns a record choice into a getPersonalInformationFor call. The second overload is
 * stateless and draws everything from a PersonalInformationUiState, which is what the previews
 * use. It keeps the selected tab and selected record in rememberSaveable state, and a change of
 * record reaches onClientRecordSelected through a LaunchedEffect. DemographicsTab, ContactTab and
 * AddressRows each lay out one tab's fields as label/value rows.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.BoxRow
import ca.qualalor.oncallhealthandroid.compose.components.FullScreenLoadingIndicator
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.TabData
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDateOfBirth
import ca.qualalor.oncallhealthandroid.models.Address
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.PersonalInformation
import ca.qualalor.oncallhealthandroid.myhealth.ErrorState
import ca.qualalor.oncallhealthandroid.myhealth.ShowPersonalInformation
import ca.qualalor.oncallhealthandroid.myhealth.UserPickerAndBanner

/**
 * Compared with Address.use to pick the address heading. Any other value, including null, gets the
 * home heading.
 */
private const val BILLING = "billing"
private const val WORK = "work"

/**
 * Stateful entry point. Each value emitted by viewModel.uiState recomposes the stateless overload.
 * A record selection calls viewModel.getPersonalInformationFor, so the loaded information is
 * expected to come back as a later uiState.
 */
@Composable
fun PersonalInformationScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    defaultTab: PersonalInformationTab = PersonalInformationTab.Demographics,
    showPersonalInformation: ShowPersonalInformation = ShowPersonalInformation(),
    viewModel: PersonalInformationViewModel
) {
    val state by viewModel.uiState.collectAsState()
    PersonalInformationScreen(
        uiState = state,
        modifier = modifier,
        onBackClick = onBackClick,
        defaultTab = defaultTab,
        showPersonalInformation = showPersonalInformation,
        onClientRecordSelected = { clientRecord ->
            viewModel.getPersonalInformationFor(clientRecord)
        }
    )
}

/**
 * Stateless overload that draws from uiState alone and reports record choices through
 * onClientRecordSelected. The default no-op callback lets previews render without a view model.
 */
@Composable
fun PersonalInformationScreen(
    uiState: PersonalInformationUiState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    defaultTab: PersonalInformationTab = PersonalInformationTab.Demographics,
    showPersonalInformation: ShowPersonalInformation = ShowPersonalInformation(),
    onClientRecordSelected: (ClientRecord) -> Unit = {}
) {
    // The tab choice survives recomposition and configuration changes, starting at defaultTab. It
    // is not checked against showPersonalInformation, so a defaultTab whose header tab is hidden
    // still decides which body is shown.
    val selectedTab = rememberSaveable { mutableStateOf(defaultTab) }
    // Each TabData becomes null through takeIf when its show flag is false, and listOfNotNull
    // drops those nulls. The header therefore gets only the enabled tabs, always in the order
    // Addresses, Contacts, Demographics.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(R.string.personal_information),
                backButton = HeaderIconButton(
                    icon = R.drawable.ic_chevron_left,
                    onClick = onBackClick
                ),
                tabData = listOfNotNull(
                    TabData(
                        title = stringResource(R.string.addresses),
                        selected = selectedTab.value == PersonalInformationTab.Addresses,
                        onClick = {
                            selectedTab.value = PersonalInformationTab.Addresses
                        }
                    ).takeIf { showPersonalInformation.showAddress },
                    TabData(
                        title = stringResource(R.string.contacts),
                        selected = selectedTab.value == PersonalInformationTab.Contacts,
                        onClick = {
                            selectedTab.value = PersonalInformationTab.Contacts
                        }
                    ).takeIf { showPersonalInformation.showContact },
                    TabData(
                        title = stringResource(R.string.demographics),
                        selected = selectedTab.value == PersonalInformationTab.Demographics,
                        onClick = {
                            selectedTab.value = PersonalInformationTab.Demographics
                        }
                    ).takeIf { showPersonalInformation.showDemographics }
                )
            )
        },
        backgroundColor = colorResource(id = R.color.background)
    ) { innerPadding ->
        val isLoading = uiState.isLoading
        val isError = uiState.isError
        val clientRecords = uiState.clientRecords
        // Computed once on first composition: it is the first record, and is null when the list is
        // empty. Later changes to clientRecords do not recompute it, because rememberSaveable has
        // no keys here.
        val selectedClientRecord = rememberSaveable {
            mutableStateOf(clientRecords.firstOrNull())
        }

        // Keyed on the selected record, so this runs once after first composition and again each
        // time the selection changes to an unequal value. A new key cancels the previous run. A
        // null selection, as when clientRecords was empty at first composition, triggers no
        // request.
        LaunchedEffect(selectedClientRecord.value) {
            selectedClientRecord.value?.let { clientRecord ->
                onClientRecordSelected(clientRecord)
            }
        }
        // innerPadding from the Scaffold keeps the content clear of the header, and the extra 16dp
        // insets it horizontally.
        Column(
            modifier = modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val personalInformation = uiState.personalInformation
            // The list has a single item, so the picker, banner and tab body scroll together as
            // one block.
            LazyColumn {
                item {
                    // During loading or error the picker and tab body are left out, and the
                    // indicator or error view drawn below the list takes their place.
                    if (!isLoading && !isError) {
                        // The picker only writes selectedClientRecord, and the LaunchedEffect
                        // above then does the fetch. When the selection is null, a default
                        // ClientRecord() is passed so the picker always receives a value.
                        UserPickerAndBanner(
                            showBanner = true,
                            lastUpdated = uiState.lastUpdated,
                            clientRecords = clientRecords,
                            selectedClientRecord = selectedClientRecord.value ?: ClientRecord(),
                            onClientRecordSelected = {
                                selectedClientRecord.value = it
                            },
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                        // Nothing below the picker is drawn until personalInformation is non-null.
                        personalInformation?.let { information ->
                            when (selectedTab.value) {
                                PersonalInformationTab.Addresses -> {
                                    // Only the first entry of information.address is shown on this
                                    // tab.
                                    val address = information.address.orEmpty().first()

                                    AddressRows(address)
                                }
                                PersonalInformationTab.Demographics -> {
                                    DemographicsTab(information)
                                }
                                PersonalInformationTab.Contacts -> {
                                    ContactTab(information)
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
            // Loading takes precedence over error, so isLoading and isError both true shows only
            // the indicator. With neither flag set, nothing is added here.
            if (isLoading) {
                FullScreenLoadingIndicator()
            } else
                if (isError) {
                    // Retry sends the current selection straight to onClientRecordSelected. The
                    // LaunchedEffect would not run again for an unchanged key. With no selection,
                    // retry does nothing.
                    ErrorState(
                        errorStringRes = R.string.personal_info_error,
                        onRetryClick = {
                            selectedClientRecord.value?.let { clientRecord ->
                                onClientRecordSelected(clientRecord)
                            }
                        }
                    )
                }
        }
    }
}

/**
 * Lays out seven rows, each 16dp below the previous one. Null text fields show as empty strings.
 * birthDate is passed through getFormattedDateOfBirth rather than orEmpty, so that helper decides
 * how a missing date looks.
 */
@Composable
internal fun DemographicsTab(personalInformation: PersonalInformation) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BoxRow(
            stringResource(R.string.first_name),
            personalInformation.firstName.orEmpty(),
            Modifier.padding(top = 16.dp)
        )
        BoxRow(
            stringResource(R.string.last_name),
            personalInformation.lastName.orEmpty(),
            Modifier.padding(top = 16.dp)
        )
        BoxRow(
            stringResource(R.string.gender_identity),
            personalInformation.gender.orEmpty(),
            Modifier.padding(top = 16.dp)
        )
        BoxRow(
            stringResource(R.string.date_of_birth_label),
            personalInformation.birthDate.getFormattedDateOfBirth(),
            Modifier.padding(top = 16.dp)
        )
        BoxRow(
            stringResource(R.string.race),
            personalInformation.race.orEmpty(),
            Modifier.padding(top = 16.dp)
        )
        BoxRow(
            stringResource(R.string.ethnicity),
            personalInformation.ethnicity.orEmpty(),
            Modifier.padding(top = 16.dp)
        )
        BoxRow(
            stringResource(R.string.preferred_language),
            personalInformation.preferredLanguage.orEmpty(),
            Modifier.padding(top = 16.dp)
        )
        // Adds room below the last row so it does not sit against the end of the list.
        Spacer(Modifier.padding(top = 16.dp))
    }
}

/**
 * Lays out one address as a heading chosen from address.use, a divider under it, then five rows.
 * Null parts of the address show as empty strings.
 */
@Composable
internal fun AddressRows(address: Address) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = when (address.use) {
                WORK -> {
                    stringResource(R.string.work_address)
                }
                BILLING -> {
                    stringResource(R.string.billing_address)
                }
                else -> {
                    stringResource(R.string.home_address)
                }
            },
            modifier = Modifier.padding(top = 24.dp),
            color = colorResource(id = R.color.minimum),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )
        Divider(modifier = Modifier.padding(top = 8.dp))
        BoxRow(
            stringResource(R.string.street_address),
            address.street.orEmpty(),
            Modifier.padding(top = 16.dp)
        )
        BoxRow(
            stringResource(R.string.unit_number),
            address.unitNumber.orEmpty(),
            Modifier.padding(top = 16.dp)
        )
        BoxRow(
            stringResource(R.string.city),
            address.city.orEmpty(),
            Modifier.padding(top = 16.dp)
        )
        BoxRow(
            stringResource(R.string.state),
            address.stateProvince.orEmpty(),
            Modifier.padding(top = 16.dp)
        )
        BoxRow(
            stringResource(R.string.zip_code),
            address.zipPostalCode.orEmpty(),
            Modifier.padding(top = 16.dp)
        )
    }
}

/**
 * Lays out email, home phone and mobile phone rows, with null values shown as empty strings and
 * trailing space as in DemographicsTab.
 */
@Composable
internal fun ContactTab(personalInformation: PersonalInformation) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BoxRow(
            stringResource(R.string.email),
            personalInformation.email.orEmpty(),
            Modifier.padding(top = 16.dp)
        )
        BoxRow(
            stringResource(R.string.home_phone),
            personalInformation.homePhone.orEmpty(),
            Modifier.padding(top = 16.dp)
        )
        BoxRow(
            stringResource(R.string.cell_phone),
            personalInformation.mobilePhone.orEmpty(),
            Modifier.padding(top = 16.dp)
        )
        Spacer(Modifier.padding(top = 16.dp))
    }
}

// Sample records and information shown by the previews below
private val previewClientRecord = ClientRecord(id = "1", firstName = "John", lastName = "Smith")
/**
 * Two records, so the picker has a choice to offer and the first one, John Smith, is preselected.
 */
private val previewMultipleClientRecords = listOf(previewClientRecord, ClientRecord(id = "2", firstName = "Jane", lastName = "Doe"))
/**
 * Fields not set here, such as birthDate, race and ethnicity, keep PersonalInformation's defaults.
 * The single address gives the Addresses tab something to draw.
 */
private val previewPersonalInformation = PersonalInformation(
    firstName = "John",
    lastName = "Smith",
    gender = "Male",
    preferredLanguage = "English",
    email = "preview.user@example.com",
    homePhone = "123-456-7890",
    mobilePhone = "416-456-7890",
    address = listOf(Address(use = "home", street = "123 Main St", city = "Toronto", stateProvince = "ON", zipPostalCode = "M1M 1M1")),
)

/**
 * Two records and loaded information with the Demographics tab showing. The default
 * onClientRecordSelected is a no-op, so the selection effect requests nothing in the preview.
 */
@Preview
@Composable
fun PreviewPersonalInformationScreenMultipleClients() {
    PreviewTheme {
        PersonalInformationScreen(
            uiState = PersonalInformationUiState(
                personalInformation = previewPersonalInformation,
                clientRecords = previewMultipleClientRecords
            )
        )
    }
}

/**
 * No clientRecords are given, so the selection starts null and only the loading indicator appears.
 * This uiState is the same as the single-client loading preview.
 */
@Preview
@Composable
fun PreviewPersonalInformationScreenMultipleClientsLoading() {
    PreviewTheme {
        PersonalInformationScreen(
            uiState = PersonalInformationUiState(
                personalInformation = previewPersonalInformation,
                isLoading = true
            )
        )
    }
}

/**
 * With isError set, only the error view is drawn, and its retry does nothing because no record is
 * selected. This uiState is the same as the single-client error preview.
 */
@Preview
@Composable
fun PreviewPersonalInformationScreenMultipleClientsError() {
    PreviewTheme {
        PersonalInformationScreen(
            uiState = PersonalInformationUiState(
                personalInformation = previewPersonalInformation,
                isError = true
            )
        )
    }
}

/**
 * A one-entry list, so the picker shows just that record as the selection.
 */
@Preview
@Composable
fun PreviewPersonalInformationScreenSingleClient() {
    PreviewTheme {
        PersonalInformationScreen(
            uiState = PersonalInformationUiState(
                personalInformation = previewPersonalInformation,
                clientRecords = listOf(previewClientRecord)
            )
        )
    }
}

@Preview
@Composable
fun PreviewPersonalInformationScreenSingleClientLoading() {
    PreviewTheme {
        PersonalInformationScreen(
            uiState = PersonalInformationUiState(
                personalInformation = previewPersonalInformation,
                isLoading = true
            )
        )
    }
}

@Preview
@Composable
fun PreviewPersonalInformationScreenSingleClientError() {
    PreviewTheme {
        PersonalInformationScreen(
            uiState = PersonalInformationUiState(
                personalInformation = previewPersonalInformation,
                isError = true
            )
        )
    }
}

/**
 * Only the Demographics flag is on, so the header shows a single tab, and it matches the default
 * tab, so the body agrees with the header.
 */
@Preview
@Composable
fun PreviewPersonalInformationScreenMissingTabs() {
    PreviewTheme {
        PersonalInformationScreen(
            showPersonalInformation = ShowPersonalInformation(
                showDemographics = true,
                showContact = false,
                showAddress = false
            ),
            uiState = PersonalInformationUiState(
                personalInformation = previewPersonalInformation,
                clientRecords = previewMultipleClientRecords
            )
        )
    }
}

/**
 * Same inputs as the first multi-client preview. The address rows appear only once the Addresses
 * tab is chosen, since the default tab is Demographics.
 */
@Preview
@Composable
fun PreviewPersonalInformationScreenPlaceholderAddress() {
    PreviewTheme {
        PersonalInformationScreen(
            uiState = PersonalInformationUiState(
                personalInformation = previewPersonalInformation,
                clientRecords = previewMultipleClientRecords
            )
        )
    }
}
