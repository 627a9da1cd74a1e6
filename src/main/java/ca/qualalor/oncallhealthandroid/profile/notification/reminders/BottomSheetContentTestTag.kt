/*
 * Entry names match the testTag strings set on the bottom sheet rows.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

enum class BottomSheetContentTestTag {
    BottomSheetEditButton,
    BottomSheetDeleteButton,
    BottomSheetCancelButton,
}
