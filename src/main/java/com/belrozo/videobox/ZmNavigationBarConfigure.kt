/*
 * Builds the activity's navigation bar and connects it to tab tracking, the AIC button and the
 * view model. configure() creates a ZmNavigationSupervisor from a GlobalConfigFactory, then
 * registers each tab through a configureX helper. Each tab is keyed by a unique id string, and
 * most helpers skip their tab when ServiceBridge has no matching service. After the tabs,
 * configure() attaches the shown and selection listeners, registers the AIC config callback and
 * migrates the supervisor into the activity-scoped ZmNavigationViewModel. release() undoes the AIC
 * and survivability registrations, so it belongs after configure(); saveState() and restoreState()
 * pass Bundles straight to the view model.
 */
package com.belrozo.videobox

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.billing.BillingHelper
import com.belrozo.videobox.billing.SubscriptionActivity
import com.belrozo.videobox.fragment.profile.ZmSettingsV2Fragment
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.survivability.SurvivabilityMgr
import com.belrozo.videobox.utils.meeting.MeetingTabHelper
import us.zoom.aicplus.pt.mgr.AicPtManager
import us.zoom.android.navigation.ItemSelectionListener
import us.zoom.android.navigation.NavigationLogger
import us.zoom.android.navigation.ZmNavigationUserData
import us.zoom.android.navigation.PackedSegmentId
import us.zoom.android.navigation.UserPreferencesProvider
import us.zoom.android.navigation.ZmNavigationLogger
import us.zoom.android.navigation.ZmNavigationSelectionListener
import us.zoom.android.navigation.ZmNavigationSupervisor
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.core.ServiceLocator
import us.zoom.business.tab.TabPageCallback
import us.zoom.business.tab.TabReselectedEvent
import us.zoom.core.helper.Logger2
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.storage.ZmSharePreferenceHelper
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.module.api.bridge.aic.AicConfigCallback
import us.zoom.module.api.bridge.aic.AicUIContextAdapter
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.module.api.cci.IZCCIService
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.module.api.zapp.IZmPTZappService
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService
import us.zoom.module.api.zcalendar.IZCalendarService
import us.zoom.module.api.zmail.IZMailService
import us.zoom.module.api.zoomdocs.IPtZoomDocsService
import us.zoom.module.api.zoomnotes.IPtZoomNotesService
import us.zoom.module.api.zoomtasks.IZoomTasksService
import us.zoom.module.api.zra.IZRAService
import us.zoom.prism.coachmark.ZMPrismCoachMark
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.uicommon.track.PageTrackable
import us.zoom.videomeetings.R
import us.zoom.zmsg.ptapp.ZoomLogEventTracking

/**
 * Wraps one IMActivity. The view model is looked up with ViewModelProvider(activity), so every
 * configurator built for the same activity instance shares one ZmNavigationViewModel.
 */
class ZmNavigationBarConfigure(private val activity: IMActivity) {

    /**
     * Location code of the tab being left. onUnselected writes it and trackTabLocation reads it as
     * the "from" value. It stays 0 until a TabPageCallback fragment is unselected, and it keeps
     * its old value when the unselected fragment is not a TabPageCallback.
     */
    private var lastSelectedLoc = 0

    /**
     * Kept in a field so that release() can unregister the same instance that configure()
     * registered. When the AIC config changes, it asks the current context's top bar to recheck
     * whether the AIC button is visible.
     */
    private val aicConfigCallback = AicConfigCallback {
        viewModel.currentContext?.topBarController?.notifyAicButtonVisibilityChanged()
    }

    /**
     * Lazy, so the ViewModelProvider lookup happens on first use and not while the configurator is
     * being constructed.
     */
    val viewModel by lazy {
        ViewModelProvider(activity).get(ZmNavigationViewModel::class.java)
    }

    /**
     * Set only when configureSurvivability finds the calendar service. It stays null otherwise,
     * and release() then has nothing to remove.
     */
    private var survivabilityListener: SurvivabilityMgr.DisasterModeListener? = null

    companion object {

        private const val COACH_MARK_COUNT_KEY = "coach_mark_showing_count"

        /**
         * Read once, when the companion object is initialized, and never re-read in the same
         * process. coachMarkShown starts true only when more than one earlier showing is stored.
         */
        private val initialCoachMarkCount = PreferenceUtil.readIntValue(COACH_MARK_COUNT_KEY, 0)
        private var coachMarkShown = initialCoachMarkCount > 1

        private const val TAG = "ZmNavigationBarConfigure"
    }

    fun getActivity() = activity

    /**
     * Reads the global SurvivabilityMgr state on every call and caches nothing.
     */
    fun isDisasterMode(): Boolean {
        return SurvivabilityMgr.isDisasterMode()
    }

    /**
     * Order matters here: PackedSegmentId.reset() must run before any group is opened, so sort ids
     * start fresh on each call, and every tab must be added to the supervisor before
     * migrateSupervisor hands it to the view model.
     */
    fun configure() {
        val navigationSupervisor = ZmNavigationSupervisor(
            activity,
            GlobalConfigFactory(
                UserPreferencesProvider { prefName ->
                    val sp: SharedPreferences? = ZmSharePreferenceHelper.getSharedPreferences(prefName)
                    sp ?: activity.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                },
                com.belrozo.videobox.UserProfileProvider(),
                ItemSelectionListener { uniqueId ->
                    if (uniqueId == "settings") {
                        ZmSettingsV2Fragment.showActivity(activity)
                    }
                },
                com.belrozo.videobox.StatusBarColorListener(this),
                this
            )
        )

        // Pushes the profile only when the sign service, its login app and the web sign-on flag
        // are all present and true; a null at any step skips updateUserProfile.
        val imSvc = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        if (imSvc?.getLoginApp()?.isWebSignedOn == true) {
            updateUserProfile()
        }


        // Survivability gets its sort id from a group opened before bottomTabGroup, so it is
        // numbered independently of the four tabs that follow.
        PackedSegmentId.reset()
        configureSurvivability(
            navigationSupervisor,
            PackedSegmentId.beginGroup().beginNextGroup()
        )
        configureMeetings(navigationSupervisor)
        configureCCI(navigationSupervisor)
        // The group hands out ids in call order, so the order of the four next() calls below sets
        // the relative sort priority of those tabs. They also share FrontLineEnabledCheck as their
        // visibility check.
        val bottomTabGroup = PackedSegmentId.beginGroup()
        configureFLWToday(navigationSupervisor, bottomTabGroup.beginNextGroup(), FrontLineEnabledCheck)
        configureFLWShifts(navigationSupervisor, bottomTabGroup.beginNextGroup(), FrontLineEnabledCheck)
        configureTeamChat(navigationSupervisor, bottomTabGroup.beginNextGroup(), FrontLineEnabledCheck)
        configurePhone(navigationSupervisor, bottomTabGroup.beginNextGroup(), FrontLineEnabledCheck)
        // The tabs from here on pass no sortPriority or visibility check, so addItem's defaults
        // apply to them.
        configureFax(navigationSupervisor)
        configureDocs(navigationSupervisor)
        configureCalendar(navigationSupervisor)
        configureTasks(navigationSupervisor)
        configureMail(navigationSupervisor)
        configureWhiteBoard(navigationSupervisor)
        configureClips(navigationSupervisor)
        configureNotes(navigationSupervisor)
        configureContacts(navigationSupervisor)
        configureEvents(navigationSupervisor)
        configureApps(navigationSupervisor)
        configureWorkspace(navigationSupervisor)
        configureZRA(navigationSupervisor)
        configureClinicalNotes(navigationSupervisor)
        // Adds the overflow ("more") entry with its label and icon; the coach mark below anchors
        // to this tab's badge view.
        navigationSupervisor.setMoreButton(
            R.string.zm_title_settings_more_318150,
            R.drawable.zm_prism_navigation_more_icon
        )
        // The subscription view is gated by BillingAvailableCheck; tapping it runs
        // openSubscriptionPlan, which sends telemetry before it navigates.
        navigationSupervisor.addCustomView(
            R.layout.zm_my_profile_v2_subscription_view,
            BillingAvailableCheck,
            {
                openSubscriptionPlan(activity)
            }
        )

        // Runs whenever the view model reports the bar as shown. It sends the upgrade-notice
        // telemetry when BillingHelper says an upgrade should be offered, and it tries to show the
        // more-tab coach mark.
        viewModel.setOnShownListener {
            if (BillingHelper.shouldShowUpgrade()) {
                TelemetryHelper.getInstance().sendClientNoticeInteractV2(
                    294,
                    64,
                    140,
                    145,
                    52,
                    1,
                    activity.getString(R.string.zm_subscription_setting_upgrade_501873)
                )
            }
            if (!coachMarkShown) {
                // If the more tab or its badge view is not available yet, coachMarkShown stays
                // false and the next shown event tries again.
                viewModel.moreTab?.getBadgeView()?.let { moreView ->
                    coachMarkShown = true
                    // Stores the count read at startup plus one, not a running total; because
                    // coachMarkShown becomes true first, this write happens at most once per
                    // process. Trace: stored 0 gives a showing and writes 1; the next launch reads
                    // 1, which is not greater than 1, so it shows again and writes 2; the launch
                    // after that reads 2 and shows nothing.
                    PreferenceUtil.saveIntValue(COACH_MARK_COUNT_KEY, initialCoachMarkCount + 1)
                    // The only action is the dismiss button, wired to NoOpAction, so closing the
                    // coach mark triggers no further behavior.
                    ZMPrismCoachMark.create(activity, 0)
                        .setTitle(
                            activity.getString(R.string.zm_navigation_bar_more_sheet_coachmark_title_901219)
                        )
                        .setMessage(
                            activity.getString(R.string.zm_navigation_bar_more_sheet_coachmark_message_901219)
                        )
                        .setPrimaryText(
                            activity.getString(R.string.zm_mm_btn_dismiss_content_description_57731)
                        )
                        .setPrimaryAction(NoOpAction)
                        .show(moreView)
                }
            }
        }

        // trackTabLocation treats lastSelectedLoc as the previous tab's location, which is correct
        // only when the old tab's onUnselected has run before the new tab's onSelected.
        viewModel.addSelectionListener(object : ZmNavigationSelectionListener {

            override fun onUnselected(uniqueId: String) {
                Logger2.debug(TAG, "onUnSelect:uniqueId:%s", uniqueId)
                val fragment = viewModel.getFragment(uniqueId)
                if (fragment is TabPageCallback) {
                    // Records where the user is leaving from, so the next onSelected can report
                    // the transition.
                    lastSelectedLoc = fragment.onZMTabGetPAAPNavigateLocate()
                }
                Logger2.debug(TAG, "mLastSelectedLoc:%d", lastSelectedLoc)
            }

            override fun onReSelect(uniqueId: String) {
                Logger2.debug(TAG, "onReSelect:uniqueId:%s", uniqueId)
                // Re-tapping the current tab changes nothing here; the reselect is only broadcast
                // as a TabReselectedEvent for the tab's own subscribers.
                EventBus.getDefault().post(TabReselectedEvent(uniqueId))
            }

            override fun onSelected(uniqueId: String) {
                Logger2.debug(TAG, "onSelected:uniqueId:%s", uniqueId)
                // Telemetry runs first, then meeting-specific handling, then badge clearing and
                // hiding the keyboard, and finally page tracking on the fragment.
                trackTabLocation(uniqueId)
                trackMeetingsSwitch(uniqueId)
                MeetingTabHelper.handleTabSelected(activity, uniqueId)
                MeetingTabHelper.reportTabSelected(activity, uniqueId)
                // Opening the tasks tab resets its badge to zero; other ids leave badges
                // unchanged.
                clearTasksBadge(uniqueId)
                // Hides any soft keyboard left open by the previous tab.
                KeyboardUtils.hideSoftInput(activity)
                // The fragment may be null or not implement PageTrackable; in either case no
                // page-selected callback is sent.
                val fragment = viewModel.getFragment(uniqueId)
                if (fragment is PageTrackable) {
                    fragment.onPageSelected()
                }
                ZmPTApp.getInstance().commonApp.trackingSwitchTabInteract(2)
            }
        })

        // Registered after all tabs exist, since the callback reads the current context's top bar.
        // It is paired with the unregister call in release().
        ServiceBridge.getInstance().getService(
            IChatAicService::class.java
        )?.registerAicConfigCallback(aicConfigCallback)

        // Hands the fully configured supervisor to the view model through a fresh
        // NavigationMigrator; tabs added after this call are not covered by it.
        val navigationMigrator = NavigationMigrator()
        viewModel.migrateSupervisor(MigratorAction(navigationMigrator))
    }

    /**
     * Uses the same service lookup as configure; if the service is missing now, the AIC callback
     * is not unregistered. The survivability listener is removed only if one was stored.
     */
    fun release() {
        ServiceBridge.getInstance().getService(
            IChatAicService::class.java
        )?.unregisterAicConfigCallback(aicConfigCallback)
        survivabilityListener?.let {
            SurvivabilityMgr.removeListener(it)
        }
    }

    /**
     * The view model writes the navigation state into outState; restoreState reads it back from
     * the same Bundle.
     */
    fun saveState(outState: Bundle) {
        viewModel.saveState(outState)
    }

    fun restoreState(savedInstanceState: Bundle) {
        viewModel.restoreState(savedInstanceState)
    }

    /**
     * curLoc stays 0 when the fragment is missing or is not a TabPageCallback. Only the listed
     * location codes send an interaction event; for example, curLoc 3 sends one with first
     * argument 460, while 0, 6, 8, 13 and 17 send none.
     */
    private fun trackTabLocation(uniqueId: String) {
        var curLoc = 0
        viewModel.getFragment(uniqueId)?.also { fragment ->
            if (fragment is TabPageCallback) {
                curLoc = fragment.onZMTabGetPAAPNavigateLocate()
            }
        }
        // Reports the move from the previous tab's location to the new one, even when either value
        // is 0.
        ZmPTApp.getInstance().commonApp.trackingPTInteract(lastSelectedLoc, curLoc)

        val helper = TelemetryHelper.getInstance()
        when (curLoc) {
            1 ->
                helper.sendClientInteract(444, 125, 98, 133, 2)
            2 ->
                helper.sendClientInteract(440, 125, 98, 133, 2)
            3 ->
                helper.sendClientInteract(460, 125, 98, 133, 2)
            4 ->
                helper.sendClientInteract(475, 125, 98, 133, 2)
            5 ->
                helper.sendClientInteract(455, 125, 98, 133, 2)
            7 ->
                helper.sendClientInteract(461, 125, 98, 133, 2)
            9 ->
                helper.sendClientInteract(466, 125, 98, 133, 2)
            10 ->
                helper.sendClientInteract(465, 125, 98, 133, 2)
            11 ->
                helper.sendClientInteract(474, 125, 98, 133, 2)
            12 ->
                helper.sendClientInteract(468, 125, 98, 133, 2)
            14 ->
                helper.sendClientInteract(464, 125, 98, 133, 2)
            15 ->
                helper.sendClientInteract(459, 125, 98, 133, 2)
            16 ->
                helper.sendClientInteract(472, 125, 98, 133, 2)
            18 ->
                helper.sendClientInteract(463, 125, 98, 133, 2)
            19 ->
                helper.sendClientInteract(467, 125, 98, 133, 2)
            20 ->
                helper.sendClientInteract(470, 125, 98, 133, 2)
            21 ->
                helper.sendClientInteract(501, 125, 98, 133, 2)
        }
    }

    /**
     * The id match is exact and case-sensitive, like every other id comparison in this class.
     */
    private fun trackMeetingsSwitch(uniqueId: String) {
        if (uniqueId == "meetings") {
            ZoomLogEventTracking.eventTrackSwitchTabToMeeting()
        }
    }

    private fun clearTasksBadge(uniqueId: String) {
        if (uniqueId == "tasks") {
            // Does nothing if the tasks item is not registered or has no display.
            viewModel.navigationItemByUniqueId(uniqueId)?.display?.setBadgeCount(0)
        }
    }

    /**
     * Added whatever services are available, because it does no ServiceBridge check.
     */
    private fun configureMeetings(supervisor: ZmNavigationSupervisor) {
        supervisor.addItem(
            "meetings",
            R.string.zm_tab_meeting,
            obtainFactory = ConfigureMeetingsItem
        )
    }

    /**
     * Follows the gating pattern used by most tabs: when the service is absent, the method returns
     * early and the tab is never added.
     */
    private fun configureCCI(supervisor: ZmNavigationSupervisor) {
        val cciService = ServiceBridge.getInstance().getService(IZCCIService::class.java) ?: return
        supervisor.addItem(
            "cci",
            R.string.zm_tab_content_cci_829687,
            obtainFactory = CciItemConfigurer(cciService)
        )
    }

    /**
     * function is the tab's visibility check and is passed positionally after the sort priority;
     * configure() supplies FrontLineEnabledCheck here.
     */
    private fun configureTeamChat(
        supervisor: ZmNavigationSupervisor,
        sortPriority: PackedSegmentId,
        function: () -> Boolean,
    ) {
        supervisor.addItem(
            "teamchat",
            R.string.zm_tab_content_team_chat_419860,
            sortPriority,
            function,
            obtainFactory = TeamChatNavigationConfigure
        )
    }

    private fun configurePhone(
        supervisor: ZmNavigationSupervisor,
        sortPriority: PackedSegmentId,
        function: () -> Boolean,
    ) {
        supervisor.addItem(
            "phone",
            R.string.zm_tab_sip_14480,
            sortPriority,
            function,
            obtainFactory = PhoneNavigationConfigure
        )
        // Besides the phone tab, installs a SignTabProvider filter on the supervisor; this is the
        // only addFilter call in configure.
        supervisor.addFilter(SignTabProvider())
    }

    private fun configureFax(supervisor: ZmNavigationSupervisor) {
        // The id "Fax" is capitalized, and id comparisons elsewhere are exact, so any code that
        // matches this tab must use this casing.
        supervisor.addItem(
            "Fax",
            R.string.zm_pbx_tab_title_fax_644913,
            obtainFactory = ConfigureFaxItem
        )
    }

    private fun configureCalendar(supervisor: ZmNavigationSupervisor) {
        // The survivability tab looks up the same calendar service, so when it is absent, both
        // tabs are left out.
        val calendarService = ServiceBridge.getInstance().getService(IZCalendarService::class.java) ?: return
        supervisor.addItem(
            "calendar",
            R.string.zm_zoom_calendar_410051,
            obtainFactory = CalendarItemConfigurer(calendarService)
        )
    }
    /**
     * Same shape as configureTeamChat: a caller-supplied sort priority and visibility check, here
     * for the "flwtoday" tab.
     */
    private fun configureFLWToday(
        supervisor: ZmNavigationSupervisor,
        sortPriority: PackedSegmentId,
        function: () -> Boolean,
    ) {
        supervisor.addItem(
            "flwtoday",
            R.string.zm_my_status_today_468926,
            sortPriority,
            function,
            obtainFactory = ConfigureFlwTodayItem
        )
    }

    /**
     * Registers "flwshifts" with the sort id and visibility check supplied by configure().
     */
    private fun configureFLWShifts(
        supervisor: ZmNavigationSupervisor,
        sortPriority: PackedSegmentId,
        function: () -> Boolean,
    ) {
        supervisor.addItem(
            "flwshifts",
            R.string.zm_tab_shifts_782825,
            sortPriority,
            function,
            obtainFactory = ConfigureFlwShiftItem
        )
    }

    private fun configureClinicalNotes(supervisor: ZmNavigationSupervisor) {
        // The id "CLINICAL_NOTES" is uppercase; mapTabId has no entry for it, so the AIC page gets
        // "default" for this tab.
        val clinicalNotesService = ServiceBridge.getInstance().getService(IZClinicalNoteService::class.java) ?: return
        supervisor.addItem(
            "CLINICAL_NOTES",
            R.string.zm_clinical_notes_tab_title_771655,
            obtainFactory = ClinicalNotesItemConfigurer(clinicalNotesService)
        )
    }

    /**
     * Not service-gated, so it is added on every configure() call.
     */
    private fun configureClips(supervisor: ZmNavigationSupervisor) {
        supervisor.addItem(
            "clips",
            R.string.zm_clips_453189,
            obtainFactory = ClipsItemConfigurer
        )
    }

    private fun configureNotes(supervisor: ZmNavigationSupervisor) {
        // Left out when the notes service is missing; the notes configurer receives the service
        // instance it was gated on.
        val notesService = ServiceBridge.getInstance().getService(IPtZoomNotesService::class.java) ?: return
        supervisor.addItem(
            "notes",
            R.string.zm_notes_title_522966,
            obtainFactory = NotesNavigationConfigure(notesService)
        )
    }

    /**
     * Not service-gated, so it is added on every configure() call.
     */
    private fun configureContacts(supervisor: ZmNavigationSupervisor) {
        supervisor.addItem(
            "contacts",
            R.string.zm_tab_content_contact_52777,
            obtainFactory = ConfigureContactsItem
        )
    }

    /**
     * Delegates to the view model, which re-evaluates the navigation items.
     */
    fun refresh() {
        viewModel.refresh()
    }

    private fun configureDocs(supervisor: ZmNavigationSupervisor) {
        val docsApi = ServiceBridge.getInstance().getService(IPtZoomDocsService::class.java) ?: return
        supervisor.addItem(
            "docs",
            R.string.zm_docs_title_625304,
            obtainFactory = ConfigureDocsItem(docsApi)
        )
    }

    private fun configureEvents(supervisor: ZmNavigationSupervisor) {
        // Events and workspaces both depend on IZmZappInternalPtService, so when it is missing,
        // both tabs are left out.
        val internalApi = ServiceBridge.getInstance().getService(IZmZappInternalPtService::class.java) ?: return
        supervisor.addItem(
            "events",
            R.string.zm_ze_inpersion_title_486976,
            obtainFactory = ConfigureEventsItem(internalApi)
        )
    }

    private fun configureMail(supervisor: ZmNavigationSupervisor) {
        // Left out when IZMailService is missing; ConfigureMailItem is given the service instance.
        val mailService = ServiceBridge.getInstance().getService(IZMailService::class.java) ?: return
        supervisor.addItem(
            "mail",
            R.string.zm_zoom_mail_410051,
            obtainFactory = ConfigureMailItem(mailService)
        )
    }
    private fun configureApps(supervisor: ZmNavigationSupervisor) {
        // Left out when IZmPTZappService is missing, which is a different service from the one
        // that gates events and workspaces.
        val zappService = ServiceBridge.getInstance().getService(IZmPTZappService::class.java) ?: return
        supervisor.addItem(
            "apps",
            R.string.zm_zapps_title_341906,
            obtainFactory = AppsItemConfigurer(zappService)
        )
    }

    private fun configureTasks(supervisor: ZmNavigationSupervisor) {
        // Left out when IZoomTasksService is missing; clearTasksBadge then finds no "tasks" item
        // and does nothing.
        val tasksService = ServiceBridge.getInstance().getService(IZoomTasksService::class.java) ?: return
        supervisor.addItem(
            "tasks",
            R.string.zm_tasks_title_874223,
            obtainFactory = TasksNavigationConfigure(tasksService)
        )
    }
    /**
     * The listener is registered only when the calendar service exists, and it is registered
     * before the item is added. On each disaster-mode change it refreshes the "survivability"
     * item, or does nothing if that item is not found.
     */
    private fun configureSurvivability(
        supervisor: ZmNavigationSupervisor,
        survivabilitySortStrategy: PackedSegmentId,
    ) {
        val zCalendarService = ServiceBridge.getInstance().getService(IZCalendarService::class.java) ?: return
        val disasterListener = object : SurvivabilityMgr.DisasterModeListener {
            override fun onDisasterModeChanged(inDisasterMode: Boolean) {
                viewModel.navigationItemByUniqueId("survivability")?.apply {
                    refresh()
                }
            }
        }
        SurvivabilityMgr.addListener(disasterListener)
        // Kept so that release() can remove exactly this listener from SurvivabilityMgr.
        survivabilityListener = disasterListener
        supervisor.addItem(
            "survivability",
            R.string.zm_tab_content_survivability_753659,
            survivabilitySortStrategy,
            obtainFactory = SurvivabilityNavigationConfigure(zCalendarService)
        )
    }

    private fun configureWhiteBoard(supervisor: ZmNavigationSupervisor) {
        supervisor.addItem(
            "whiteboard",
            R.string.zm_dashboard_title_new_296308,
            obtainFactory = WhiteBoardNavigationConfigure
        )
    }

    private fun configureWorkspace(supervisor: ZmNavigationSupervisor) {
        val internalApi = ServiceBridge.getInstance().getService(IZmZappInternalPtService::class.java) ?: return
        supervisor.addItem(
            "workspaces",
            R.string.zm_workspaces_title_682678,
            obtainFactory = WorkspaceNavigationConfigure(internalApi)
        )
    }

    private fun configureZRA(supervisor: ZmNavigationSupervisor) {
        val zraService = ServiceBridge.getInstance().getService(IZRAService::class.java) ?: return
        supervisor.addItem(
            "zra",
            R.string.zm_zra_tab_title_846362,
            obtainFactory = ZraTabConfigurer(zraService)
        )
    }

    /**
     * Uses the "settings" id, the same id that configure()'s ItemSelectionListener answers by
     * opening ZmSettingsV2Fragment.
     */
    private fun configureSettings(supervisor: ZmNavigationSupervisor) {
        supervisor.addItem(
            "settings",
            R.string.zm_zoom_settings_318150,
            obtainFactory = SettingsNavigationConfigure
        )
    }

    /**
     * Maps a tab id to the UI mode string reported to AIC. Both "home" and "meetings" give
     * "meetings", "teamchat" gives "chat", and the other listed ids map to themselves. Any other
     * id, for example "tasks", "Fax" or "zra", gives "default".
     */
    private fun mapTabId(pageUniqueId: String): String {
        return when (pageUniqueId) {
            "home" -> {
                "meetings"
            }
            "teamchat" -> {
                "chat"
            }
            "meetings" -> {
                "meetings"
            }
            "phone" -> {
                "phone"
            }
            "docs" -> {
                "docs"
            }
            "calendar" -> {
                "calendar"
            }
            "mail" -> {
                "mail"
            }
            "whiteboard" -> {
                "whiteboard"
            }
            "clips" -> {
                "clips"
            }
            "notes" -> {
                "notes"
            }
            "contacts" -> {
                "contacts"
            }
            "events" -> {
                "events"
            }
            "apps" -> {
                "apps"
            }
            "workspaces" -> {
                "workspaces"
            }
            else -> {
                "default"
            }
        }
    }

    /**
     * The activity parameter shadows the class field. A new context adapter is registered on each
     * call, before AicPtManager.show runs, and its getUiMode maps pageUniqueId at the moment it is
     * asked. If IChatAicService is missing, the page is still shown with no context registered.
     */
    fun showAicPage(activity: AppCompatActivity, pageUniqueId: String) {
        Logger2.info(TAG, "[showAicPage]")
        ServiceBridge.getInstance().getService(
            IChatAicService::class.java
        )?.registerAicUIContext(object : AicUIContextAdapter() {
            override fun getUiMode(): String {
                return mapTabId(pageUniqueId)
            }
        })
        AicPtManager.getInstance().show(activity)
    }

    /**
     * On each collapse or expand of the bar, re-notifies the AIC button visibility, the same
     * action aicConfigCallback takes.
     */
    private class StatusBarColorListener(
        private val bar: ZmNavigationBarConfigure
    ) : NavigationStatusBarColorListener() {

        override fun onCollapseToggleChanged(supervisor: ZmNavigationSupervisor, expanded: Boolean) {
            bar.viewModel.currentContext?.topBarController?.notifyAicButtonVisibilityChanged()
        }
    }

    /**
     * Forwards tab registration and selection to the navigation migrator.
     */
    private class TabRegistrationHandler(
        private val navigationMigrator: NavigationMigrator
    ) : NavigationTabRegistrationHandler() {

        /**
         * Does nothing when the supervisor has no fragment transaction. Otherwise it registers the
         * tab with the migrator and selects it in the same transaction, then commits
         * synchronously, so the fragment changes apply at once even after state has been saved.
         */
        override fun onTabRegistered(
            supervisor: ZmNavigationSupervisor,
            definition: NavigationTabDefinition
        ) {
            val transaction = supervisor.getFragmentTransaction()
            if (transaction != null) {
                navigationMigrator.onTabRegistered(
                    supervisor.getFragmentManager(),
                    transaction,
                    supervisor.getFragmentContainerId(),
                    definition
                )
                navigationMigrator.onTabSelected(
                    transaction,
                    definition.getUniqueId()
                )
                transaction.commitNowAllowingStateLoss()
            }
        }

        /**
         * Tells the migrator about the selection first, then returns whatever the base handler
         * gives back.
         */
        override fun onTabSelected(uniqueId: String): PageTrackable? {

            navigationMigrator.onTabSelected(uniqueId)
            return super.onTabSelected(uniqueId)
        }
    }

    /**
     * Sends navigation-library logging to Logger2; verbose and info messages both go to
     * Logger2.info, and errors keep their throwable.
     */
    object LoggerAdapter : NavigationLogger {

        override fun logError(message: String, tag: String, throwable: Throwable?) {
            Logger2.error(tag, throwable, message)
        }

        override fun logVerbose(message: String, tag: String) {
            Logger2.info(tag, message)
        }

        override fun logInfo(message: String, tag: String) {
            Logger2.info(tag, message)
        }
    }

    /**
     * Answers the My Notes question from ZRApp's isMyNotesOn flag each time it is asked, caching
     * nothing.
     */
    private class UserProfileProvider : NavigationUserProfileProvider() {

        override fun determineIsMyNotesOn(): Boolean {
            return ZRApp.getInst().isMyNotesOn
        }
    }

    /**
     * Sends the upgrade telemetry before navigating, so the event is recorded even if the route
     * fails. The route opens the subscription plan with fixed intent flags and the
     * SubscriptionActivity extra set to false.
     */
    private fun openSubscriptionPlan(activity: IMActivity) {
        TelemetryHelper.getInstance().sendClientNoticeInteractV2(
            293,
            64,
            140,
            145,
            22,
            1,
            activity.getString(R.string.zm_subscription_setting_upgrade_501873)
        )
        ServiceLocator.build("/zsignin/activity/subscriptionplan")
            .withFlags(268566528)
            .withBoolean(SubscriptionActivity.getExtraKey(), false)
            .navigate(activity)

    }

    /**
     * Needs both a stored jid and a current user profile. A missing jid logs an error, while a
     * missing profile returns silently. A null user name is sent as an empty string.
     */
    fun updateUserProfile() {
        val zoomJid = PreferenceUtil.readStringValue("recent_zoom_jid", null)
        if (zoomJid != null) {
            val userProfile = ZmPTApp.getInstance().userApp.getCurrentUserProfile()
            if (userProfile != null) {
                viewModel.onUserLoggedIn(
                    ZmNavigationUserData(
                        userId = zoomJid,
                        userName = userProfile.userName ?: "",
                        userAvatarPicturePath = userProfile.getPicturePath()
                    )
                )
            }
        } else {
            ZmNavigationLogger.logError("zoomJid is null after user login!!")
        }
    }
}
