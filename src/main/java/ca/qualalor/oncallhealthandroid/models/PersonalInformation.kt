/*
 * Holds a person's profile details as nullable fields that default to null, so any subset can be
 * supplied; only address defaults to an empty list instead.
 */
package ca.qualalor.oncallhealthandroid.models

import java.util.Date

data class PersonalInformation (
    val firstName: String? = null,
    val lastName: String? = null,
    val gender: String? = null,
    val birthDate: Date? = null,
    val race: String? = null,
    val ethnicity: String? = null,
    val preferredLanguage: String? = null,
    val email: String? = null,
    val homePhone: String? = null,
    val mobilePhone: String? = null,
    val address: List<Address>? = listOf(),
)
