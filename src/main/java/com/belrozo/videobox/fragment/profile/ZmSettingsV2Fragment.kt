/*
 * Shows a settings screen whose rows are bound by view id to setting menu items, and each item
 * decides whether its row is shown and what a click on it does. When the signed-in app reports a
 * phone login, a click goes to the SIP call helper first and reaches the menu item only if the
 * helper does not take it. Events from the phone service, PBX feature options and the app all call
 * refreshUI, which shows or hides rows and then hides any section that has no visible row.
 * Listeners are added in onViewCreated and removed in onDestroyView. App event type 1 finishes the
 * activity and queues a task that later runs handleOnWebLogout, which closes other activities and
 * opens the welcome screen.
 */
package com.belrozo.videobox.fragment.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.settings.MenuActionListener
import com.belrozo.videobox.fragment.settings.SIPCallSettingHelper
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.settings.ZmSettingFragment
import com.belrozo.videobox.fragment.settings.menus.others.AboutSettingMenu
import com.belrozo.videobox.fragment.settings.menus.others.NfcHotDeskSettingMenu
import com.belrozo.videobox.fragment.settings.menus.others.ScanQrCodeSettingMenu
import com.belrozo.videobox.fragment.settings.menus.others.SignInAsGuestSettingMenu
import com.belrozo.videobox.fragment.settings.menus.settings.AccessibilitySettingMenu
import com.belrozo.videobox.fragment.settings.menus.settings.ActivationCodeSettingMenu
import com.belrozo.videobox.fragment.settings.menus.settings.AudioSettingMenu
import com.belrozo.videobox.fragment.settings.menus.settings.GeneralSettingMenu
import com.belrozo.videobox.fragment.settings.menus.settings.MeetingSettingMenu
import com.belrozo.videobox.fragment.settings.menus.settings.NotificationSettingMenu
import com.belrozo.videobox.fragment.settings.menus.settings.PhoneSettingMenu
import com.belrozo.videobox.fragment.settings.menus.settings.TeamChatSettingMenu
import com.belrozo.videobox.fragment.settings.menus.settings.VideoEffectMenuItem
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.qrbiz.jumpcore.DefaultResultIntent
import com.belrozo.videobox.utils.BusinessUtils
import us.zoom.bridge.ServiceBridge
import us.zoom.business.interfaces.DataNetworkListenerAdapter
import us.zoom.core.event.EventTarget
import us.zoom.core.event.EventTask
import us.zoom.core.helper.Logger2
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

class ZmSettingsV2Fragment : ZMFragment() {

    private var loginoutView: View? = null
    private var btnSwitchAccount: View? = null
    private var settingsLatout: ViewGroup? = null
    /**
     * Maps each clickable row id to the menu item that handles it, with one instance of each item
     * per fragment. Click handling and refreshUI both look items up here, and mapOf keeps
     * insertion order, so initCommonArea's name search finds the earliest matching entry.
     */
    private val viewMap: Map<Int, SettingMenuItem> = mapOf(
        R.id.generalLayout to GeneralSettingMenu(),
        R.id.notificationsLayout to NotificationSettingMenu(),
        R.id.videoEffectsLayout to VideoEffectMenuItem(),
        R.id.audioLayout to AudioSettingMenu(),
        R.id.accessibilityLayout to AccessibilitySettingMenu(),
        R.id.meetingsLayout to MeetingSettingMenu(),
        R.id.teamChatLayout to TeamChatSettingMenu(),
        R.id.phoneLayout to PhoneSettingMenu(),
        R.id.nfcSignIpLayout to NfcHotDeskSettingMenu(),
        R.id.scanLayout to ScanQrCodeSettingMenu(),
        R.id.aboutLayout to AboutSettingMenu(),
        R.id.activationCodeLayout to ActivationCodeSettingMenu(),
        R.id.signInLayout to SignInAsGuestSettingMenu()
    )
    private val mDataServiceListener: IDataServiceListenerUI.EmptyIDataServiceListener =
        object : IDataServiceListenerUI.EmptyIDataServiceListener() {
            override fun OnPBXFeatureOptionsChanged(changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {
                // Rows are refreshed only when the changed bits include 204 or 45. A change that
                // touches other bits leaves the rows as they are.
                if (PbxFeatureOptions.hasFeatureBit(
                        changedBits,
                        204
                    )
                    || PbxFeatureOptions.hasFeatureBit(
                        changedBits,
                        45
                    )
                ) {
                    refreshUI()
                }
            }

            override fun onQueryPBXUserInfoDone(
                isOk: Boolean,
                webResponseProto: PhoneProtos.CmmPBXWebResponseProto?
            ) {
                // The rows are refreshed whether the query succeeded or not, because isOk is never
                // checked.
                super.onQueryPBXUserInfoDone(isOk, webResponseProto)
                refreshUI()
            }
        }
    private val mIModuleBaseListener: IModuleBaseListenerUI.IModuleBaseListenerAdapter =
        object : IModuleBaseListenerUI.IModuleBaseListenerAdapter() {
            override fun onSIPCallServiceStopped(willRestartLater: Boolean) {
                refreshUI()
            }

            override fun onSIPCallServiceStarted() {
                refreshUI()
            }
        }
    private var mSIPCallSettingHelper: SIPCallSettingHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_settings_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val panelTitleBar = view.findViewById<ZMPrismDefaultTopBar>(R.id.panelTitleBar)
        // A missing argument bundle counts as not being in the main tab. showActivity passes an
        // empty bundle, so pressing back there finishes the activity.
        val inMainTab = arguments?.getBoolean(ZmSettingFragment.ARG_IN_MAIN_TAB, false) ?: false
        if (panelTitleBar != null) {
            // The back navigation is removed only when ARG_SHOW_BACK is explicitly false. An
            // absent value defaults to true and keeps it.
            if (arguments?.getBoolean(ZmSettingFragment.ARG_SHOW_BACK, true) == false) {
                panelTitleBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_NONE)
            }
            panelTitleBar.setActionListener(object :
                ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    super.onBack()
                    // Inside the main tab the host activity must stay open, so back only calls
                    // super.onBack().
                    if (!inMainTab) {
                        activity?.finish()
                    }
                }
            })
        }

        settingsLatout = view.findViewById(R.id.settingsLatout)
        for (id in viewMap.keys) {
            // One listener per row is set up from the ids in viewMap. A row id that is missing
            // from the inflated layout is skipped by the safe call.
            view.findViewById<View>(id)?.setOnClickListener { it1: View ->
                // the SIP call helper may take over phone related settings first
                ServiceBridge.getInstance().getService(
                    IZmSignService::class.java
                )?.loginApp?.let {
                    // The helper is asked first only when the sign service exists, loginApp is
                    // non-null, the login is a phone login and mSIPCallSettingHelper has been
                    // created. If any of these is missing, the click goes straight to the menu
                    // item.
                    if (it.isPhoneLogin()) {
                        mSIPCallSettingHelper?.apply {
                            // If the item or its menu name is null, the whole click is dropped
                            // here, so onClick is not reached either.
                            val menuItem = viewMap[it1.id] ?: return@setOnClickListener
                            val name = menuItem.getMenuName() ?: return@setOnClickListener
                            if (this.interceptMenuClick(name)) {
                                return@setOnClickListener
                            }
                        }
                    }
                }

                viewMap[it1.id]?.onClick(this)
            }
        }

        // The first refresh runs before the listeners are registered, so the rows start out
        // correct without waiting for an event.
        refreshUI()

        // the sign service may ask to hide the logout button
        val showLogoutButton =
            ServiceBridge.getInstance().getService(IZmSignService::class.java)?.hideLogoutButton() == false
        btnSwitchAccount = view.findViewById<View>(R.id.btnSwitchAccount)
        // The switch-account button is shown only when switching is allowed and the logout button
        // is not hidden. If the sign service is missing, hideLogoutButton() == false evaluates to
        // false, so both buttons are hidden.
        btnSwitchAccount?.visibility =
            if (canShowSwitchAccountBtn() && showLogoutButton) View.VISIBLE else View.GONE
        btnSwitchAccount?.setOnClickListener {
            val activity = getActivity()
            if (activity is ZMActivity) {
                AccountSwitcher.confirmSwitchAccount(activity,false)
            }
        }
        loginoutView = view.findViewById(R.id.btnSignout)
        loginoutView?.visibility = if (!showLogoutButton) View.GONE else View.VISIBLE
        loginoutView?.setOnClickListener {
            ServiceBridge.getInstance().getService(
                IZmSignService::class.java
            )?.loginApp?.let {
                // A phone login lets the SIP helper take over LOGIN_OUT. If the helper is null or
                // returns false, the normal logout confirmation runs.
                if (it.isPhoneLogin() && mSIPCallSettingHelper?.interceptMenuClick(ZmSettingEnums.MenuName.LOGIN_OUT) == true) {
                    return@setOnClickListener
                }
            }
            loginOut()
        }

        view.findViewById<TextView?>(R.id.txtCopyright)?.let {
            it.text = it.context.getString(R.string.zm_lbl_copyright, String.format("2012-%d", 2025))
        }

        // These three registrations must match the removals in onDestroyView. mPTUIListener is
        // declared further down, but property initializers run at construction, so it is already
        // set by this point.
        PTUI.getInstance().addPTUIListener(mPTUIListener)
        IDataServiceListenerUI.getInstance().addListener(mDataServiceListener)
        IModuleBaseListenerUI.instance.addListener(mIModuleBaseListener)
        // mSIPCallSettingHelper stays null until this runs, so any interception logic that runs
        // before then falls through to the menu items.
        initCommonArea()
    }

    private fun initCommonArea() {
        val listener = object : MenuActionListener {
            // Callbacks from the helper are routed here. LOGIN_OUT goes to the same loginOut() as
            // the button, and any other name triggers the first viewMap item with that name. A
            // name with no matching item does nothing.
            override fun onItemClick(itemName: ZmSettingEnums.MenuName) {
                if (itemName == ZmSettingEnums.MenuName.LOGIN_OUT) {
                    loginOut()
                } else {
                    for (menu in viewMap.values) {
                        if (menu.getMenuName() == itemName) {
                            menu.onClick(this@ZmSettingsV2Fragment)
                            break
                        }
                    }
                }
            }

            // The helper gets only click routing and the result target from this listener. Lookups
            // return null, refreshes do nothing and no item is ever reported as disabled.
            override fun findItem(itemName: ZmSettingEnums.MenuName): SettingMenuItem? {
                return null
            }

            override fun refreshItems(vararg itemName: ZmSettingEnums.MenuName) {
            }

            override fun isItemDisabled(itemName: ZmSettingEnums.MenuName): Boolean {
                return false
            }

            override fun getResultTargetId(): String {
                return fragmentResultTargetId
            }
        }

        mSIPCallSettingHelper = SIPCallSettingHelper(this, listener)
    }

    private fun refreshUI() {
        for (id in viewMap.keys) {
            // view is null once the view is destroyed, so a late event makes this loop a no-op
            // instead of failing.
            view?.findViewById<View>(id)?.apply {
                // The notifications row is always shown, and its menu item's isVisible is never
                // asked.
                if (this.id == R.id.notificationsLayout) {
                    visibility = View.VISIBLE
                } else {
                    val vm = viewMap[this.id]
                    visibility = if(vm?.isVisible(this@ZmSettingsV2Fragment) == true) View.VISIBLE else View.GONE
                }
            }
        }

        // This pass must run after the row pass because it reads the visibility just set on the
        // rows. Each direct ViewGroup child of settingsLatout is hidden when none of its own
        // children is visible. For example, a section whose phone and NFC rows are both GONE
        // becomes GONE. Children that are not ViewGroups are left as they are.
        for (i in 0 until (settingsLatout?.childCount ?: 0)) {
            val view = settingsLatout?.getChildAt(i)
            if (view is ViewGroup) {
                var shown = View.GONE
                for (j in 0 until view.childCount) {
                    if (view.getChildAt(j).visibility == View.VISIBLE) {
                        shown = View.VISIBLE
                        break
                    }
                }

                view.visibility = shown
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1000 the data goes to the helper whatever the result code is. Request 1010
        // is handled only with RESULT_OK and non-null data.
        if (requestCode == 1000 && data != null) {
            mSIPCallSettingHelper?.handleActivityResult(data)
        } else if (requestCode == 1010 && resultCode == Activity.RESULT_OK && data != null) {
            DefaultResultIntent.create().handleResult(this, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PTUI.getInstance().removePTUIListener(mPTUIListener)
        IDataServiceListenerUI.getInstance().removeListener(mDataServiceListener)
        IModuleBaseListenerUI.instance.removeListener(mIModuleBaseListener)
    }

    private val mPTUIListener: DataNetworkListenerAdapter =
        object : DataNetworkListenerAdapter() {
            override fun onPTAppEvent(eventType: Int, result: Long) {
                when (eventType) {
                    // Event type 0 only refreshes the rows, and other event types are ignored.
                    0 -> refreshUI()
                    1 -> {
                        // The activity is finished first, and handleOnWebLogout then runs later
                        // through the event task manager, which receives the fragment and the
                        // event's result value.
                        activity?.finish()
                        getNonNullEventTaskManagerOrThrowException().push(
                            "sinkLogout",
                            SinkLogoutEvent(this@ZmSettingsV2Fragment, result)
                        )
                    }

                    else -> {}
                }
            }
        }

    private fun loginOut() {
        val activity = getActivity()
        if (activity is ZMActivity) {
            // The same checks that decide whether the switch-account button is shown also decide
            // here between the switch dialog (with true) and the plain logout confirmation. The
            // switch button itself passes false.
            if (canShowSwitchAccountBtn()) {
                AccountSwitcher.confirmSwitchAccount(activity,true)
            } else {
                AccountSwitcher.confirmLogout(activity)
            }
        }
    }

    internal fun handleOnWebLogout(result: Long) {
        Logger2.e(ZmSettingsV2Fragment.TAG, "handleOnWebLogout, result=%d", result)
        // The lookup uses the parent fragment manager. Dismissing with state loss allowed avoids a
        // failure when the state has already been saved.
        val fragment = parentFragmentManager.findFragmentByTag("WaitingDialog")
        if (fragment is ZMDialogFragment) {
            fragment.dismissAllowingStateLoss()
        }

        finishAndShowWelcome()
    }

    private fun finishAndShowWelcome() {
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        // Continues only when IMainService exists and isStreamConflictPreLogout() returns false. A
        // null service gives null != false, which is true, so it returns, and a true result
        // returns as well.
        if (mainService?.isStreamConflictPreLogout() != false) {
            return
        }
        // All other activities are closed first, then the welcome screen is opened, and only after
        // that is this fragment's own activity finished.
        finishBackgroundActivity()
        if (getActivity() != null) {
            mainService?.showWelcomeActivity(getActivity(), false, false)
            this.activity?.finish()
        }
    }

    private fun finishBackgroundActivity() {
        val frontActivity = ZMActivity.getFrontActivity()
        // Walks the in-process activity stack from the highest index down to 0 and finishes every
        // entry except the front activity. A count of zero skips the loop.
        for (i in ZMActivity.getInProcessActivityCountInStack() - 1 downTo 0) {
            val inProcessActivityInStackAt: Activity? =
                ZMActivity.getInProcessActivityInStackAt(i)
            if (inProcessActivityInStackAt != null
                && frontActivity != inProcessActivityInStackAt
            ) {
                inProcessActivityInStackAt.finish()
            }
        }
    }

    private fun canShowSwitchAccountBtn(): Boolean {
        // Each check can veto switching on its own, so any one of them returning true hides the
        // button and makes loginOut use the plain logout dialog.
        if (BusinessUtils.isMultipleAccountsSwitchDisabled2()) {
            return false
        }
        // if phone call , check first.
        if (ZmPTApp.getInstance().confApp.hasActiveCall()) {
            return false
        }
        if (VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning()) {
            return false
        }
        return true
    }

    /**
     * Holds the fragment and the logout result until the event task manager runs it under the
     * "sinkLogout" name, then passes the result to handleOnWebLogout.
     */
    private class SinkLogoutEvent(
        val fragment: ZmSettingsV2Fragment,
        val result: Long
    ) : EventTask("sinkLogout") {
        override fun run(ui: EventTarget) {
            fragment.handleOnWebLogout(result)
        }
    }

    override fun getFragmentResultTargetId(): String {
        return super.getFragmentResultTargetId()
    }

    companion object{
        private const val TAG = "ZmSettingsV2Fragment"

        @JvmStatic
        fun showActivity(activity: ZMActivity) {
            // No arguments are put in the bundle, so ARG_IN_MAIN_TAB and ARG_SHOW_BACK keep their
            // defaults: the back navigation stays, and pressing it finishes the activity.
            val bundle = Bundle()
            SimpleActivity.show(activity, ZmSettingsV2Fragment::class.java.name, bundle, 0, 3, false, 1)
        }
    }
}
