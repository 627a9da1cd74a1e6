/*
 * Lets a host learn that the user cancelled a bottom sheet.
 */
package ca.qualalor.oncallhealthandroid.helpers.sheet

interface BottomSheetDelegate {
    fun didCancelBottomSheet()
}
