/*
 * Flags for which of three tabs are active; all default to off.
 */
package ca.qualalor.oncallhealthandroid.models

data class PersonalInformationActiveTabs(val contacts: Boolean = false, val addresses: Boolean = false, val demographics: Boolean = false)
