/*
 * Singleton no-argument function with an empty body, so invocation has no effect.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

internal object ResetPasswordScreenAction10 : () -> Unit {
    override fun invoke() {}
}
