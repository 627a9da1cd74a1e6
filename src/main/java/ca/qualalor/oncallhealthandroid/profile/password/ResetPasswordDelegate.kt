package ca.qualalor.oncallhealthandroid.profile.password

/**
 *  Callback to notify calling fragment whether Reset Password was successful, or show an error to the user.
 */
interface ResetPasswordDelegate {
    fun onResetPasswordSuccess();

    fun onResetPasswordFail(errorMessage: ResetPasswordApiError);

    /**
     * True only for an incorrect current password. It is called on every failure, before
     * onResetPasswordFail.
     */
    fun showCurrentPasswordInlineError(show: Boolean)
}
