/*
 * Hosts the appointments screen: a Compose header with search, action buttons and tab chips above
 * a ViewPager2 of AppointmentTabFragment pages. On its first composition, the header uses the
 * logged-in user's role to decide which tabs exist and whether booking is offered. It then builds
 * the tab fragments and the adapter, and keeps the selected chip in step with the pager. Search
 * text is debounced and sent to the tabs as a broadcast through the host activity. Booking or
 * creating an appointment launches an activity chosen by role and landing config, and the result
 * reloads the upcoming and pending tabs.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import ca.qualalor.oncallhealthandroid.BroadcastReceiverDelegate
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.appointments.CreateOrEditAppointmentActivity
import ca.qualalor.oncallhealthandroid.appointments.bookAnAppointment.BookAnotherAppointmentSheetFragment
import ca.qualalor.oncallhealthandroid.appointments.bookAnAppointment.BookAnotherAppointmentSheetFragmentDelegate
import ca.qualalor.oncallhealthandroid.appointments.bookAnAppointment.ChooseAProviderActivity
import ca.qualalor.oncallhealthandroid.appointments.bookAnAppointment.viewmodels.ChooseAProviderViewModel
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.TabData
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.databinding.AppointmentsPagerV2Binding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.fragments.OCFragment
import ca.qualalor.oncallhealthandroid.help.OnCallAdaActivity
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking
import ca.qualalor.oncallhealthandroid.helpers.showIf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val BROADCAST_DELAY_MS = 1000L

class AppointmentsPagerFragment : OCFragment(), BookAnotherAppointmentSheetFragmentDelegate {

    /**
     * This is non-null only between onCreateView and onDestroyView.
     */
    private var binding: AppointmentsPagerV2Binding? = null
    /**
     * Registered in onCreate, before the fragment starts, as the activity result API requires. It
     * serves the patient booking flows and reloads the tabs on any result, including a cancel.
     */
    private lateinit var resultHandler: ActivityResultLauncher<Intent>
    /**
     * Serves the non-patient create flow. It shows a snackbar and reloads only when the result is
     * RESULT_OK.
     */
    private lateinit var createAppointmentResultHandler: ActivityResultLauncher<Intent>
    private val userProvider: UserProvider by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()
    private val viewModel: AppointmentsPagerViewModel by viewModel()

    /**
     * Read again from the arguments set by newInstance on every access.
     */
    private val cancelAppointmentId: Int?
        get() {
            return arguments?.getInt("CANCEL_APPOINTMENT_ID")
        }

    companion object {
        /**
         * The key is added only when an id is given, so calling with the default leaves the bundle
         * empty.
         */
        fun newInstance(cancelAppointmentId : Int? = null): AppointmentsPagerFragment {
            val bundle = Bundle().apply {
                if (cancelAppointmentId != null) {
                    putInt("CANCEL_APPOINTMENT_ID", cancelAppointmentId)
                }
            }
            return AppointmentsPagerFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Both fragments are assigned in setUpTabs, which runs from the header's first LaunchedEffect.
     * Calling reloadAppointments or the 0x06 result branch before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var upcomingAppointments: AppointmentTabFragment
    lateinit var pendingAppointments: AppointmentTabFragment;
    /**
     * Set by the host. While it is null, the Messages button does nothing.
     */
    var activityDelegate: AppointmentsPagerFragmentDelegate? = null
    /**
     * Set to null if the host activity does not implement BroadcastReceiverDelegate, and in that
     * case searches are never sent to the tabs.
     */
    var broadcastReceiverDelegate: BroadcastReceiverDelegate? = null
    /**
     * Written during tab setup and read by bookOrCreateAppointment to decide whether to offer the
     * book-another-appointment sheet.
     */
    var hasBookingPage: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resultHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { reloadAppointments() }

        createAppointmentResultHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                displaySnackbar(getString(R.string.appointment_created), SnackbarType.SUCCESS)
                reloadAppointments()
            }
        }

        broadcastReceiverDelegate = requireActivity() as? BroadcastReceiverDelegate
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the activity once the fragment is destroyed.
        broadcastReceiverDelegate = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflate the layout for this fragment
        binding = AppointmentsPagerV2Binding.inflate(layoutInflater)

        // The header also sets up the tabs, so the pager has no adapter until the header's first
        // composition runs its LaunchedEffect.
        binding?.let { setUpHeader(it) }

        return binding?.root
    }

    private fun setUpHeader(binding: AppointmentsPagerV2Binding) {


        binding.header.setContent {
            WhitelabelTheme(whitelabelHelper = whitelabelHelper) {
                val coroutineScope = rememberCoroutineScope()
                // Holds the pending debounce job so that the next keystroke can cancel it.
                val job = remember { mutableStateOf<Job?>(null) }
                // Starts on UPCOMING, which is always the first tab, so it matches pager position
                // 0.
                val selectedTab = remember { mutableStateOf(AppointmentTab.UPCOMING) }
                // Written by the pending tab fragment's badge callback and shown as the Pending
                // chip's badge.
                val pendingCount = remember { mutableIntStateOf(0) }
                val filterText = remember { mutableStateOf("") }
                val showFilter = remember { mutableStateOf(false) }
                // Tabs in the same order as the adapter's pages. The list is empty until setUpTabs
                // fills it, so positions can only be mapped to tabs after that.
                val tabs = remember { mutableStateOf<List<AppointmentTab>>(emptyList()) }

                val uiState by viewModel.uiState.collectAsState()

                // Keyed on Unit, so this runs once when the header content first enters
                // composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    // Providers always get the book or create action. Patients get it only if
                    // there is a booking link or they have previous providers. Any other user gets
                    // none.
                    if (userProvider.getLoggedInUser()?.isProvider() == true) {
                        hasBookingPage = false
                        setUpTabs(binding, pendingCount, tabs = tabs, showBookAppointment = true)
                    } else if (userProvider.getLoggedInUser()?.isPatient() == true) {
                        hasBookingPage = whitelabelHelper.configuration.showBookingLink
                        val showBookAppointment = hasBookingPage ||
                                userProvider.getLandingConfig()?.previousProviderData?.isNotEmpty() == true
                        setUpTabs(binding, pendingCount, tabs = tabs, showBookAppointment = showBookAppointment)
                    } else {
                        hasBookingPage = false
                        setUpTabs(binding, pendingCount, tabs = tabs, showBookAppointment = false)
                    }

                    // Keep the selected tab in sync with the pager and reset the search
                    binding.viewPager2.registerOnPageChangeCallback(object :
                        ViewPager2.OnPageChangeCallback() {
                        // Changing page closes and clears the search box, and maps the position to
                        // a tab through the list the adapter was built from.
                        override fun onPageSelected(position: Int) {
                            showFilter.value = false
                            filterText.value = ""
                            selectedTab.value = tabs.value[position]
                        }
                    })
                }

                val title = getString(R.string.t_appointments)
                val isPatient = userProvider.getLoggedInUser()?.isPatient() == true
                // A null entry hides that button, and listOfNotNull drops nulls below. Search is
                // hidden on Pending, Plus shows only for non-patients, Messages shows only for
                // patients, and Help always shows. For example, a patient on Upcoming gets search,
                // messages and help.
                val headerButtons = listOf(
                    // search
                    if (selectedTab.value == AppointmentTab.PENDING) null else HeaderIconButton(
                        R.drawable.ic_search,
                        false,
                        onClick = { showFilter.value = true }
                    ),

                    // Plus
                    if (isPatient) null else HeaderIconButton(
                        R.drawable.ic_plus,
                        false,
                        onClick = { bookOrCreateAppointment() }
                    ),

                    // Messages
                    if (isPatient) HeaderIconButton(
                        R.drawable.ic_comments,
                        uiState.showMessagesBadge,
                        onClick = { activityDelegate?.goToMessages() }
                    ) else null,

                    // Help
                    HeaderIconButton(
                        R.drawable.ic_question_circle,
                        false,
                        onClick = {
                            val intent = Intent(context, OnCallAdaActivity::class.java)
                            startActivity(intent)
                        }
                    )
                    )

                // Each chip sets the selection at once, then scrolls the pager to that tab's index
                // in tabs. onPageSelected then writes the same value again.
                val upcomingTab = TabData(
                    getString(R.string.upcoming),
                    selected = selectedTab.value == AppointmentTab.UPCOMING,
                    onClick = {
                        selectedTab.value = AppointmentTab.UPCOMING
                        binding.viewPager2.setCurrentItem(tabs.value.indexOf(AppointmentTab.UPCOMING), true)
                    }
                )
                // The badge shows pendingCount, which the pending fragment's callback updates.
                val pendingTab = TabData(
                    getString(R.string.pending),
                    selected = selectedTab.value == AppointmentTab.PENDING,
                    badgeCount = pendingCount.intValue,
                    onClick = {
                        selectedTab.value = AppointmentTab.PENDING
                        binding.viewPager2.setCurrentItem(tabs.value.indexOf(AppointmentTab.PENDING), true)
                    }
                )
                val incompleteTab = TabData(
                    getString(R.string.incomplete),
                    selected = selectedTab.value == AppointmentTab.INCOMPLETE,
                    onClick = {
                        selectedTab.value = AppointmentTab.INCOMPLETE
                        binding.viewPager2.setCurrentItem(tabs.value.indexOf(AppointmentTab.INCOMPLETE), true)
                    }
                )
                val pastTab = TabData(
                    getString(R.string.past),
                    selected = selectedTab.value == AppointmentTab.PAST,
                    onClick = {
                        selectedTab.value = AppointmentTab.PAST
                        binding.viewPager2.setCurrentItem(tabs.value.indexOf(AppointmentTab.PAST), true)
                    }
                )
                // The Pending chip is left out when setUpTabs left out PENDING, so chip order
                // stays the same as page order.
                val headerTabs = listOfNotNull(
                    upcomingTab,
                    if (tabs.value.contains(AppointmentTab.PENDING)) pendingTab else null,
                    incompleteTab,
                    pastTab
                )

                Header(
                    title = title,
                    filterPlaceholderRes = R.string.search_appointments,
                    filterText = filterText.value,
                    iconButtons = listOfNotNull(*headerButtons.toTypedArray()),
                    tabData = headerTabs,
                    onFilterTextChange = {
                        filterText.value = it
                        broadcastSearchToTabFragment(coroutineScope, job, filterText)
                    },
                    showFilter = showFilter.value,
                    onShowFilterChange = {
                        showFilter.value = it
                        filterText.value = ""
                        broadcastSearchToTabFragment(coroutineScope, job, filterText)
                    }
                )
            }
        }
    }

    private fun setUpTabs(
        binding: AppointmentsPagerV2Binding,
        pendingCount: MutableIntState,
        tabs: MutableState<List<AppointmentTab>>,
        showBookAppointment: Boolean,
    ) {
        // Typed as nullable so the conditional below can give null, which the tab fragments
        // receive when booking is not offered.
        val bookAppointmentDelegate: (() -> Unit)? = { bookOrCreateAppointment() }

        val bookAppointmentTabDelegate = if (showBookAppointment) bookAppointmentDelegate else null

        // Only the Upcoming tab receives cancelAppointmentId.
        upcomingAppointments = AppointmentTabFragment.newInstance(
            appointmentTab = AppointmentTab.UPCOMING,
            bookAnAppointmentDelegate = bookAppointmentTabDelegate,
            cancelAppointmentId = cancelAppointmentId
        )

        val badgeUpdateCallback: (badgeNumber: Int) -> Unit = { badgeNumber ->
            pendingCount.intValue = badgeNumber
        }

        // Patients always see pending appointments; others only when a division offers booking
        val hasPendingTab = userProvider.getLoggedInUser()?.isPatient() == true ||
                userProvider.getLoggedInUser()?.memberships?.any { it.division.bookingUri != null } == true

        // Built even when hasPendingTab is false. It is then simply not given to the adapter,
        // though reloadAppointments still calls it.
        pendingAppointments =
            AppointmentTabFragment.newInstance(
                appointmentTab = AppointmentTab.PENDING,
                updateBadgeNumber = badgeUpdateCallback,
                bookAnAppointmentDelegate = bookAppointmentTabDelegate
            )

        val incompleteAppointments = AppointmentTabFragment.newInstance(
            appointmentTab = AppointmentTab.INCOMPLETE,
            bookAnAppointmentDelegate = bookAppointmentTabDelegate,
        )

        val pastAppointments = AppointmentTabFragment.newInstance(
            appointmentTab = AppointmentTab.PAST,
            bookAnAppointmentDelegate = bookAppointmentTabDelegate
        )

        // Must use the same order and the same PENDING filter as the fragment list below, because
        // page positions index into both.
        val newTabs = listOfNotNull(
            AppointmentTab.UPCOMING,
            if (hasPendingTab) AppointmentTab.PENDING else null,
            AppointmentTab.INCOMPLETE,
            AppointmentTab.PAST
        )
        tabs.value = newTabs

        binding.viewPager2.apply {
            // View state saving is off for the pager, so it does not try to restore earlier pages
            // when it is recreated.
            setSaveEnabled(false)
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
            // The adapter is built on the child fragment manager and the view lifecycle, so the
            // pages belong to this fragment's current view.
            adapter = AppointmentsPagerAdapter(
                fragmentList = listOfNotNull(
                    upcomingAppointments,
                    if (hasPendingTab) pendingAppointments else null,
                    incompleteAppointments,
                    pastAppointments,
                ),
                fragmentManager = childFragmentManager,
                lifecycle = viewLifecycleOwner.lifecycle
            )
        }

        // The floating book button is set up only for patients. For other roles its visibility is
        // whatever the layout sets.
        if (userProvider.getLoggedInUser()?.isPatient() == true) {
            binding.bookAppointmentFab.showIf(showBookAppointment)

            binding.bookAppointmentFab.setOnClickListener {
                bookOrCreateAppointment()
            }
        }
    }

    // Debounces the search: only the last query within a second is broadcast to the tabs
    private fun broadcastSearchToTabFragment(
        coroutineScope: CoroutineScope,
        job: MutableState<Job?>,
        filterText: MutableState<String>
    ) {
        // Cancelling the previous job before launching a new one is what makes the debounce work:
        // a job still in its delay never sends.
        job.value?.cancel()
        job.value = coroutineScope.launch {
            delay(1000)
            // filterText is read after the delay, so the latest text is sent. For example, typing
            // "a" then "b" within a second sends one broadcast with "ab".
            val broadcastIntent = Intent("search_appointments")
            broadcastIntent.putExtra("search_query", filterText.value)
            broadcastReceiverDelegate?.sendBroadcast(broadcastIntent)
        }
    }

    /**
     * Records the analytics event first, then chooses a flow. A patient with previous providers
     * and a booking page gets the choice sheet. A patient with previous providers only gets
     * ChooseAProviderActivity in booking mode. Any other patient gets a web view of the whitelabel
     * domain's booking path with auto login. Non-patients open CreateOrEditAppointmentActivity.
     */
    private fun bookOrCreateAppointment() {
        MixpanelTracking.track(
            event = MixpanelEvent.createNewAppointment(MixpanelSource.NewAppointmentSource.APPOINTMENT_LIST)
        )

        if (userProvider.getLoggedInUser()?.isPatient() == true) {
            if (userProvider.getLandingConfig()?.previousProviderData?.isNotEmpty() == true && hasBookingPage) {
                val fragment = BookAnotherAppointmentSheetFragment()
                fragment.delegate = this
                // This fragment is the sheet's delegate, so dismissing the sheet calls didDismiss,
                // which reloads the tabs.
                fragment.show(childFragmentManager, null)
            } else if (userProvider.getLandingConfig()?.previousProviderData?.isNotEmpty() == true) {
                val intent = Intent(context, ChooseAProviderActivity::class.java)
                intent.putExtra(
                    ChooseAProviderViewModel.ViewMode::class.java.simpleName,
                    ChooseAProviderViewModel.ViewMode.BOOK_AN_APPOINTMENT
                )
                resultHandler.launch(intent)
            } else {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(
                    "website_address",
                    whitelabelHelper.configuration.domain + "/booking"
                )
                intent.putExtra("auto_login", true)
                resultHandler.launch(intent)
            }
        } else {
            val i = Intent(context, CreateOrEditAppointmentActivity::class.java)
            createAppointmentResultHandler.launch(i)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Older result path. For request code 0x06 with RESULT_OK, it shows the created snackbar
        // and reloads only Upcoming. Any other code goes to the superclass.
        when (requestCode) {
            0x06 -> {
                if (resultCode == Activity.RESULT_OK) {
                    displaySnackbar(getString(R.string.appointment_created), SnackbarType.SUCCESS)
                    upcomingAppointments.reloadAppointments()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not kept in memory.
        binding = null
    }

    override fun didDismiss() {
        reloadAppointments()
    }

    /**
     * Only Upcoming and Pending are reloaded; the Incomplete and Past tabs are left as they are.
     */
    private fun reloadAppointments() {
        upcomingAppointments.reloadAppointments()
        pendingAppointments.reloadAppointments()
    }

    fun updateBadges() {
        // Does nothing while the fragment is not attached to an activity.
        if (isAdded) {
            viewModel.updateBadges()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the messages badge every time the screen comes back to the foreground.
        updateBadges()
    }
}
