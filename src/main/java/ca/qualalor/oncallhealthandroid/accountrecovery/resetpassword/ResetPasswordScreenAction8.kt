/*
 * Object usable as a String callback; the given text is discarded unread.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

internal object ResetPasswordScreenAction8 : (String) -> Unit {
    override fun invoke(it: String) {}
}
