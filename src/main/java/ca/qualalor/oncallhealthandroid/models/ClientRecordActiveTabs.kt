/*
 * Flags which client record tabs are active; every Boolean defaults to false, and the personal
 * information tabs start from their own default instance.
 */
package ca.qualalor.oncallhealthandroid.models

data class ClientRecordActiveTabs(
    val careTeam: Boolean = false,
    val diagnoses: Boolean = false,
    val labResults: Boolean = false,
    val medications: Boolean = false,
    val personalInformation: PersonalInformationActiveTabs = PersonalInformationActiveTabs()
)
