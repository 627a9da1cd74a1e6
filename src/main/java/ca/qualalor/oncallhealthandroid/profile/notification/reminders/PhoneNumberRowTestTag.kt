package ca.qualalor.oncallhealthandroid.profile.notification.reminders

/**
 * Enum class representing the test tags used in UI tests for the [PhoneNumberRow] composable.
 */
enum class PhoneNumberRowTestTag {
    /**
     * This name matches the literal tag prefix PhoneNumberRow builds, so keep both in step.
     */
    EditButton,
}
