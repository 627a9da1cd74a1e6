/*
 * Two-value enum telling apart a left and a right radio group.
 */
package ca.qualalor.oncallhealthandroid.helpers

enum class RadioGroupIdentifier {
    LEFT,
    RIGHT,
}
