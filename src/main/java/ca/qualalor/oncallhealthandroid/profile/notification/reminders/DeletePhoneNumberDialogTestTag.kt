/*
 * Holds the Delete button's test tag, whose name matches the literal tag string.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

enum class DeletePhoneNumberDialogTestTag {
    DeleteButton
}
