package ca.qualalor.oncallhealthandroid.profile.notification.reminders

/**
 * Enum class representing the test tags used for UI tests in the [StackDialog] composable.
 */
enum class StackDialogTestTag {
    /**
     * Entries are looked up by name, so renaming one changes the tag.
     */
    Surface,
    CloseButton,
    CancelButton,
}
