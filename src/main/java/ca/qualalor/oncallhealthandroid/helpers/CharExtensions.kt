/*
 * Turns a nullable Char into a one-character string, or an empty string when null.
 */
package ca.qualalor.oncallhealthandroid.helpers

fun Char?.orEmpty(): String {
    if (this == null) { return "" }
    return this.toString()
}
