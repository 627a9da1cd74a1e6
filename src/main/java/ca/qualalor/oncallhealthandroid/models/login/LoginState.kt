/*
 * Outcomes of a login attempt; only the second-factor case carries data, the last two digits for
 * SMS.
 */
package ca.qualalor.oncallhealthandroid.models.login

sealed class LoginState {
    object FAILED_TO_LOGIN: LoginState()
    object LOGGED_IN: LoginState()
    object UNSUPPORTED_SECOND_FACTOR_TYPE: LoginState()
    class REQUIRES_SECOND_FACTOR(val type: TwoFactorAuthDetails): LoginState()

    sealed class TwoFactorAuthDetails {
        class SMS(val lastTwoDigits: String): TwoFactorAuthDetails()
    }
}
