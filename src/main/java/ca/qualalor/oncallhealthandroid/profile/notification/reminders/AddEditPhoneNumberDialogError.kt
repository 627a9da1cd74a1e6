package ca.qualalor.oncallhealthandroid.profile.notification.reminders

/**
 * Why AddEditPhoneNumberDialog rejected the entered number; each shows its own message.
 */
enum class AddEditPhoneNumberDialogError {
    Empty,
    Invalid,
    Duplicate,
}
