/*
 * Holds one immutable snapshot of the login form: its inputs, per-field and general errors,
 * current step and display flags, defaulting to an empty form on the email step.
 */
package ca.qualalor.oncallhealthandroid.login

/**
 * As a data class, it can be updated with copy(), which changes only the named fields and keeps
 * every other field.
 */
data class LoginUiState(
    val username: String = "",
    val password: String = "",
    val logoUrl: String = "",
    val usernameError: UsernameError? = null,
    val passwordError: PasswordError? = null,
    val genericError: GenericError? = null,
    val screen: LoginScreen = LoginScreen.EMAIL,
    val showSecureLoginLink: Boolean = false,
    val loading: Boolean = false,
    val showDevSettings: Boolean = false
)
