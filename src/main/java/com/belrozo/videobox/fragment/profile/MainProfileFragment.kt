/*
 * Shows the signed-in user's profile screen: avatar, name, account-type badge, email or
 * common-area extension, presence, personal note and work location, with entry points for QR
 * codes, upgrade, my profile and settings. onViewCreated binds the views and registers a messenger
 * listener and a PTUI listener, which onDestroyView removes. onResume then fills every section
 * through the refresh methods. Presence and work-location choices come back through
 * PresenceChangeListener and WorkPositionMenuInitializer, which call the public refreshPresence
 * and updateWorkPosition. A work-location change stores its request id and shows a tagged waiting
 * dialog; the messenger reply carrying the same id dismisses that dialog before the label is
 * redrawn.
 */
package com.belrozo.videobox.fragment.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.billing.BillingHelper
import com.belrozo.videobox.billing.SubscriptionActivity
import com.belrozo.videobox.fragment.CustomStatusFragment
import com.belrozo.videobox.fragment.ZMErrorMessageDialog
import com.belrozo.videobox.fragment.settings.UserInfoHelper
import com.belrozo.videobox.fragment.settings.menus.header.ProfileHeaderMenu
import com.belrozo.videobox.login.model.AppIdProvider
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.qrbiz.jumpcore.DefaultResultIntent
import com.belrozo.videobox.utils.BusinessUtils
import com.belrozo.videobox.view.AvatarView
import java.util.ArrayList
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.core.ServiceLocator
import us.zoom.business.interfaces.DataNetworkListener
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.prism.badge.BadgeDrawable
import us.zoom.prism.common.IconItem
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.prism.utils.PrismViewUtils
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation2.model.NullKeyBundleParam
import us.zoom.zimmsg.navigation2.request.MyProfileNavRequest
import us.zoom.zimmsg.view.IMPresenceStateView
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.navigation2.Host
import us.zoom.zmsg.navigation2.NullKey
import us.zoom.zmsg.navigation2.base.core.NavManager
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi

class MainProfileFragment : ZMFragment() {

    /**
     * The ID constants are internal so QrCodeMenuInitializer can match the clicked item's index
     * against the values assigned in showQRCodeMenus.
     */
    companion object {

        internal const val ID_SCAN_QR_CODE = 1

        internal const val ID_QR_CODE = 2

        /**
         * The waiting dialog shown in updateWorkPosition and the dismissal in
         * Indicate_WorkLocationSet must use this same tag.
         */
        private const val WAITING_DIALOG_TAG = "Setting_Work_Location_Waiting"

        @JvmStatic
        fun showActivity(activity: ZMActivity) {
            val bundle = Bundle()
            SimpleActivity.show(
                activity,
                MainProfileFragment::class.java.name,
                bundle,
                0,
                3,
                false,
                1
            )
        }
    }

    private val myProfileMenuItem = ProfileHeaderMenu()

    private var avatarImage: AvatarView? = null

    private var userTypeMarkImage: ImageView? = null

    private var userNameText: TextView? = null

    private var dlpMark: ImageView? = null

    private var userEmailText: TextView? = null

    private var contactPanelLayut: View? = null

    private var availabilityText: IMPresenceStateView? = null

    private var presenceText: TextView? = null

    private var statusText: TextView? = null

    private var locationText: TextView? = null

    /**
     * Holds the id returned by setWorkLocation for the pending request, which is null or empty
     * when the request could not be sent. Indicate_WorkLocationSet compares against it so only the
     * matching reply closes the waiting dialog.
     */
    private var workLocationRequestId: String? = null

    private var presenceParentLayout: View? = null
    private var presenceLayout: View? = null
    private var statusParentLayout: View? = null
    private var workLocationParentLayout: View? = null
    private var qrCodeImage: View? = null

    /**
     * The helper is created on first use, which is the presenceLayout click, so presenceLayout is
     * already assigned when it is handed over. Presence changes reach refreshPresence through
     * PresenceChangeListener.
     */
    private val mPresenceHelper by lazy {
        PresenceHelper(this).apply {
            setPresenceLayout(presenceLayout)
            setOnPresenceChangedListener(PresenceChangeListener(this@MainProfileFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.zm_main_profile, container, false)
    }

    /**
     * Removes the two listeners added at the end of onViewCreated, so each add is paired with a
     * remove within one view lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(zoomMessengerUIListener)
        PTUI.getInstance().removePTUIListener(mPTUIListener)
    }

    /**
     * Every section is rebuilt on each resume, so edits made in screens opened from here, such as
     * settings, custom status and profile, show when the user returns.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
        refreshPersonalNote()
        refreshPresence()
        refreshWorkPosition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        qrCodeImage = view.findViewById(R.id.qrImage)
        qrCodeImage?.setOnClickListener { showQRCodeMenus() }

        view.findViewById<ZMPrismDefaultTopBar>(R.id.panelTitleBar)?.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                super.onBack()
                activity?.finish()
            }
        })

        avatarImage = view.findViewById(R.id.avatarImage)
        userTypeMarkImage = view.findViewById(R.id.userTypeMarkImage)
        userNameText = view.findViewById(R.id.userNameText)
        dlpMark = view.findViewById(R.id.dlpMark)
        userEmailText = view.findViewById(R.id.userEmailText)

        // The stub's visibility follows BillingHelper.shouldShowUpgrade, and making a ViewStub
        // visible inflates it. The impression telemetry event is sent only in that case.
        val stubView = view.findViewById<ViewStub>(R.id.subscriptionStubView)
        stubView?.let {
            it.visibility = if (BillingHelper.shouldShowUpgrade()) View.VISIBLE else View.GONE
            if (BillingHelper.shouldShowUpgrade()) {
                TelemetryHelper.getInstance().sendClientNoticeInteractV2(295, 64, 139, 145, 24, 1, getString(R.string.zm_subscription_setting_upgrade_501873))
            }
        }
        // Because of the safe call, no upgrade click handler is set when no subscriptionLayout
        // view is found.
        view.findViewById<View>(R.id.subscriptionLayout)?.setOnClickListener {
            clickUpgrade(this)
        }
        contactPanelLayut = view.findViewById(R.id.contactPanelLayut)

        // reset must run before setState is called from refreshPresence in onResume.
        availabilityText = view.findViewById<IMPresenceStateView>(R.id.availabilityText)?.apply {
            reset()
        }

        presenceParentLayout = view.findViewById<View>(R.id.presenceParentLayout)
        presenceLayout = view.findViewById<View>(R.id.presenceLayout)?.apply {
            setOnClickListener {
                mPresenceHelper.showPresenceMenus()
            }
        }
        presenceText = view.findViewById(R.id.presenceText)

        statusParentLayout = view.findViewById<View>(R.id.statusParentLayout)
        statusText = view.findViewById<TextView>(R.id.statusText)?.apply {
            setOnClickListener {
                CustomStatusFragment.show(this@MainProfileFragment, 0)
            }
        }

        workLocationParentLayout = view.findViewById<View>(R.id.workLocationParentLayout)
        locationText = view.findViewById<TextView>(R.id.locationText)?.apply {
            setOnClickListener { showWorkPositionMenus() }
        }

        // The profile and settings rows each get an accessibility description built from the same
        // button template with their own label. Their clicks do nothing unless the host is a
        // ZMActivity.
        val myProfileLayout = view.findViewById<View>(R.id.myProfileLayout)
        val myProfileLabel = getString(R.string.zm_im_user_profile_my_profile_label_901277)
        myProfileLayout?.contentDescription =
            getString(R.string.zm_accessibility_button_99142, myProfileLabel)
        myProfileLayout?.setOnClickListener {
            val activity = activity
            if (activity !is ZMActivity) return@setOnClickListener

            // Navigation goes through the MyProfileNavRequest service, if one is registered, with
            // a key whose host is the current activity.
            NavManager
                .getService(MyProfileNavRequest::class.java)
                ?.setParam(
                    NullKeyBundleParam(
                        NullKey().setHost(Host.buildActivityHost(activity))
                    )
                )
                ?.navigate(null)
        }

        val settingsLayout = view.findViewById<View>(R.id.settingsLayout)
        val settingsLabel = getString(R.string.zm_im_user_profile_settings_label_901277)
        settingsLayout?.contentDescription =
            getString(R.string.zm_accessibility_button_99142, settingsLabel)
        settingsLayout?.setOnClickListener {
            val activity = activity
            if (activity !is ZMActivity) return@setOnClickListener
            ZmSettingsV2Fragment.showActivity(activity)
        }

        // These listeners are removed in onDestroyView. The messenger listener reacts to own-vCard
        // and work-location replies, and the PTUI listener reacts to two app events.
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(zoomMessengerUIListener)
        PTUI.getInstance().addPTUIListener(mPTUIListener)
    }

    /**
     * Both QR menu actions in QrCodeMenuInitializer launch with request code 1010. A successful
     * result with data goes to DefaultResultIntent, and any other result is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                DefaultResultIntent.create().handleResult(this, data)
            }
        }
    }

    /**
     * Only event ids 9 and 12 trigger a user-info refresh. Every other event, custom event and
     * network change is ignored.
     */
    private val mPTUIListener: DataNetworkListener = object : DataNetworkListener {
        override fun onPTAppEvent(eventId: Int, lParam: Long) {
            when (eventId) {
                9,
                12 -> refreshUserInfo()
            }
        }

        override fun onPTAppCustomEvent(type: Int, param: Long) = Unit
        override fun onDataNetworkStatusChanged(status: Boolean) = Unit
    }

    private val zoomMessengerUIListener: SimpleZoomMessengerUIListener =
        object : SimpleZoomMessengerUIListener() {
            // vCard updates for other users are ignored, and only the signed-in user's own jid
            // refreshes the personal note. The callback also returns early when the messenger or
            // the self buddy is unavailable.
            override fun Indicate_VCardInfoReady(jid: String) {
                super.Indicate_VCardInfoReady(jid)
                val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
                val zoomBuddy = zoomMessenger.myself ?: return
                if (!StringUtils.isSameString(jid, zoomBuddy.jid)) {
                    return
                }
                refreshPersonalNote()
            }

            // The waiting dialog closes only when the reply id matches workLocationRequestId, but
            // the label is refreshed on every reply.
            override fun Indicate_WorkLocationSet(requestID: String, result: Int) {
                super.Indicate_WorkLocationSet(requestID, result)
                if (StringUtils.isSameString(requestID, workLocationRequestId)) {
                    DialogUtils2.dismissDialogByTag(fragmentManager, WAITING_DIALOG_TAG)
                }
                refreshWorkPosition()
            }
        }

    /**
     * Account switching is offered only when multi-account switching is enabled, no call is active
     * and the conference process is not running. If any one of these fails, the method returns
     * false.
     */
    private fun canShowSwitchAccountBtn(): Boolean {
        if (BusinessUtils.isMultipleAccountsSwitchDisabled2()) {
            return false
        }
        // can't switch account while in Meeting or phone call
        if (ZmPTApp.getInstance().confApp.hasActiveCall()) return false
        // can't switch account while the conference process is running
        return !VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning
    }

    /**
     * Checks run in a fixed order and the first match wins. Not web-signed-on or a common-area
     * sign-in gives UNKNOWN, then come DOD, GOV, licensed (ONPREM or LICENSED), no-meeting-license
     * (COLLABORATION), and otherwise BASIC. For example, a user reported as both GOV and licensed
     * gets GOV. A missing sign service or login app yields UNKNOWN at the first check.
     */
    private fun getUserType(): UserType {
        // The user is not logged in.
        val signService = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        val loginApp = signService?.loginApp
        if (loginApp?.isWebSignedOn != true) {
            return UserType.UNKNOWN
        }

        if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isCommonAreaSignedIn() == true) {
            return UserType.UNKNOWN
        }

        if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isDodUser() == true) {
            return UserType.DOD
        }

        if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isGovUser() == true) {
            return UserType.GOV
        }

        // licensed
        if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isLicensedUser() == true) {
            return if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isOnPremUser() == true) {
                UserType.ONPREM
            } else {
                UserType.LICENSED
            }
        }

        // collaboration
        if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isNoMeetingLicenseUser() == true) {
            return UserType.COLLABORATION
        }

        // basic
        return UserType.BASIC
    }

    /**
     * Returns the extension label when a common-area sign-in has cloud PBX enabled and both the
     * PBX object and the context exist. Returns the login email for a normal login type. Every
     * other case returns null, for example a common-area sign-in without cloud PBX.
     */
    private fun getEmail(context: Context?): String? {
        val loginMail =
            UserInfoHelper.qaHelper.getLoginType()
        val zSign = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        if (zSign?.loginApp?.isCommonAreaSignedIn() == true) {
            if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
                val cloudPbx = CmmSipApi.getCloudPbx()
                if (cloudPbx != null && context != null) {
                    return context.getString(R.string.zm_common_area_ext_number_556066, cloudPbx.getExtension())
                }
            }
        } else {
            if (AppIdProvider.isNormalTypeLogin(loginMail)) {
                return AppIdProvider.getEmail(loginMail)
            }
        }
        return null
    }

    /**
     * Redraws the whole header; called from onResume and from the PTUI listener.
     */
    private fun refreshUserInfo() {

        // The panel is shown only when isCommonAreaSignedIn returns false. A missing sign service
        // or login app also makes the comparison false, so the panel hides.
        contactPanelLayut?.isVisible =
            ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isCommonAreaSignedIn() == false

        avatarImage?.let {
            // The avatar URL is null when there is no current profile, but the name and the local
            // avatar path are still passed.
            val profile = ZmPTApp.getInstance().userApp.getCurrentUserProfile()
            val avatarUrl = profile?.getAvatarUrl()
            it.showAvatar(
                AvatarView.ParamsBuilder(0, true)
                    .setNameAndPath(ZmPTApp.getInstance().userApp.getMyName(), UserInfoHelper.qaHelper.getAvatarPath())
                    .setUrl(avatarUrl)
            )
        }

        userTypeMarkImage?.apply {

            val type = getUserType()

            // A badge is built only for known types, with text from the type's textId. UNKNOWN
            // clears the drawable and hides the view.
            if (type != UserType.UNKNOWN) {
                val badgeDrawable = BadgeDrawable(context)

                badgeDrawable.style = BadgeDrawable.BadgeStyle.SubtlePrimaryStyle
                badgeDrawable.text = (
                    if (badgeDrawable.isVisible) {
                        getString(type.textId)
                    } else {
                        ""
                    }
                )
                this.setImageDrawable(badgeDrawable)
            } else {
                this.setImageDrawable(null)
            }

            isVisible = type != UserType.UNKNOWN
        }

        // The DLP mark's visibility mirrors the isMenuVisible flag of the header menu held in
        // myProfileMenuItem.
        dlpMark?.isVisible = myProfileMenuItem.isMenuVisible

        userNameText?.apply {
            val displayName = ZmPTApp.getInstance().userApp.getMyName()

            text = if (StringUtils.isEmptyOrNull(displayName)) {
                ""
            } else {
                displayName
            }

            // An empty or null name hides the view.
            isVisible = !StringUtils.isEmptyOrNull(displayName)

            val userType = getUserType()
            val userDesc = getUserDesc(userType)

            // A comma and the type's description are appended only when getUserDesc returns a
            // nonzero id. For example, LICENSED reads as the name followed by the licensed label,
            // while UNKNOWN adds nothing.
            contentDescription =
                displayName + if (userDesc > 0) ", ${context.getString(userDesc)}" else ""
        }

        userEmailText?.apply {
            val email = getEmail(context)

            text = if (StringUtils.isEmptyOrNull(email)) {
                ""
            } else {
                email
            }

            // The view is hidden when getEmail returns null or empty, for example for a
            // common-area sign-in without cloud PBX.
            isVisible = !StringUtils.isEmptyOrNull(email)

            // Pill background: the default fill color with a 16dp corner radius converted to
            // pixels.
            background = ZMPrismRoundedDrawable().apply {
                setFillColorValue(ContextCompat.getColor(context, R.color.fill_fill_default))
                cornerRadius = PrismViewUtils.dpToPx(context, 16f).toFloat()
            }
        }

        // hideLogoutButton defaults to true when the sign service is missing, which leaves the
        // email without a switch-account click.
        val canShowSwitchAccount = canShowSwitchAccountBtn()
        val hideLogOutBtn =
            ServiceBridge.getInstance().getService(IZmSignService::class.java)?.hideLogoutButton() ?: true

        // The switch handler needs both conditions, while the arrow drawn below depends only on
        // canShowSwitchAccount.
        userEmailText?.setOnClickListener(
            if (canShowSwitchAccount && !hideLogOutBtn) {
                View.OnClickListener {
                    activity?.let { act ->
                        if (act is ZMActivity) {
                            AccountSwitcher.confirmSwitchAccount(act, false)
                        }
                    }
                }
            } else {
                null
            }
        )

        val drawable = if (canShowSwitchAccount) {
            resources.getDrawable(R.drawable.zm_ic_down_arrow_blue)
        } else {
            null
        }

        // setCompoundDrawables draws nothing unless bounds are set, so the bounds come from the
        // drawable's minimum size. A null drawable clears the end icon.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }

        userEmailText?.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Returns accessibility description ids, kept apart from the badge textId except for
     * COLLABORATION, which reuses it. UNKNOWN maps to 0, which refreshUserInfo treats as no
     * description.
     */
    private fun getUserDesc(type: UserType) = when (type) {
        UserType.UNKNOWN -> 0
        UserType.GOV -> R.string.zm_profile_gov_user_801244
        UserType.DOD -> R.string.zm_profile_dod_user_801244
        UserType.BASIC -> R.string.zm_lbl_profile_user_type_basic_88385
        UserType.ONPREM ->R.string.zm_lbl_profile_user_type_onprem_122473
        UserType.LICENSED -> R.string.zm_lbl_profile_user_type_licensed_122473
        UserType.COLLABORATION -> UserType.COLLABORATION.textId
    }

    /**
     * Public so PresenceChangeListener can call it after a presence change. Without a messenger
     * self buddy it returns early and leaves the views unchanged. Otherwise the state view
     * computes the description that presenceText copies.
     */
    fun refreshPresence() {
        val myself = MessengerModule.getInstance().zoomMessenger?.myself ?: return
        availabilityText?.isVisible = true
        availabilityText?.setState(ZmBuddyMetaInfo.fromZoomBuddy(myself, MessengerModule.getInstance()))
        presenceText?.text = availabilityText?.presenceDescription

        val myPresenceLabel = getString(R.string.zm_im_user_profile_availability_label_901277)
        presenceParentLayout?.contentDescription =
            getString(
                R.string.zm_accessibility_button_99142,
                myPresenceLabel + ", " + presenceText?.text
            )
    }

    /**
     * An empty or missing signature shows the status hint instead. The row's accessibility text
     * then reads whatever statusText now shows.
     */
    private fun refreshPersonalNote() {
        statusText?.let {
            val zoomMessenger = MessengerModule.getInstance().zoomMessenger
            val zoomBuddy = zoomMessenger?.myself

            var text = zoomBuddy?.signature ?: ""
            it.text = if (StringUtils.isEmptyOrNull(text)) {
                it.resources.getString(R.string.zm_im_user_profile_status_hint_901277)
            } else {
                text
            }
        }

        val myStatusLabel = getString(R.string.zm_im_user_profile_status_label_901277)
        statusParentLayout?.contentDescription =
            getString(
                R.string.zm_accessibility_button_99142,
                myStatusLabel + ", " + statusText?.text
            )
    }

    /**
     * Work location codes map 1 to office and 2 to remote. Any other value, including 0 and the
     * default used when the messenger is missing, shows the not-set label.
     */
    private fun refreshWorkPosition() {
        var workLocation = 0

        val zoomMessenger = MessengerModule.getInstance().zoomMessenger
        if (zoomMessenger != null) {
            workLocation = zoomMessenger.getWorkLocation()
        }
        locationText?.let {
            it.text = when (workLocation) {
                1 -> {
                    it.resources.getString(R.string.zm_lbl_profile_work_location_office_367445)
                }
                2 -> {
                    it.resources.getString(R.string.zm_lbl_profile_work_location_remote_367445)
                }
                else -> {
                    it.resources.getString(R.string.zm_mm_lbl_not_set)
                }
            }
        }

        val workLocationLabel =
            getString(R.string.zm_im_user_profile_work_location_label_901277)
        workLocationParentLayout?.contentDescription =
            getString(
                R.string.zm_accessibility_button_99142,
                workLocationLabel + ", " + locationText?.text.toString()
            )
    }

    /**
     * Builds one group of three checkable items with indices 1 (office), 2 (remote) and 0 (turn
     * off). Only the item matching the current code is checked and gets the selected icon; for
     * example, current code 2 checks only the remote item. The popup is anchored to locationText,
     * and nothing is shown if the context or that view is missing.
     */
    private fun showWorkPositionMenus() {
        var workLocation = 0

        val zoomMessenger = MessengerModule.getInstance().zoomMessenger
        if (zoomMessenger != null) {
            workLocation = zoomMessenger.getWorkLocation()
        }

        val groupedMenuItems = ArrayList<List<MenuItem2>>()

        val basicGroupMenuItems = ArrayList<MenuItem2>()
        groupedMenuItems.add(basicGroupMenuItems)

        MenuItem2(getString(R.string.zm_lbl_profile_work_location_office_367445)).apply {
            index = 1

            leadingIcon = if (workLocation == index) {
                IconItem(R.drawable.ic_im_my_profile_location_selected)
            } else {
                null
            }

            config.checkable = true

            config.checked = workLocation == index

            basicGroupMenuItems.add(this)
        }

        MenuItem2(getString(R.string.zm_lbl_profile_work_location_remote_367445)).apply {
            index = 2

            leadingIcon = if (workLocation == index) {
                IconItem(R.drawable.ic_im_my_profile_location_selected)
            } else {
                null
            }

            config.checkable = true

            config.checked = workLocation == index

            basicGroupMenuItems.add(this)
        }

        MenuItem2(getString(R.string.zm_lbl_profile_work_location_turn_off_367445)).apply {
            index = 0

            leadingIcon = if (workLocation == index) {
                IconItem(R.drawable.ic_im_my_profile_location_selected)
            } else {
                null
            }

            config.checkable = true

            config.checked = workLocation == index

            basicGroupMenuItems.add(this)
        }

        val context = context ?: return

        val view = locationText ?: return

        MenuPopup.factory.createAnchoredWithConfig(context, view, WorkPositionMenuInitializer(groupedMenuItems, this))
    }

    /**
     * Public entry for WorkPositionMenuInitializer, which passes the clicked item's index. A
     * non-empty request id shows the tagged waiting dialog, which Indicate_WorkLocationSet closes
     * later. A null or empty id means the request was not sent, so an error dialog is shown
     * instead.
     */
    fun updateWorkPosition(workLocation: Int) {
        workLocationRequestId = MessengerModule.getInstance().zoomMessenger?.setWorkLocation(workLocation)
        if (!TextUtils.isEmpty(workLocationRequestId)) {
            DialogUtils2.showWaitingDialogById(
                fragmentManager, R.string.zm_msg_waiting, WAITING_DIALOG_TAG
            )
        } else {
            val topTitle = getString(R.string.zm_lbl_personal_info_unable_save_137135)
            val errorMessage = ArrayList<String>()
            errorMessage.add(getString(R.string.zm_lbl_profile_change_fail_cannot_connect_service))
            ZMErrorMessageDialog.show(
                fragmentManager, topTitle, errorMessage, "WorkLocationFragment error dialog"
            )
        }
    }

    /**
     * Offers two items, share contact card (ID_QR_CODE) and scan (ID_SCAN_QR_CODE), in a popup
     * anchored to qrCodeImage. QrCodeMenuInitializer dispatches the click by index.
     */
    private fun showQRCodeMenus() {
        val groupedMenuItems = mutableListOf<List<MenuItem2>>()

        val basicGroupMenuItems = mutableListOf<MenuItem2>()

        groupedMenuItems.add(basicGroupMenuItems)

        MenuItem2(getString(R.string.zm_profile_share_contact_card_948840)).apply {
            index = ID_QR_CODE
            trailingIcon = IconItem(R.drawable.zm_main_profile_qr_code_icon)

            basicGroupMenuItems.add(this)
        }

        MenuItem2(getString(R.string.zm_qr_scan_code_289199)).apply {
            index = ID_SCAN_QR_CODE
            trailingIcon = IconItem(R.drawable.zm_main_profile_scan_qr_code_icon)

            basicGroupMenuItems.add(this)

        }

        val context = context ?: return

        val view = qrCodeImage?: return

        MenuPopup.factory.createAnchoredWithConfig(context, view, QrCodeMenuInitializer(groupedMenuItems, this))
    }

    /**
     * textId is the badge label shown in refreshUserInfo. UNKNOWN has 0 because it never gets a
     * badge.
     */
    private enum class UserType(val textId: Int) {
        UNKNOWN(0),
        DOD(R.string.zm_signin_account_type_dod_770667),
        GOV(R.string.zm_signin_account_type_gov_546560),
        ONPREM(R.string.zm_lbl_profile_user_type_onprem_up_122473),
        LICENSED(R.string.zm_lbl_profile_user_type_licensed_up_122473),
        COLLABORATION(R.string.zm_lbl_profile_user_type_collaboration_663204),
        BASIC(R.string.zm_lbl_profile_user_type_basic_up_122473)
    }

    /**
     * Sends a click telemetry event, then opens the subscription plan route through ServiceLocator
     * with fixed intent flags and extras from SubscriptionActivity.buildExtras.
     */
    private fun clickUpgrade(fragment: Fragment) {
        TelemetryHelper.getInstance().sendClientNoticeInteractV2(293, 64, 139, 145, 22, 1, fragment.getString(R.string.zm_subscription_setting_upgrade_501873))

        ServiceLocator.build("/zsignin/activity/subscriptionplan")
            .addFlags(268566528)
            .withExtras(SubscriptionActivity.buildExtras())
            .navigate(fragment.requireContext())
    }
}
