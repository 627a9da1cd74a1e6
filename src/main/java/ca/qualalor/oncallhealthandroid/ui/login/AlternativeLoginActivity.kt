/*
 * Runs the login screen, which offers three routes: single sign-on through an AppAuth
 * authorization request, username and password through LoginActivity, and a secure login link
 * taken from a pending deeplink. onCreate picks the first visible Screen and may log in right away
 * from intent extras. It then either checks a stored token with LoginHelper.startNewSession or
 * goes straight to secure-link login. Results reach the caller through setResult before finish,
 * and the SSO and LoginActivity results come back through onActivityResult. The current screen
 * decides what back does, and timer and authService are released on back, on the SSO result and in
 * onDestroy.
 */
package ca.qualalor.oncallhealthandroid.ui.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.GmpStatementsService
import ca.qualalor.oncallhealthandroid.api.LoginAPI
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.OnCallRequest
import ca.qualalor.oncallhealthandroid.api.OrganizationService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.components.ActivityResultCodes
import ca.qualalor.oncallhealthandroid.databinding.ActivityLoginBinding
import ca.qualalor.oncallhealthandroid.environment.Country
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.Deeplink
import ca.qualalor.oncallhealthandroid.helpers.DeeplinkHelper
import ca.qualalor.oncallhealthandroid.helpers.EmailUtils
import ca.qualalor.oncallhealthandroid.helpers.LoginHelper
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.hideKeyboard
import ca.qualalor.oncallhealthandroid.helpers.showIf
import ca.qualalor.oncallhealthandroid.login.LoginActivity
import ca.qualalor.oncallhealthandroid.models.login.LoginState
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class AlternativeLoginActivity: OCActivity(), LoginSecureLinkErrorViewDelegate {
    /**
     * Assigned at the start of onCreate; every other method touches the views through it, so none
     * may run before onCreate.
     */
    lateinit var binding: ActivityLoginBinding

    /**
     * The running resend countdown; it is cancelled on back from SECURE_LINK and in onDestroy.
     */
    private var timer: CountDownTimer? = null
    /**
     * Stays empty unless the EMAIL extra is present; it is the address both shown in the "sent to"
     * text and passed to sendSecureLink.
     */
    private var email: String = ""

    /**
     * Which of the three content views is visible; it is changed only through showScreen.
     */
    enum class Screen {
        SSO,
        SECURE_LINK,
        SECURE_LINK_ERROR
    }

    /**
     * Read by onBackPressed; both branches of onCreate call showScreen, so it is set before back
     * can be pressed.
     */
    private lateinit var screen: Screen

    /**
     * Each service is resolved from the Koin scope on first use, and the same instances are handed
     * to every LoginHelper built in this class.
     */
    private val loginService: LoginService by lazy { getKoinScope().get() }
    private val messageService: MessageService by lazy { getKoinScope().get() }
    private val userService: UserService by lazy { getKoinScope().get() }
    private val organizationService: OrganizationService by lazy { getKoinScope().get() }
    private val userProvider: UserProvider by lazy { getKoinScope().get() }
    private val gmpStatementsService: GmpStatementsService by lazy { getKoinScope().get() }
    private val monitor: Monitor by lazy { getKoinScope().get() }
    private val whitelabelHelper: WhitelabelHelper by lazy { getKoinScope().get() }

    /**
     * One AppAuth service per SSO attempt; an older one is disposed before a new one is made, and
     * it is released when the SSO result arrives or the activity is destroyed.
     */
    private var authService: AuthorizationService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.getStringExtra(EMAIL)?.let {
            email = it
        }

        // A whitelabel bitmap takes priority; the bundled drawable is loaded only when there is no
        // bitmap and no organization id for either CA or US, otherwise the layout's own logo
        // stays.
        whitelabelHelper.configuration.logoBitmap?.let {
            binding.logo.setImageBitmap(it)
        } ?: run {
            if (!whitelabelHelper.hasOrganizationId(Country.CA) && !whitelabelHelper.hasOrganizationId(Country.US)) {
                // show default logo
                binding.logo.setImageURI(Uri.parse("android.resource://$packageName/drawable/logo"))
            }
        }

        setUpSingleSignOnScreen(binding = binding)
        setUpSecureLoginLinkSentScreen(binding = binding)

        binding.secureLinkErrorView.delegate = this

        // These steps run before the token check below, which can still switch the screen once its
        // async work finishes.
        if (intent.getBooleanExtra(START_SLL, false)) {
            showScreen(Screen.SECURE_LINK)
            startSecureLinkTimer()
        } else {
            showScreen(Screen.SSO)
        }

        // Both extras must be non-empty; a single one is ignored.
        val username: String? = intent?.getStringExtra("username")
        val password: String? = intent?.getStringExtra("password")
        if (!username.isNullOrEmpty() && !password.isNullOrEmpty()) {
            // Automatically log in if a username and password were passed in
            login(username, password)
        }

        binding.backButtonLayout.setOnClickListener {
            onBackPressed()
        }

        // post defers the work until the toast view has been attached, so show and hide act on a
        // laid-out view.
        if (OnCallRequest.hasToken(this)) {
            // A token is stored: check whether its session is still valid,
            // if not, start the secure login link flow
            binding.loadingToast.post {
                binding.loadingToast.show()

                // When accepted, a session already exists, so the AlreadyLoggedIn error screen
                // lets the user either keep it or switch to the link's account; the email falls
                // back to an empty string when no user is loaded.
                LoginHelper(context = this, loginService, messageService, userService, organizationService, userProvider, monitor, whitelabelHelper, gmpStatementsService).startNewSession(callback = { accepted ->
                    if (accepted) {
                        // A user is already logged in, let them choose how to proceed
                        binding.loadingToast.hide {
                            showScreen(Screen.SECURE_LINK_ERROR)
                            binding.secureLinkErrorView.configure(
                                error = LoginAPI.SecureLoginLinkError.AlreadyLoggedIn(userProvider.loggedInUser?.email ?: "")
                            )
                        }
                    } else {
                        // The session could not be started, try the secure login link instead
                        binding.loadingToast.hide {
                            loginUsingSecureLoginLink()
                        }
                    }
                })
            }
        } else {
            // Without a token this goes straight to the link flow, which does nothing when no
            // SecureLoginLink deeplink is pending.
            loginUsingSecureLoginLink()
        }
    }

    private fun setUpSingleSignOnScreen(binding: ActivityLoginBinding) {
        binding.ssoView.textDivider.title.setText(R.string.or)
        // The RESULT_OK from LoginActivity is passed on to this activity's caller in
        // onActivityResult under ActivityCodes.LOGIN.
        binding.ssoView.loginWithUsername.setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    LoginActivity::class.java
                ), ActivityCodes.LOGIN
            )
        }
        binding.ssoView.continueButton.setButtonOnClickListener {
            binding.loadingToast.show()
            // The backend supplies the authorization URL plus client id, response type, identity
            // provider and state used to build the AppAuth request below.
            loginService.getSsoLoginUrl() { result ->
                if (result.isSuccess) {
                    val response = result.getOrThrow()

                    // Only the authorization endpoint matters for the request intent; the code is
                    // later exchanged through loginService.getTokenFromSso, not through AppAuth's
                    // token endpoint.
                    val serviceConfiguration = AuthorizationServiceConfiguration(
                        Uri.parse(response.url),
                        Uri.parse("/sso/api-login")
                    )
                    val authBuilder = AuthorizationRequest.Builder(
                        serviceConfiguration,
                        response.parameters.clientId,
                        response.parameters.responseType,
                        Uri.parse("oncallmobile://sso/login")
                    )

                    // Sent as an extra query parameter so the authorization server goes straight
                    // to the chosen identity provider.
                    val parameters = HashMap<String, String>()
                    parameters["identity_provider"] = response.parameters.identityProvider

                    authBuilder.setAdditionalParameters(parameters)
                    // The backend's state is returned in the AuthorizationResponse and sent back
                    // with the code to getTokenFromSso; passing null to setCodeVerifier drops
                    // PKCE, so no code challenge is sent.
                    authBuilder.setState(response.parameters.state)
                    authBuilder.setPrompt("login")
                    authBuilder.setCodeVerifier(null)

                    // Disposing first keeps only one AuthorizationService alive when the button is
                    // tapped more than once.
                    authService?.dispose()
                    authService = AuthorizationService(this)

                    // The browser intent is started only after the toast is hidden, so the toast
                    // never stays up behind the SSO page.
                    binding.loadingToast.hide {
                        authService?.let { service ->
                            val authIntent = service.getAuthorizationRequestIntent(authBuilder.build())
                            startActivityForResult(authIntent, ActivityCodes.SSO_LOGIN)
                        }
                    }
                }

                // Result is either success or failure, so exactly one of the two branches runs.
                if (result.isFailure) {
                    binding.loadingToast.hide {
                        displaySnackbar(
                            this,
                            getString(R.string.unexpected_error)
                        )
                    }
                }
            }
        }
    }

    private fun setUpSecureLoginLinkSentScreen(binding: ActivityLoginBinding) {
        binding.secureLinkView.openEmailButton.setButtonOnClickListener {
            // onFailed covers the case where no email app can be opened.
            EmailUtils.openEmailApp(this, onFailed = {
                displaySnackbar(this@AlternativeLoginActivity, getString(R.string.unexpected_error))
            })
        }
        binding.secureLinkView.resendSecureLinkLayout.setOnClickListener {
            hideKeyboard()

            // On success the countdown restarts; the resend row stays unclickable until the
            // previous countdown's onFinish, so this path cannot start a second timer while one is
            // running.
            this.sendSecureLink { sent ->
                if (sent) {
                    this.startSecureLinkTimer()
                } else {
                    displaySnackbar(
                        this,
                        getString(R.string.unexpected_error)
                    )
                }
            }
        }
    }

    /**
     * Example: SECURE_LINK_ERROR gives a wrap-content top section, a visible back button, a hidden
     * logo and only the error view shown; SSO collapses the top section to height 0 and hides the
     * back button.
     */
    fun showScreen(screen: Screen) {
        this.screen = screen
        binding.topSection.layoutParams.height = if (listOf(Screen.SSO).contains(screen)) 0 else -2 // WRAP_CONTENT
        binding.backButtonLayout.showIf(listOf(Screen.SECURE_LINK, Screen.SECURE_LINK_ERROR).contains(screen))
        binding.logo.showIf(screen == Screen.SSO)
        binding.ssoView.root.showIf(screen == Screen.SSO)
        binding.secureLinkView.root.showIf(screen == Screen.SECURE_LINK)
        binding.secureLinkErrorView.showIf(screen == Screen.SECURE_LINK_ERROR)
    }

    /**
     * LOGGED_IN first sets RESULT_OK, then replaces it with CANCEL_APPOINTMENT_DEEPLINK carrying
     * the id when the pending deeplink is a secure login link with an appointment id; the deeplink
     * itself is not cleared here.
     */
    private fun login(email: String, password: String) {
        LoginHelper(context = this, loginService, messageService, userService, organizationService, userProvider, monitor, whitelabelHelper, gmpStatementsService).apply {
            this.login(email, password, callback = { loginState ->
                binding.loadingToast.hide {
                    when (loginState) {
                        is LoginState.LOGGED_IN -> {
                            setResult(Activity.RESULT_OK)
                            (DeeplinkHelper.getPendingDeeplink() as? Deeplink.SecureLoginLink)?.let { deeplink ->
                                deeplink.appointmentId?.let { appointmentId ->
                                    val intent = Intent()
                                    intent.putExtra("CANCEL_APPOINTMENT_ID", appointmentId)
                                    setResult(ActivityResultCodes.CANCEL_APPOINTMENT_DEEPLINK, intent)
                                }
                            }
                            finish()
                        }
                        is LoginState.FAILED_TO_LOGIN -> {
                            displaySnackbar(this@AlternativeLoginActivity, getString(R.string.error_invalid_username_password), type = SnackbarType.ERROR)
                        }
                        else -> {
                            // Any other state is reported to the monitor as an
                            // IllegalStateException, and the user only sees a generic message.
                            monitor.notify(
                                IllegalStateException("Unexpected login state: $loginState")
                            )
                            displaySnackbar(this@AlternativeLoginActivity, getString(R.string.something_went_wrong), type = SnackbarType.ERROR)
                        }
                    }
                }
            })
        }
    }

    /**
     * Runs only for a pending SecureLoginLink deeplink: it logs out any current session, then
     * exchanges the link's host and token through LoginHelper. This is why the AlreadyLoggedIn
     * primary button can call it again, since that path has not yet cleared the deeplink.
     */
    fun loginUsingSecureLoginLink() {
        (DeeplinkHelper.getPendingDeeplink() as? Deeplink.SecureLoginLink)?.let { deeplink ->
            binding.loadingToast.post {
                // First, log out of any existing session
                OnCallRequest.logout(this, userProvider, false) {
                    binding.loadingToast.show()

                    LoginHelper(
                        context = this@AlternativeLoginActivity,
                        loginService,
                        messageService,
                        userService,
                        organizationService,
                        userProvider,
                        monitor,
                        whitelabelHelper,
                        gmpStatementsService
                    ).loginUsingSecureLoginLink(
                        host = deeplink.host,
                        token = deeplink.token,
                        completion = { error ->
                            binding.loadingToast.hide {
                                // Save deeplink data
                                deeplink.formId?.let { formId ->
                                    DeeplinkHelper.setFormDeeplink(formId)
                                }

                                // Form and confirm deeplinks are stored before the pending link is
                                // cleared, so they survive the clear whether or not authentication
                                // succeeded.
                                deeplink.confirmUri?.let { confirmUri ->
                                    DeeplinkHelper.setConfirmDeeplink(confirmUri)
                                }

                                // The cancel-appointment result is set before the outcome is
                                // known, so it is also the result if the user later leaves the
                                // error screen.
                                deeplink.appointmentId?.let { appointmentId ->
                                    val intent = Intent()
                                    intent.putExtra("CANCEL_APPOINTMENT_ID", appointmentId)
                                    setResult(ActivityResultCodes.CANCEL_APPOINTMENT_DEEPLINK, intent)
                                }

                                // Then, clear pending deeplink
                                DeeplinkHelper.clearSecureLoginDeeplink()

                                // If we couldn't authenticate successfully, show error screen
                                error?.let { secureLinkError ->
                                    this.showScreen(Screen.SECURE_LINK_ERROR)
                                    // Once the deeplink has been cleared above, a later call to
                                    // loginUsingSecureLoginLink finds nothing pending and does
                                    // nothing.
                                    binding.secureLinkErrorView.configure(error = secureLinkError)
                                } ?: run {
                                    // Finish login flow if successfully logged in (a cancel
                                    // follow-up keeps its result 14)
                                    if (deeplink.appointmentId == null) setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * completion runs inside the hide callback, so callers act only after the toast is gone.
     */
    private fun sendSecureLink(completion: (Boolean) -> Unit) {
        binding.loadingToast.show()
        userService.sendSecureLink(email) { sent ->
            binding.loadingToast.hide {
                completion(sent)
            }
        }
    }

    /**
     * Resets the sent-link UI for a 30-second countdown with one-second ticks, and disables resend
     * until it ends.
     */
    fun startSecureLinkTimer() {
        binding.secureLinkView.sentEmailTo.text = String.format(getString(R.string.sent_email_to), email)
        binding.secureLinkView.progressBarLabel.text = 30.toString()
        binding.secureLinkView.progressBar.progress = 0f
        binding.secureLinkView.progressBarLayout.visibility = View.VISIBLE
        binding.secureLinkView.resendSecureLinkLayout.isClickable = false
        binding.secureLinkView.resendTextView.setTextColor(ContextCompat.getColor(this, R.color.colorGray))

        binding.secureLinkView.animationView.progress = 0f
        binding.secureLinkView.animationView.playAnimation()

        timer = object: CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick adds 1 and the label shows the rest, so after 12 ticks the progress is
                // 12 and the label reads 18.
                binding.secureLinkView.progressBar.progress += 1
                binding.secureLinkView.progressBarLabel.text = (30f - binding.secureLinkView.progressBar.progress).toInt().toString()
            }

            // Hides the progress UI and turns the resend text from gray to the primary color as it
            // becomes clickable again.
            override fun onFinish() {
                binding.secureLinkView.progressBarLayout.visibility = View.GONE
                binding.secureLinkView.resendTextView.setTextColor(ContextCompat.getColor(this@AlternativeLoginActivity, R.color.colorPrimary))
                binding.secureLinkView.resendSecureLinkLayout.isClickable = true
            }
        }.start()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ActivityCodes.SSO_LOGIN -> {
                // The service is released on every SSO result, whether it succeeded, failed or was
                // cancelled.
                authService?.dispose()
                authService = null

                // We have a response from the AppAuth (either success or error)
                val response = AuthorizationResponse.fromIntent(data!!)
                // Both the code and the state are needed for getTokenFromSso; without either, the
                // result is treated as an error below.
                if (response?.authorizationCode != null && response.state != null) {
                    binding.loadingToast.show()

                    loginService.getTokenFromSso(response.authorizationCode!!, response.state!!) { result ->
                        if (result.isSuccess) {
                            // The session starts (user, providers, client records) as after a
                            // direct login.
                            LoginHelper(context = this, loginService, messageService, userService, organizationService, userProvider, monitor,
                                whitelabelHelper, gmpStatementsService, resetBaseUrl = false).startNewSession { accepted ->
                                binding.loadingToast.hide {
                                    if (accepted) {
                                        setResult(Activity.RESULT_OK)
                                        finish()
                                    } else {
                                        displaySnackbar(
                                            this,
                                            getString(R.string.unexpected_error)
                                        )
                                    }
                                }
                            }
                        }

                        if (result.isFailure) {
                            binding.loadingToast.hide {
                                displaySnackbar(
                                    this,
                                    getString(R.string.unexpected_error)
                                )
                            }
                        }
                    }
                } else {
                    // Only error to be handled here is code 1, when the user cancels the flow
                    val exception = AuthorizationException.fromIntent(data)
                    // A user-cancelled flow returns quietly and leaves the SSO screen as it was.
                    if (exception != null && exception.code == 1) {
                        return
                    }

                    displaySnackbar(
                        this@AlternativeLoginActivity,
                        getString(R.string.unexpected_error)
                    )
                }
            }
            ActivityCodes.LOGIN -> {
                // Any other result from LoginActivity leaves this screen open so another route can
                // be tried.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        // While the toast is visible, back is swallowed, so an in-flight request's callback always
        // finds the activity alive.
        if (binding.loadingToast.visibility == View.VISIBLE) {
            // Can't cancel flow while loading
            return
        }

        when (screen) {
            Screen.SECURE_LINK -> {
                // Cancelling SLL flow, should also reset timer
                timer?.cancel()
                timer = null
            }
            // Leaving the error screen drops the pending link and stores a null token, so the
            // rejected link is not retried.
            Screen.SECURE_LINK_ERROR -> {
                DeeplinkHelper.clearSecureLoginDeeplink()
                OnCallRequest.saveTokenToKeychain(applicationContext, null)
            }
            else -> {}
        }
        // Every screen that back does not swallow ends in finish, with whatever result was last
        // set.
        finish()
    }

    override fun onDestroy() {
        // Cancelling here stops onTick from writing to views after the activity is gone.
        timer?.cancel()
        timer = null
        authService?.dispose()
        authService = null
        super.onDestroy()
    }

    /**
     * For AlreadyLoggedIn the primary button continues with the link, logging out the current
     * session first; any other error drops the link and closes the screen.
     */
    override fun didTapPrimaryButton(errorType: LoginAPI.SecureLoginLinkError) {
        when (errorType) {
            is LoginAPI.SecureLoginLinkError.AlreadyLoggedIn -> {
                loginUsingSecureLoginLink()
            }
            else -> {
                DeeplinkHelper.clearSecureLoginDeeplink()
                finish()
            }
        }
    }

    /**
     * For AlreadyLoggedIn the secondary button keeps the existing session and reports RESULT_OK;
     * other errors close the screen without clearing the pending link.
     */
    override fun didTapSecondaryButton(errorType: LoginAPI.SecureLoginLinkError) {
        when (errorType) {
            is LoginAPI.SecureLoginLinkError.AlreadyLoggedIn -> {
                DeeplinkHelper.clearSecureLoginDeeplink()
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> {
                finish()
            }
        }
    }

    companion object {
        /**
         * Intent extra keys read in onCreate: EMAIL fills the address for the secure link,
         * START_SLL opens the sent-link screen with its countdown.
         */
        const val EMAIL = "email"
        const val START_SLL = "start_sll"
    }
}
