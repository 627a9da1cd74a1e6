/*
 * Runs the app's main screen. onCreate saves any debug environment and resolves the launch link,
 * then waits for the organisation configuration before routing to a reset-password, secure-link or
 * login screen, or restoring the stored session. onActivityResult passes those screens' results on
 * to signIn or showHome. showHome builds the bottom navigation for the user's role, opens the
 * first tab, connects the web socket and registers the push token. Each tab selection goes through
 * showTab. The navigation's visibility marks that sign-in has finished.
 */
package ca.qualalor.oncallhealthandroid

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword.ResetPasswordActivity
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.FormService
import ca.qualalor.oncallhealthandroid.api.GmpStatementsService
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.OnCallRequest
import ca.qualalor.oncallhealthandroid.api.OrganizationService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.api.pushnotifications.NotificationService
import ca.qualalor.oncallhealthandroid.api.pushnotifications.OCFirebaseMessagingService
import ca.qualalor.oncallhealthandroid.api.pushnotifications.PushTokenProvider
import ca.qualalor.oncallhealthandroid.api.websocket.WebSocketService
import ca.qualalor.oncallhealthandroid.appointments.pager.AppointmentsPagerFragment
import ca.qualalor.oncallhealthandroid.appointments.pager.AppointmentsPagerFragmentDelegate
import ca.qualalor.oncallhealthandroid.attachments.forms.FormOnboardingActivity
import ca.qualalor.oncallhealthandroid.components.LoadableActivity
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity
import ca.qualalor.oncallhealthandroid.components.LoadingToast
import ca.qualalor.oncallhealthandroid.databinding.ActivityMainBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.Deeplink
import ca.qualalor.oncallhealthandroid.helpers.DeeplinkHelper
import ca.qualalor.oncallhealthandroid.helpers.InAppUpdater
import ca.qualalor.oncallhealthandroid.helpers.LoginHelper
import ca.qualalor.oncallhealthandroid.helpers.openConfirmWebView
import ca.qualalor.oncallhealthandroid.home.HomeTabFragment
import ca.qualalor.oncallhealthandroid.home.HomeTabFragmentDelegate
import ca.qualalor.oncallhealthandroid.login.LoginActivity
import ca.qualalor.oncallhealthandroid.messaging.ActivityMessageDelegate
import ca.qualalor.oncallhealthandroid.models.SocketMessage
import ca.qualalor.oncallhealthandroid.models.localizedString
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import ca.qualalor.oncallhealthandroid.more.MoreTabFragment
import ca.qualalor.oncallhealthandroid.more.MoreTabFragmentDelegate
import ca.qualalor.oncallhealthandroid.more.resources.ResourcesTabFragment
import ca.qualalor.oncallhealthandroid.myhealth.MyHealthTabFragment
import ca.qualalor.oncallhealthandroid.myhealth.MyHealthTabFragmentDelegate
import ca.qualalor.oncallhealthandroid.ui.login.AlternativeLoginActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: signs the user in (or restores the stored session), then shows the tabs in the
 * bottom navigation. Launch extras "environment" (debuggable builds only), "username" and "password" preset the backend
 * address and the login. Messages and contacts are split views kept in the layout; every other tab is
 * a fragment in mainRender.
 */
class MainActivity : AppCompatActivity(), BroadcastReceiverDelegate, HomeTabFragmentDelegate,
    AppointmentsPagerFragmentDelegate, MoreTabFragmentDelegate, MyHealthTabFragmentDelegate,
    ActivityMessageDelegate, LoadableActivity {

    private val viewModel: MainViewModel by viewModel()
    private val userProvider: UserProvider by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()
    private val loginService: LoginService by inject()
    private val messageService: MessageService by inject()
    private val userService: UserService by inject()
    private val organizationService: OrganizationService by inject()
    private val gmpStatementsService: GmpStatementsService by inject()
    private val appointmentService: AppointmentService by inject()
    private val formService: FormService by inject()
    private val monitor: Monitor by inject()
    private val inAppUpdater: InAppUpdater by inject()
    private val notificationService: NotificationService by inject()
    private val pushTokenProvider: PushTokenProvider by inject()

    private lateinit var binding: ActivityMainBinding
    override lateinit var loadingToast: LoadingToast
    /**
     * Created only in showHome, so it stays null if the activity closes before sign-in ends.
     */
    private var webSocketService: WebSocketService? = null
    /**
     * The two split views are configured the first time they are shown. These flags keep configure
     * from running a second time.
     */
    private var messagesConfigured = false
    private var rosterConfigured = false

    // Live updates (WebSocketService): a new message refreshes the messages badges of the tab bar
    // and of the tab shown; an appointment or form changed by someone else reloads the home or
    // appointments tab while it is in front (the user's own changes reload what they touched, and
    // replacing the tab under them would leave their replies to a detached fragment).
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Whatever fragment is in mainRender. It stays there while a split view is shown,
            // which is why the reload below also checks that mainRender is visible.
            val tab = supportFragmentManager.findFragmentById(R.id.main_render)
            when (intent.getStringExtra(SocketMessage.TYPE)) {
                SocketMessage.MESSAGE_POSTED -> {
                    updateBadges()
                    when (tab) {
                        is HomeTabFragment -> tab.updateBadges()
                        is AppointmentsPagerFragment -> tab.updateBadges()
                        is MoreTabFragment -> tab.updateBadges()
                    }
                }
                // A reload needs all of these: a home or appointments fragment, mainRender
                // visible, the change made by a different user, and the activity resumed. A
                // missing user id reads as 0, and with no signed-in user the comparison is against
                // null; both count as a different user. showTab then builds a fresh fragment for
                // the selected item.
                SocketMessage.APPOINTMENT_CHANGED, SocketMessage.FORM_ASSIGNED ->
                    if ((tab is HomeTabFragment || tab is AppointmentsPagerFragment) && binding.mainRender.visibility == View.VISIBLE &&
                        intent.getIntExtra(SocketMessage.USER_ID, 0) != userProvider.loggedInUser?.id &&
                        lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) showTab(binding.navigation.selectedItemId)
            }
        }
    }

    // Firebase issued a new push token: the backend gets it again.
    private val pushTokenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = registerPushToken()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadingToast = binding.loadingToast
        binding.navigation.inflateMenu(R.menu.navigation)
        // Hidden until showHome. onNewIntent reads this visibility to tell whether sign-in has
        // finished.
        binding.navigation.visibility = View.GONE
        // Every selectedItemId assignment in this class goes through this listener. showTab's
        // return value decides whether the item becomes selected.
        binding.navigation.setOnItemSelectedListener { showTab(it.itemId) }
        // Both receivers stay registered until onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(messageReceiver, IntentFilter(OCFirebaseMessagingService.didReceiveMessageIdentifier))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(pushTokenReceiver, IntentFilter(OCFirebaseMessagingService.didUpdateFcmToken))

        // A launch with an environment (and a user) set, as the development tools do it on debuggable builds.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) intent.getStringExtra(DeeplinkHelper.ENVIRONMENT)?.let {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(getString(R.string.custom_environment), it).apply()
        }
        // Stores any link from the launch intent as the pending deeplink, which start and showHome
        // read later.
        DeeplinkHelper.resolveLink(intent, whitelabelHelper)
        // Nothing is routed until the organisation configuration arrives. The callback may come
        // off the main thread, so start is posted to the UI thread.
        organizationService.getConfigurations { runOnUiThread { start() } }
    }

    private fun start() {
        // A reset-password link is cleared before its screen opens. A secure-login link is left
        // pending while the alternative login screen opens. Anything else goes to signIn.
        when (val deeplink = DeeplinkHelper.getPendingDeeplink()) {
            is Deeplink.ResetPassword -> {
                DeeplinkHelper.clearAllDeeplink()
                // Sign-in follows once the reset screen closes.
                startActivityForResult(Intent(this, ResetPasswordActivity::class.java)
                    .putExtra(ResetPasswordActivity.TOKEN_EXTRA, deeplink.token), RESET_PASSWORD_REQUEST)
            }
            is Deeplink.SecureLoginLink ->
                startActivityForResult(Intent(this, AlternativeLoginActivity::class.java), SECURE_LINK_REQUEST)
            else -> signIn()
        }
    }

    private fun signIn() {
        // Without a stored token, the login screen opens, or the single sign-on screen when the
        // configuration enables it. Any username and password from the launch intent are passed
        // on; missing extras are passed as null.
        if (!OnCallRequest.hasToken(this)) {
            // Organisations with single sign-on start on its screen, which also offers the login screen.
            val login = if (whitelabelHelper.configuration.ssoEnabled) AlternativeLoginActivity::class.java else LoginActivity::class.java
            startActivityForResult(Intent(this, login)
                .putExtra(DeeplinkHelper.USERNAME, intent.getStringExtra(DeeplinkHelper.USERNAME))
                .putExtra(DeeplinkHelper.PASSWORD, intent.getStringExtra(DeeplinkHelper.PASSWORD)), LOGIN_REQUEST)
            return
        }
        binding.loadingToast.show()
        // With a token, the stored session is restarted behind the loading toast. If that fails,
        // the user is logged out without restarting the app and signIn runs again.
        LoginHelper(this, loginService, messageService, userService, organizationService, userProvider, monitor,
            whitelabelHelper, gmpStatementsService).startNewSession { success ->
            runOnUiThread {
                binding.loadingToast.hide()
                if (success) {
                    showHome()
                } else {
                    OnCallRequest.logout(this, userProvider, restartApp = false) { signIn() }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A closed reset screen, or a secure link that did not sign in, leads to the sign-in screen.
        if (requestCode == RESET_PASSWORD_REQUEST || requestCode == SECURE_LINK_REQUEST && resultCode == RESULT_CANCELED) return signIn()
        // Only the login and secure-link screens return a sign-in result; other request codes are
        // ignored here.
        if (requestCode != LOGIN_REQUEST && requestCode != SECURE_LINK_REQUEST) return
        when (resultCode) {
            RESULT_OK -> showHome()
            // Opens home on the appointments tab for that appointment. A missing extra gives id 0,
            // and missing data gives null, which means the normal home tab.
            CANCEL_APPOINTMENT_RESULT -> showHome(data?.getIntExtra("CANCEL_APPOINTMENT_ID", 0))
            else -> finish()
        }
    }

    private fun showHome(cancelAppointmentId: Int? = null) {
        val menu = binding.navigation.menu
        // Role tabs are added at order 4: contacts for providers, and my health for patients who
        // have client records.
        if (viewModel.isProvider) {
            menu.add(Menu.NONE, R.id.navigation_contacts, 4, R.string.navigation_contacts).setIcon(R.drawable.ic_navigation_contacts)
        }
        if (viewModel.isPatient && viewModel.hasClientRecords) {
            menu.add(Menu.NONE, R.id.navigation_my_health, 4, R.string.navigation_my_health).setIcon(R.drawable.ic_navigation_my_health)
        }
        binding.navigation.visibility = View.VISIBLE
        // The resources tab is fetched in the background and may appear after the rest of the
        // menu.
        setUpResourcesTab()
        // The organisation's app tutorial (for patients) opens by itself on the first start.
        val tutorial = getSharedPreferences("Tutorial", MODE_PRIVATE)
        // A null configuration value counts as enabled; only false turns the tutorial off. The
        // "shown" flag is written before the tutorial starts, so it opens only once.
        if (viewModel.isPatient && whitelabelHelper.configuration.showMobileAppTutorial != false && !tutorial.getBoolean("shown", false)) {
            tutorial.edit().putBoolean("shown", true).apply()
            startActivity(Intent(this, ComposeTutorialActivity::class.java))
        }
        if (viewModel.isPatient) FormOnboardingActivity.startIfFormsAwait(this, formService)

        if (cancelAppointmentId != null) {
            // Selecting appointments makes showTab show a plain appointments fragment. The next
            // line replaces it with one that carries the appointment to cancel.
            binding.navigation.selectedItemId = R.id.navigation_appointments
            showFragment(AppointmentsPagerFragment.newInstance(cancelAppointmentId))
        } else {
            binding.navigation.selectedItemId = R.id.navigation_home
        }

        // The web socket, the badges and the push token start only once sign-in has finished.
        webSocketService = WebSocketService(this, whitelabelHelper).also { it.connect() }
        updateBadges()
        registerPushToken()
        (DeeplinkHelper.getPendingDeeplink() as? Deeplink.ConfirmAppointment)?.let {
            openConfirmWebView(it.confirmUri, loginService, whitelabelHelper)
        }
        DeeplinkHelper.openDeeplink(this, appointmentService, loginService, whitelabelHelper)
    }

    // Push notifications reach the signed-in user's profile on this device's token.
    private fun registerPushToken() = pushTokenProvider.fetchToken { token ->
        userProvider.loggedInUser?.profile?.id?.let { notificationService.updatePushNotificationToken(it, token) {} }
    }

    private fun setUpResourcesTab() {
        val tab = whitelabelHelper.configuration.customContentTab
        val organizationId = whitelabelHelper.organizationId
        // Without a custom content tab or an organisation id, no resources tab is offered.
        if (tab == null || organizationId.isNullOrEmpty()) return
        viewModel.fetchExternalResources(organizationId) { resources ->
            runOnUiThread {
                // Added only when resources exist and the item is not already in the menu, so
                // repeated calls never add it twice. A missing localized title gives an empty
                // label.
                if (resources.isNotEmpty() && binding.navigation.menu.findItem(R.id.navigation_resources) == null) {
                    binding.navigation.menu.add(Menu.NONE, R.id.navigation_resources, 7, tab.localizedString ?: "")
                        .setIcon(R.drawable.ic_navigation_resources)
                }
            }
        }
    }

    private fun showTab(itemId: Int): Boolean {
        // All three containers are hidden first, and each branch shows the one it needs.
        binding.mainRender.visibility = View.GONE
        binding.messageSplitViewRender.visibility = View.GONE
        binding.rosterSplitViewRender.visibility = View.GONE
        when (itemId) {
            R.id.navigation_home -> showFragment(HomeTabFragment().also { it.delegate = this })
            R.id.navigation_appointments -> showFragment(AppointmentsPagerFragment.newInstance())
            R.id.navigation_messages -> {
                // A split view is configured the first time it is shown and only toggled
                // afterwards.
                if (!messagesConfigured) {
                    binding.messageSplitViewRender.configure(this, userProvider)
                    messagesConfigured = true
                }
                binding.messageSplitViewRender.visibility = View.VISIBLE
            }
            R.id.navigation_contacts -> {
                if (!rosterConfigured) {
                    binding.rosterSplitViewRender.configure(this)
                    rosterConfigured = true
                }
                binding.rosterSplitViewRender.visibility = View.VISIBLE
            }
            R.id.navigation_my_health -> showFragment(MyHealthTabFragment().also { it.delegate = this })
            R.id.navigation_more -> showFragment(MoreTabFragment().also { it.delegate = this })
            R.id.navigation_resources -> {
                // Without an organisation id the item is not selected. Otherwise the list is
                // fetched again on each selection, and the fragment appears when it arrives; a
                // failed fetch never calls back, so mainRender stays hidden.
                val organizationId = whitelabelHelper.organizationId ?: return false
                val title = binding.navigation.menu.findItem(itemId).title.toString()
                viewModel.fetchExternalResources(organizationId) { resources ->
                    runOnUiThread { showFragment(ResourcesTabFragment.newInstance(title, ArrayList(resources))) }
                }
            }
            else -> return false
        }
        // Both badges are refreshed on every tab switch.
        updateBadges()
        return true
    }

    private fun showFragment(fragment: Fragment) {
        binding.mainRender.visibility = View.VISIBLE
        // Allows state loss because this also runs from network callbacks posted to the UI thread.
        // Those can arrive after the state is saved, when commit() would throw.
        supportFragmentManager.beginTransaction().replace(R.id.main_render, fragment).commitAllowingStateLoss()
    }

    private fun updateBadges() {
        // Each badge is shown or removed on the UI thread when its value arrives. The billing
        // badge only ever gets a value for patients.
        viewModel.updateMessagesBadge { runOnUiThread { setBadge(R.id.navigation_messages, it) } }
        viewModel.updateBillingBadge { runOnUiThread { setBadge(R.id.navigation_more, it) } }
    }

    private fun setBadge(itemId: Int, show: Boolean) {
        if (show) binding.navigation.getOrCreateBadge(itemId) else binding.navigation.removeBadge(itemId)
    }

    // singleTask: links and push taps that arrive while the app runs come here.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        DeeplinkHelper.resolveLink(intent, whitelabelHelper)
        // Before sign-in finishes, the link stays pending and showHome opens it later.
        if (binding.navigation.visibility == View.VISIBLE) {
            DeeplinkHelper.openDeeplink(this, appointmentService, loginService, whitelabelHelper)
        }
    }

    override fun onResume() {
        super.onResume()
        inAppUpdater.checkForPendingUpdate(this)
    }

    override fun onDestroy() {
        // Null, and skipped, when sign-in never reached showHome.
        webSocketService?.close()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushTokenReceiver)
        super.onDestroy()
    }

    override fun onViewAllAppointments() {
        // Setting selectedItemId runs the item-selected listener, so these delegate calls switch
        // tabs through showTab.
        binding.navigation.selectedItemId = R.id.navigation_appointments
    }

    override fun goToMessages() {
        binding.navigation.selectedItemId = R.id.navigation_messages
    }

    override fun goBackFromMessages() {
        binding.navigation.selectedItemId = R.id.navigation_home
    }

    override fun setHasNoUnreadMessages() = setBadge(R.id.navigation_messages, false)

    override fun setHasUnreadDocuments(hasUnreadDocuments: Boolean) =
        setBadge(R.id.navigation_my_health, hasUnreadDocuments)

    companion object {
        // Request codes that onActivityResult tells apart. 14 is the result code the login and
        // secure-link screens return together with CANCEL_APPOINTMENT_ID.
        private const val LOGIN_REQUEST = 1
        private const val RESET_PASSWORD_REQUEST = 2
        private const val SECURE_LINK_REQUEST = 3
        private const val CANCEL_APPOINTMENT_RESULT = 14
    }
}
