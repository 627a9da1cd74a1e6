/*
 * Fixed set of country codes, each carrying its code as a string.
 */
package ca.qualalor.oncallhealthandroid.environment

enum class Country(val value: String) {
    CA("CA"),
    US("US")
}
