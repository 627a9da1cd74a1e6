/*
 * Runs the change-password screen. Three PasswordField inputs are revalidated whenever any of them
 * changes focus, and the save button is enabled only while all three report isValid. A click sends
 * the current and new passwords to ResetPasswordViewModel and puts the button into a loading
 * state. The view model answers through the ResetPasswordDelegate overrides at the end of the
 * class, which clear the loading state and then either finish the screen or show an error. Those
 * callbacks read binding, which is assigned in onCreate.
 */
package ca.qualalor.oncallhealthandroid.profile.password

import android.app.Activity
import android.os.Bundle
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.databinding.ActivityResetPasswordBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.hideKeyboard
import ca.qualalor.oncallhealthandroid.helpers.viewModelsFactory
import org.koin.android.ext.android.inject

class ResetPasswordActivity : OCActivity(), ResetPasswordDelegate {
    private lateinit var binding: ActivityResetPasswordBinding

    /**
     * The factory reads userService when the view model is first used, after construction, so the
     * later declaration order is fine. The activity is passed as the ResetPasswordDelegate for
     * results, and each recreated activity takes that place in onCreate.
     */
    private val viewModel: ResetPasswordViewModel by viewModelsFactory { ResetPasswordViewModel(userService, this) }
    internal val userService: UserService by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.delegate = this

        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.header.setContent {
            WhitelabelTheme(whitelabelHelper) {
                Header(
                    title = getString(R.string.change_password),
                    backButton = HeaderIconButton(R.drawable.ic_chevron_left) {
                        finish()
                    }
                )
            }
        }

        setListeners(binding)
    }

    private fun setListeners(binding: ActivityResetPasswordBinding) {
        // Leaving or entering the current field clears its own error, such as INCORRECT_PASSWORD
        // from the server. The other two fields are rechecked in hide-only mode, so their check
        // marks update and stale errors clear, but no new error appears on a field the user is not
        // touching.
        binding.currentPassword.setPasswordOnFocusChangeListener {
            binding.currentPassword.showInlineError(null)

            validateNewPasswordAgainst(binding.newPassword, binding.currentPassword, true)
            validateConfirmPasswordAgainst(
                binding.confirmNewPassword,
                binding.currentPassword,
                binding.newPassword,
                true
            )

            enableSaveButton(binding)
        }

        binding.newPassword.setPasswordOnFocusChangeListener {
            // The new-password field shows its own errors (hideErrorOnly false), while the confirm
            // field is only updated quietly.
            validateNewPasswordAgainst(binding.newPassword, binding.currentPassword, false)
            validateConfirmPasswordAgainst(
                binding.confirmNewPassword,
                binding.currentPassword,
                binding.newPassword,
                true
            )

            enableSaveButton(binding)
        }

        binding.confirmNewPassword.setPasswordOnFocusChangeListener {
            // The confirm field is the mirror case: it shows its own errors, and the new-password
            // field is updated in hide-only mode.
            validateNewPasswordAgainst(binding.newPassword, binding.currentPassword, true)
            validateConfirmPasswordAgainst(
                binding.confirmNewPassword,
                binding.currentPassword,
                binding.newPassword
            )

            enableSaveButton(binding)
        }

        binding.resetPasswordButton.setButtonOnClickListener {
            this.hideKeyboard()
            viewModel.resetPassword(
                binding.currentPassword.password,
                binding.newPassword.password
            )
            // The loading state is cleared only by onResetPasswordSuccess or onResetPasswordFail.
            binding.resetPasswordButton.setLoading(true)
        }
    }

    fun enableSaveButton(binding: ActivityResetPasswordBinding) {
        binding.resetPasswordButton.setEnabled(
            binding.currentPassword.isValid &&
                    binding.newPassword.isValid &&
                    binding.confirmNewPassword.isValid
        )
    }

    fun validateNewPasswordAgainst(
        field: PasswordField,
        currentPassword: PasswordField,
        hideErrorOnly: Boolean = false
    ) {
        val newPasswordError = getNewPasswordError(
            field = field,
            currentPassword = currentPassword
        )

        // The check mark follows the result in both modes: it is shown exactly when there is no
        // error.
        field.showCheck(newPasswordError == null)
        // In hide-only mode an error leaves whatever inline message is already displayed. When
        // there is no error, execution falls through and showInlineError(null) clears it. For
        // example, a three-character new password checked from the current field gets no check
        // mark and no new message.
        if (hideErrorOnly && newPasswordError != null) {
            return
        }

        field.showInlineError(newPasswordError)
    }

    private fun getNewPasswordError(
        field: PasswordField,
        currentPassword: PasswordField
    ): PasswordInlineError? {
        // Length is tested first, so a too-short password that also equals the current one reports
        // PASSWORD_TOO_SHORT.
        if (!field.hasMinimumCharacters) {
            return PasswordInlineError.PASSWORD_TOO_SHORT
        }

        // The isNotEmpty guard stops two empty fields from counting as the same password.
        if (field.password.isNotEmpty() && field.password == currentPassword.password) {
            return PasswordInlineError.NEW_PASSWORD_IS_SAME_AS_CURRENT
        }

        return null
    }

    fun validateConfirmPasswordAgainst(
        field: PasswordField,
        currentPassword: PasswordField,
        newPassword: PasswordField,
        hideErrorOnly: Boolean = false
    ) {
        val confirmPasswordError = getConfirmPasswordError(
            field = field,
            currentPassword = currentPassword,
            newPassword = newPassword,
        )

        field.showCheck(confirmPasswordError == null)
        if (hideErrorOnly && confirmPasswordError != null) {
            return
        }

        field.showInlineError(confirmPasswordError)
    }

    private fun getConfirmPasswordError(
        field: PasswordField,
        currentPassword: PasswordField,
        newPassword: PasswordField
    ): PasswordInlineError? {
        // Mismatch is tested before sameness. Confirm "x" against new "y" gives
        // PASSWORDS_DO_NOT_MATCH. Two empty fields match here and pass the emptiness guard below,
        // so they return null and show a check.
        if (field.password != newPassword.password) {
            return PasswordInlineError.PASSWORDS_DO_NOT_MATCH
        }
        if (field.password.isNotEmpty() && field.password == currentPassword.password) {
            return PasswordInlineError.NEW_PASSWORD_IS_SAME_AS_CURRENT
        }

        return null
    }

    override fun onResetPasswordSuccess() {
        binding.resetPasswordButton.setLoading(false)
        // The fields are cleared and the button state is recomputed before the activity returns
        // RESULT_OK to its caller and finishes.
        binding.currentPassword.reset()
        binding.newPassword.reset()
        binding.confirmNewPassword.reset()
        enableSaveButton(binding)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showCurrentPasswordInlineError(show: Boolean) {
        // When show is false, the inline error is cleared with null, which also removes an earlier
        // server error.
        binding.currentPassword.showInlineError(
            if (show) PasswordInlineError.INCORRECT_PASSWORD else null
        )
    }

    override fun onResetPasswordFail(resetPasswordApiError: ResetPasswordApiError) {
        binding.resetPasswordButton.setLoading(false)
        // The field contents and the button's enabled state are left unchanged, so the user can
        // edit and retry.
        displaySnackbar(getString(resetPasswordApiError.snackbarErrorRes))
    }
}
