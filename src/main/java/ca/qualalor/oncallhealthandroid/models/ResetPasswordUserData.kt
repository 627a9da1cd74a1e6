/*
 * Password-reset data: an optional username and a date-of-birth validation flag.
 */
package ca.qualalor.oncallhealthandroid.models

data class ResetPasswordUserData(
    val username: String? = null,
    val useDateOfBirthValidation: Boolean = false,
)
