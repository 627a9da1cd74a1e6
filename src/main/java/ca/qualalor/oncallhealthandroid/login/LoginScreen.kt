package ca.qualalor.oncallhealthandroid.login

/**
 * Declared order is EMAIL then PASSWORD; ordinal and entries follow it.
 */
internal enum class LoginScreen {
    EMAIL, PASSWORD
}
