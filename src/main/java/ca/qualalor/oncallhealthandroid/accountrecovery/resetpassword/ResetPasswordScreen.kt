package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

/**
 * Which of the two reset-password views is currently shown.
 */
enum class ResetPasswordScreen {
    RESET, CONFIRMATION
}
