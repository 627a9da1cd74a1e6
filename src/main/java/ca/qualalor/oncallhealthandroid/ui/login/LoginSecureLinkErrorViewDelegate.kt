/*
 * Receives the error view's button taps, each carrying the error it was showing.
 */
package ca.qualalor.oncallhealthandroid.ui.login

import ca.qualalor.oncallhealthandroid.api.LoginAPI

interface LoginSecureLinkErrorViewDelegate {
    fun didTapPrimaryButton(errorType: LoginAPI.SecureLoginLinkError)
    fun didTapSecondaryButton(errorType: LoginAPI.SecureLoginLinkError)
}
