/*
 * Names the test tags for the unsaved-changes dialog; each entry's name string is applied with
 * testTag.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

enum class UnsavedChangesDialogTestTag {
    DiscardButton
}
