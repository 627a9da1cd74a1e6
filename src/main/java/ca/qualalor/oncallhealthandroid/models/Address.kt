/*
 * Holds a postal address as six optional strings, each defaulting to null when omitted.
 */
package ca.qualalor.oncallhealthandroid.models

data class Address(
    val use: String? = null,

    val street: String? = null,

    val unitNumber: String? = null,

    val city: String? = null,

    val stateProvince: String? = null,

    val zipPostalCode: String? = null
)
