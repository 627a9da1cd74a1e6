/*
 * Drives a two-step login, username then password, by keeping all screen data in one LoginUiState
 * flow that the UI changes only through these methods. onEmailNextClick checks the username before
 * switching screens. login and sendSecureLoginLink raise loading and pass the stored username and
 * password to LoginHelper or userService. In the callback they lower loading, then either call the
 * caller's callback or record an error in the state.
 */
package ca.qualalor.oncallhealthandroid.login

import android.content.Context

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.BuildConfig
import ca.qualalor.oncallhealthandroid.api.GmpStatementsService
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.OrganizationService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.LoginHelper
import ca.qualalor.oncallhealthandroid.models.login.LoginState
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Compared with <, so a username of exactly 5 characters passes.
 */
private const val MIN_USERNAME_LENGTH = 5

class LoginViewModel(
    private val context: Context,
    private val loginService: LoginService,
    private val messageService: MessageService,
    private val userService: UserService,
    private val organizationService: OrganizationService,
    private val userProvider: UserProvider,
    private val monitor: Monitor,
    private val whitelabelHelper: WhitelabelHelper,
    private val gmpStatementsService: GmpStatementsService,
) : ViewModel() {

    /**
     * Comparing with true turns a null setting into false.
     */
    private val showSecureLoginLink get() = whitelabelHelper.configuration.globalSecureLoginLinkEnabled == true
    private val logoUrl get() = whitelabelHelper.configuration.logoUrl ?: ""

    /**
     * The logo and secure-link flag are read once here, so the initial state keeps the
     * configuration as it was when the view model was built.
     */
    private val _uiState = MutableStateFlow(
        LoginUiState(
            logoUrl = logoUrl,
            showSecureLoginLink = showSecureLoginLink,
            // The development settings entry is for debug builds only.
            showDevSettings = BuildConfig.DEBUG,
        )
    )
    val uiState: StateFlow<LoginUiState> get() = _uiState

    /**
     * Clearing usernameError makes a stale error vanish as soon as the user edits the field.
     */
    fun onUsernameChange(username: String) {
        _uiState.update {
            it.copy(
                username = username,
                usernameError = null,
            )
        }
    }

    fun onPasswordChange(password: String) {
        _uiState.update {
            it.copy(
                password = password,
                passwordError = null,
            )
        }
    }

    /**
     * Keeps the username but empties the password and both field errors, so each screen change
     * starts the password field blank.
     */
    fun onScreenChange(screen: LoginScreen) {
        _uiState.update {
            it.copy(
                screen = screen,
                password = "",
                usernameError = null,
                passwordError = null,
            )
        }
    }

    /**
     * The digit check runs before the length check, and all is true for an empty string. So an
     * empty username and "1234567" both get NUMBERS_ONLY, "abcd" gets TOO_SHORT, and "abcde" moves
     * to the password screen.
     */
    fun onEmailNextClick() {
        // A username made only of digits (a phone number) is rejected
        if (_uiState.value.username.all { it.isDigit() }) {
            onUsernameErrorChange(UsernameError.NUMBERS_ONLY)
            return
        }
        if (_uiState.value.username.length < MIN_USERNAME_LENGTH) {
            onUsernameErrorChange(UsernameError.TOO_SHORT)
        } else {
            onScreenChange(LoginScreen.PASSWORD)
        }
    }

    private fun onUsernameErrorChange(error: UsernameError) {
        _uiState.update {
            it.copy(
                usernameError = error,
            )
        }
    }

    /**
     * Stores the given credentials first because the overload below reads username and password
     * from the state, not from arguments.
     */
    fun login(
        username: String,
        password: String,
        onLoggedIn: () -> Unit,
        onRequireTwoFactorAuth: (LoginState.TwoFactorAuthDetails) -> Unit,
    ) {
        _uiState.update {
            it.copy(
                username = username,
                password = password,
            )
        }
        login(onLoggedIn, onRequireTwoFactorAuth)
    }

    fun login(
        onLoggedIn: () -> Unit,
        onRequireTwoFactorAuth: (LoginState.TwoFactorAuthDetails) -> Unit,
    ) {
        _uiState.update { it.copy(loading = true) }
        // A new LoginHelper is built for every attempt. Loading is cleared in its callback before
        // the result is dispatched.
        LoginHelper(
            context,
            loginService,
            messageService,
            userService,
            organizationService,
            userProvider,
            monitor,
            whitelabelHelper,
            gmpStatementsService,
        ).login(
            username = _uiState.value.username,
            password = _uiState.value.password,
        ) { loginState ->
            _uiState.update { it.copy(loading = false) }
            when (loginState) {
                is LoginState.LOGGED_IN -> {
                    onLoggedIn()
                }
                is LoginState.REQUIRES_SECOND_FACTOR -> {
                    onRequireTwoFactorAuth(loginState.type)
                }
                is LoginState.FAILED_TO_LOGIN -> {
                    // A rejected login shows as an incorrect-password error on the password field
                    // rather than a generic error.
                    _uiState.update {
                        it.copy(
                            passwordError = PasswordError.INCORRECT,
                        )
                    }
                }
                else -> {
                    // Any other state is reported to the monitor and shown as a generic unknown
                    // error.
                    monitor.notify(
                        IllegalStateException("Unexpected login state: $loginState")
                    )
                    _uiState.update {
                        it.copy(
                            genericError = GenericError.UNKNOWN,
                        )
                    }
                }
            }
        }
    }

    /**
     * The stored username is sent as the email. A false response keeps the current screen and sets
     * a generic error.
     */
    fun sendSecureLoginLink(onSecureLoginLinkSent: () -> Unit) {
        _uiState.update { it.copy(loading = true) }
        userService.sendSecureLink(
            email = _uiState.value.username
        ) { secureLinkResponse ->
            _uiState.update { it.copy(loading = false) }
            if (secureLinkResponse) {
                onSecureLoginLinkSent()
            } else {
                _uiState.update { it.copy(genericError = GenericError.UNKNOWN) }
            }
        }
    }

    /**
     * Clears only passwordError; usernameError and genericError keep their values.
     */
    fun onMessageShown() {
        _uiState.update {
            it.copy(
                passwordError = null,
            )
        }
    }
}
