/*
 * Click action that sets the shared selected tab state to Contacts, so composables that read that
 * state recompose.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

import androidx.compose.runtime.MutableState

internal class SelectContactsTab(
    private val selectedTab: MutableState<PersonalInformationTab>,
) : () -> Unit {
    override fun invoke() {
        selectedTab.value = PersonalInformationTab.Contacts
    }
}
