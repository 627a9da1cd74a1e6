/*
 * Builds fixed sample states of the personal information screen and shows each one in the Android
 * Studio Compose preview pane. Each content lambda creates its own Calendar-based Date, fills a
 * PersonalInformationUiState and a ShowPersonalInformation, and passes both to
 * PersonalInformationScreen. Some lambdas also pass a defaultTab. Each private @Preview function
 * wraps exactly one lambda in a Surface. The lambdas share no state and can be called in any
 * order. topSpacerItem is a LazyItemScope extension, so it can only be invoked inside a lazy list
 * item.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.models.Address
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.PersonalInformation
import ca.qualalor.oncallhealthandroid.myhealth.ShowPersonalInformation
import java.util.Calendar

// Spacing above a list item
internal val topSpacerItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.padding(top = 16.dp)) }

/**
 * Full loaded state: isLoading is not passed, so it takes the constructor's default, and all three
 * ShowPersonalInformation flags are on. Calendar.set leaves MILLISECOND untouched, so the Date
 * keeps the current time's milliseconds, and Calendar.getInstance uses the device's default time
 * zone. The same Date object is used for both lastUpdated and birthDate. Unlike the Addresses and
 * Contacts samples, this one also fills ethnicity and race and lists two clients.
 */
internal val personalInformationLoadedContent: @Composable () -> Unit = {
    val dateOfBirth = Calendar.getInstance().also { c ->
        c.set(1990, 0, 13, 1, 0, 0)
    }.time

    PersonalInformationScreen(
        uiState = PersonalInformationUiState(
            lastUpdated = dateOfBirth,
            clientRecords = listOf(
                ClientRecord(firstName = "John", lastName = "Smith"),
                ClientRecord(firstName = "Jane", lastName = "Doe"),
            ),
            personalInformation = PersonalInformation(
                firstName = "John",
                lastName = "Smith",
                gender = "Male",
                birthDate = dateOfBirth,
                ethnicity = "Asian",
                race = "Chinese",
                preferredLanguage = "English",
                email = "preview.user@example.com",
                homePhone = "123-456-7890",
                mobilePhone = "416-456-7890",
                address = listOf(
                    Address(
                        use = "home",
                        street = "123 Main St",
                        city = "Toronto",
                        stateProvince = "ON",
                        zipPostalCode = "M1M 1M1"
                    ),
                    Address(
                        use = "billing",
                        street = "456 Bay St",
                        city = "Toronto",
                        stateProvince = "ON",
                        zipPostalCode = "M2M 2M2"
                    )
                )
            )
        ),
        showPersonalInformation = ShowPersonalInformation(showDemographics = true, showContact = true, showAddress = true)
    )
}

@Preview
@Composable
private fun PersonalInformationLoadedPreview() {
    // Surface draws the Material theme's surface background and sets the content colour, so text
    // in the screen has a backdrop in the preview.
    Surface {
        // The lambda's type is @Composable () -> Unit, so calling it here composes
        // PersonalInformationScreen directly.
        personalInformationLoadedContent()
    }
}

/**
 * Loading state: isLoading is true and personalInformation is omitted, so only the client list and
 * lastUpdated come from this sample. Every other field takes the PersonalInformationUiState
 * defaults.
 */
internal val personalInformationLoadingContent: @Composable () -> Unit = {
    val dateOfBirth = Calendar.getInstance().also { c ->
        c.set(1990, 0, 13, 1, 0, 0)
    }.time

    PersonalInformationScreen(
        uiState = PersonalInformationUiState(
            isLoading = true,
            lastUpdated = dateOfBirth,
            clientRecords = listOf(
                ClientRecord(firstName = "John", lastName = "Smith"),
                ClientRecord(firstName = "Jane", lastName = "Doe"),
            )
        ),
        showPersonalInformation = ShowPersonalInformation(showDemographics = true, showContact = true, showAddress = true)
    )
}

/**
 * Shows the isLoading = true sample with every section flag on.
 */
@Preview
@Composable
private fun PersonalInformationLoadingPreview() {
    // Gives the loading layout the same themed background as the other previews.
    Surface {
        // Builds a fresh Calendar on each composition, because the lambda computes its Date every
        // time it runs.
        personalInformationLoadingContent()
    }
}

/**
 * Same client list and no information record as the loading state, with isLoading as the only
 * flag set.
 */
internal val personalInformationSavingContent: @Composable () -> Unit = {
    val dateOfBirth = Calendar.getInstance().also { c ->
        c.set(1990, 0, 13, 1, 0, 0)
    }.time

    PersonalInformationScreen(
        uiState = PersonalInformationUiState(
            isLoading = true,
            lastUpdated = dateOfBirth,
            clientRecords = listOf(
                ClientRecord(firstName = "John", lastName = "Smith"),
                ClientRecord(firstName = "Jane", lastName = "Doe"),
            )
        ),
        showPersonalInformation = ShowPersonalInformation(showDemographics = true, showContact = true, showAddress = true)
    )
}

/**
 * Gives the saving sample its own entry in the preview pane under this function's name.
 */
@Preview
@Composable
private fun PersonalInformationSavingPreview() {
    // Same Surface wrapper as the other previews, so they are compared against one background.
    Surface {
        personalInformationSavingContent()
    }
}

/**
 * The month argument to Calendar.set is zero-based, so 1 here is one month later than the 0 used
 * by the loaded sample. Ethnicity and race are omitted and take PersonalInformation's defaults.
 * Only one client is listed. defaultTab makes the screen open on the Addresses tab, where the
 * "home" and "billing" entries appear.
 */
internal val personalInformationAddressesContent: @Composable () -> Unit = {
    val dateOfBirth = Calendar.getInstance().also { c ->
        c.set(1990, 1, 1, 1, 0, 0)
    }.time

    PersonalInformationScreen(
        uiState = PersonalInformationUiState(
            lastUpdated = dateOfBirth,
            clientRecords = listOf(
                ClientRecord(firstName = "John", lastName = "Doe"),
            ),
            personalInformation = PersonalInformation(
                firstName = "John",
                lastName = "Smith",
                gender = "Male",
                birthDate = dateOfBirth,
                preferredLanguage = "English",
                email = "preview.user@example.com",
                homePhone = "123-456-7890",
                mobilePhone = "416-456-7890",
                address = listOf(
                    Address(
                        use = "home",
                        street = "123 Main St",
                        city = "Toronto",
                        stateProvince = "ON",
                        zipPostalCode = "M1M 1M1"
                    ),
                    Address(
                        use = "billing",
                        street = "456 Bay St",
                        city = "Toronto",
                        stateProvince = "ON",
                        zipPostalCode = "M2M 2M2"
                    )
                )
            )
        ),
        defaultTab = PersonalInformationTab.Addresses,
        showPersonalInformation = ShowPersonalInformation(showDemographics = true, showContact = true, showAddress = true)
    )
}

/**
 * Renders the two-address sample with the Addresses tab selected from the start.
 */
@Preview
@Composable
private fun PersonalInformationAddressesPreview() {
    // Wraps the tab content in a themed Surface.
    Surface {
        personalInformationAddressesContent()
    }
}

/**
 * Builds the same inputs as personalInformationLoadingContent: isLoading is true, there is no
 * personalInformation, the client list has two entries and every flag is on.
 */
internal val personalInformationLoadingContent2: @Composable () -> Unit = {
    val dateOfBirth = Calendar.getInstance().also { c ->
        c.set(1990, 0, 13, 1, 0, 0)
    }.time

    PersonalInformationScreen(
        uiState = PersonalInformationUiState(
            isLoading = true,
            lastUpdated = dateOfBirth,
            clientRecords = listOf(
                ClientRecord(firstName = "John", lastName = "Smith"),
                ClientRecord(firstName = "Jane", lastName = "Doe"),
            )
        ),
        showPersonalInformation = ShowPersonalInformation(showDemographics = true, showContact = true, showAddress = true)
    )
}

/**
 * Lists a second loading entry in the preview pane, driven by personalInformationLoadingContent2.
 */
@Preview
@Composable
private fun PersonalInformationLoadingPreview2() {
    Surface {
        // Invokes the stored lambda; any change to that lambda changes only this preview.
        personalInformationLoadingContent2()
    }
}

/**
 * Same inputs as the other isLoading samples. Nothing in this uiState sets a saving-specific
 * field.
 */
internal val personalInformationSavingContent2: @Composable () -> Unit = {
    val dateOfBirth = Calendar.getInstance().also { c ->
        c.set(1990, 0, 13, 1, 0, 0)
    }.time

    PersonalInformationScreen(
        uiState = PersonalInformationUiState(
            isLoading = true,
            lastUpdated = dateOfBirth,
            clientRecords = listOf(
                ClientRecord(firstName = "John", lastName = "Smith"),
                ClientRecord(firstName = "Jane", lastName = "Doe"),
            )
        ),
        showPersonalInformation = ShowPersonalInformation(showDemographics = true, showContact = true, showAddress = true)
    )
}

/**
 * Separate preview entry for personalInformationSavingContent2.
 */
@Preview
@Composable
private fun PersonalInformationSavingPreview2() {
    // Themed backdrop, matching the other previews.
    Surface {
        personalInformationSavingContent2()
    }
}

/**
 * Only the contacts flag is set, so the demographics and address flags take ShowPersonalInformation's
 * defaults while the Contacts tab is selected.
 */
internal val personalInformationContactsContent: @Composable () -> Unit = {
    val dateOfBirth = Calendar.getInstance().also { c ->
        c.set(1990, 1, 1, 1, 0, 0)
    }.time

    PersonalInformationScreen(
        uiState = PersonalInformationUiState(
            lastUpdated = dateOfBirth,
            clientRecords = listOf(
                ClientRecord(firstName = "John", lastName = "Doe"),
                ClientRecord(firstName = "Jane", lastName = "Doe"),
            ),
            personalInformation = PersonalInformation(
                firstName = "John",
                lastName = "Smith",
                gender = "Male",
                birthDate = dateOfBirth,
                preferredLanguage = "English",
                email = "preview.user@example.com",
                homePhone = "123-456-7890",
                mobilePhone = "416-456-7890",
                address = listOf(
                    Address(
                        use = "home",
                        street = "123 Main St",
                        city = "Toronto",
                        stateProvince = "ON",
                        zipPostalCode = "M1M 1M1"
                    ),
                    Address(
                        use = "billing",
                        street = "456 Bay St",
                        city = "Toronto",
                        stateProvince = "ON",
                        zipPostalCode = "M2M 2M2"
                    )
                )
            )
        ),
        defaultTab = PersonalInformationTab.Contacts,
        showPersonalInformation = ShowPersonalInformation(showContact = true)
    )
}

/**
 * Renders the Contacts tab with only showContact passed explicitly to ShowPersonalInformation.
 */
@Preview
@Composable
private fun PersonalInformationContactsPreview() {
    // Surface supplies the background and content colour for the contact rows.
    Surface {
        // Composes the contacts sample. Its email and phone values are the same as in the other
        // full samples.
        personalInformationContactsContent()
    }
}

/**
 * The single Address() takes every field from its defaults, so the Addresses tab lays out an
 * address with no values supplied. Only the demographics flag is passed to ShowPersonalInformation, and
 * the other flags keep their defaults.
 */
internal val personalInformationEmptyAddressContent: @Composable () -> Unit = {
    val dateOfBirth = Calendar.getInstance().also { c ->
        c.set(1990, 1, 1, 1, 0, 0)
    }.time

    PersonalInformationScreen(
        uiState = PersonalInformationUiState(
            lastUpdated = dateOfBirth,
            clientRecords = listOf(
                ClientRecord(firstName = "John", lastName = "Doe"),
                ClientRecord(firstName = "Jane", lastName = "Doe"),
            ),
            personalInformation = PersonalInformation(
                firstName = "John",
                lastName = "Smith",
                gender = "Male",
                birthDate = dateOfBirth,
                preferredLanguage = "English",
                email = "preview.user@example.com",
                homePhone = "123-456-7890",
                mobilePhone = "416-456-7890",
                address = listOf(
                    Address()
                )
            )
        ),
        defaultTab = PersonalInformationTab.Addresses,
        showPersonalInformation = ShowPersonalInformation(showDemographics = true)
    )
}

/**
 * Shows how the Addresses tab lays out a record whose single address has no fields supplied.
 */
@Preview
@Composable
private fun PersonalInformationEmptyAddressPreview() {
    // Wraps the empty-address layout in the themed Surface so blank rows still show against a
    // background.
    Surface {
        // Composes the empty-address sample. Because defaultTab is Addresses, the screen starts on
        // the tab holding the blank entry.
        personalInformationEmptyAddressContent()
    }
}
