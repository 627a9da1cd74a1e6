/*
 * Shows the second-factor step of login: the user types a six-digit code, and a valid code starts
 * a full session through LoginHelper before the screen finishes with RESULT_OK. The username and
 * password from the launching intent are used only to repeat the login, which is how a new code is
 * requested. The submit button stays disabled until the field holds exactly six characters. Back
 * presses do nothing, so the screen closes only on success or through the close button, which logs
 * out. Each LoginHelper built here gets the same Koin-injected services.
 */
package ca.qualalor.oncallhealthandroid.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.GmpStatementsService
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.OnCallRequest
import ca.qualalor.oncallhealthandroid.api.OrganizationService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.databinding.ActivityTwoFactorAuthBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.LoginHelper
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.showIf
import ca.qualalor.oncallhealthandroid.models.login.LoginState
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import org.koin.android.ext.android.inject

class TwoFactorAuthActivity : OCActivity() {

    /**
     * Assigned in onCreate before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTwoFactorAuthBinding

    private val loginService: LoginService by inject()
    private val messageService: MessageService by inject()
    private val userService: UserService by inject()
    private val organizationService: OrganizationService by inject()
    private val gmpStatementsService: GmpStatementsService by inject()
    private val userProvider: UserProvider by inject()
    private val monitor: Monitor by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    companion object {
        // Intent extra keys the launcher must use; resend needs both USERNAME and PASSWORD, while
        // LAST_TWO_DIGITS is optional.
        const val USERNAME = "USERNAME"
        const val PASSWORD = "PASSWORD"
        const val LAST_TWO_DIGITS = "LAST_TWO_DIGITS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTwoFactorAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the extra, the layout's default message stays; with it, the string resource is
        // used as a format pattern and a value such as "42" fills its placeholder.
        intent.getStringExtra(LAST_TWO_DIGITS)?.let {
            val message = getString(R.string.two_factor_authentication_message_1)
            val messageWithDigits = String.format(message, it)
            binding.securityCodeMessage.text = messageWithDigits
        }

        // The help link is hidden when supportUrl is null or empty, so its click handler's null
        // check only guards the null case.
        whitelabelHelper.configuration.supportUrl.let {
            binding.issuesLoggingIn.showIf(it.isNullOrEmpty().not())
        }

        setTextChangedListener()
        setOnClickListeners()
    }

    private fun setTextChangedListener() {
        binding.codeField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts characters, not digits, and runs on every edit: "12345" disables the
                // button, "123456" enables it, and deleting one character disables it again.
                binding.submitCodeButton.isEnabled = s != null && s.count() == 6
            }
        })
    }

    private fun setOnClickListeners() {
        binding.issuesLoggingIn.setOnClickListener {
            whitelabelHelper.configuration.supportUrl.let {

                it?.let {
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("website_address", it)
                    startActivity(intent)
                }
            }
        }
        binding.submitCodeButton.setOnClickListener {
            val code = binding.codeField.text
            // A null field text shows the invalid-code snackbar without any request or loading
            // toast.
            if (code != null) {
                binding.loadingToast.show()
                loginService.validateTwoFactorCode(code.toString()) { result ->
                    if (result.isSuccess) {
                        // On success the session starts (user, providers, client records) as after
                        // a direct login, then the caller gets RESULT_OK; on failure the screen
                        // stays open for another try.
                        LoginHelper(this, loginService, messageService, userService, organizationService, userProvider,
                            monitor, whitelabelHelper, gmpStatementsService, resetBaseUrl = false).startNewSession {
                            binding.loadingToast.hide {
                                setResult(RESULT_OK)
                                finish()
                            }
                        }
                    }
                    // A failed result leaves the screen open; the loading toast is hidden first
                    // and the snackbar is shown from its completion callback.
                    result.exceptionOrNull()?.let {
                        binding.loadingToast.hide { displaySnackbar(this, getString(R.string.invalid_code)) }
                    }
                }
            } else {
                displaySnackbar(this, getString(R.string.invalid_code))
            }
        }
        // Resending repeats the whole password login with the stored credentials; only a
        // REQUIRES_SECOND_FACTOR state counts as a new code being sent. Any other state, including
        // a login that no longer asks for a second factor, shows the generic error.
        binding.resendCode.setOnClickListener {
            val username = intent.getStringExtra(USERNAME)
            val password = intent.getStringExtra(PASSWORD)
            // If either credential extra is missing, a code cannot be resent, so the error is
            // shown without showing the loading toast.
            if (username != null && password != null) {
                binding.loadingToast.show()
                LoginHelper(
                    this,
                    loginService,
                    messageService,
                    userService,
                    organizationService,
                    userProvider,
                    monitor,
                    whitelabelHelper,
                    gmpStatementsService
                ).login(username, password
                ) { state ->
                    binding.loadingToast.hide {
                        when(state) {
                            is LoginState.REQUIRES_SECOND_FACTOR -> displaySnackbar(this, getString(R.string.code_resent), SnackbarType.SUCCESS)
                            else -> displaySnackbar(this, getString(R.string.unexpected_error))
                        }
                    }
                }
            } else {
                displaySnackbar(this, getString(R.string.unexpected_error))
            }
        }
        // Closing does not just finish the screen; it logs out through OnCallRequest, which also
        // covers the disabled back button.
        binding.close.setOnClickListener {
            OnCallRequest.logout(this, userProvider)
        }
    }

    override fun onBackPressed() {
        // Disabling back button on two factor
    }
}
