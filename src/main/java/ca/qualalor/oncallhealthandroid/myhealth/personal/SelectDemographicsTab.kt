/*
 * Click action that sets the shared selected tab state to Demographics, so composables that read
 * that state recompose.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

import androidx.compose.runtime.MutableState

internal class SelectDemographicsTab(
    private val selectedTab: MutableState<PersonalInformationTab>,
) : () -> Unit {
    override fun invoke() {
        selectedTab.value = PersonalInformationTab.Demographics
    }
}
