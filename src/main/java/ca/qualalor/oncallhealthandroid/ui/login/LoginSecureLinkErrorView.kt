/*
 * Shows a title and message for one secure-link error and passes button taps back with that error.
 * The host must call configure before taps mean anything, because until then the stored error is
 * null and both click listeners do nothing. The when covers all five error cases, and only
 * AlreadyLoggedIn fills its message with an email.
 */
package ca.qualalor.oncallhealthandroid.ui.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.LoginAPI
import ca.qualalor.oncallhealthandroid.databinding.LoginSslErrorViewBinding
import ca.qualalor.oncallhealthandroid.helpers.showIf

/**
 * Explains why a secure login link could not be used; both buttons report the shown error to the
 * delegate. Only AlreadyLoggedIn offers a second choice.
 */
class LoginSecureLinkErrorView(context: Context, attributes: AttributeSet) : FrameLayout(context, attributes) {

    /**
     * Set by the host. While it is null, taps are dropped.
     */
    var delegate: LoginSecureLinkErrorViewDelegate? = null

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * when it is constructed.
     */
    private val binding = LoginSslErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until configure runs. The listeners read it at tap time, so after a later configure
     * they report the new error.
     */
    private var error: LoginAPI.SecureLoginLinkError? = null

    init {
        // Both listeners are set once here. The let skips the delegate call when no error has been
        // configured yet.
        binding.primaryButton.setOnClickListener { error?.let { delegate?.didTapPrimaryButton(it) } }
        binding.secondaryButton.setOnClickListener { error?.let { delegate?.didTapSecondaryButton(it) } }
    }

    /**
     * Can be called again. Each call rewrites the title, the subtitle and both buttons, so nothing
     * from an earlier error remains on screen.
     */
    fun configure(error: LoginAPI.SecureLoginLinkError) {
        this.error = error
        when (error) {
            is LoginAPI.SecureLoginLinkError.AlreadyLoggedIn -> {
                binding.title.setText(R.string.secure_link_already_logged_in_title)
                // The signed-in account's email fills the string's format argument.
                binding.subtitle.text = context.getString(R.string.secure_link_already_logged_in_message, error.email)
            }
            LoginAPI.SecureLoginLinkError.Expired -> {
                binding.title.setText(R.string.secure_link_expired_title)
                binding.subtitle.setText(R.string.secure_link_expired_message)
            }
            LoginAPI.SecureLoginLinkError.AlreadyUsed -> {
                binding.title.setText(R.string.secure_link_already_used_title)
                binding.subtitle.setText(R.string.secure_link_already_used_message)
            }
            LoginAPI.SecureLoginLinkError.UserDoesNotExist -> {
                binding.title.setText(R.string.secure_link_user_not_found_title)
                binding.subtitle.setText(R.string.secure_link_user_not_found_message)
            }
            LoginAPI.SecureLoginLinkError.LinkDoesNotExist -> {
                binding.title.setText(R.string.secure_link_not_found_title)
                binding.subtitle.setText(R.string.secure_link_not_found_message)
            }
        }
        // Expired, for example, gives a primary button reading go-to-sign-in and no secondary
        // button. AlreadyLoggedIn gives continue and a visible cancel.
        val alreadyLoggedIn = error is LoginAPI.SecureLoginLinkError.AlreadyLoggedIn
        // AlreadyLoggedIn: continue with the link (sign out first) or cancel and keep the session.
        binding.primaryButton.setText(if (alreadyLoggedIn) R.string.continue_button else R.string.go_to_sign_in)
        binding.secondaryButton.setText(R.string.cancel)
        binding.secondaryButton.showIf(alreadyLoggedIn)
    }
}
