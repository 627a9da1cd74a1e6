/*
 * Shows the emergency-calling settings screen, with a location row that reflects whether an
 * emergency address is detected and a network panel with Wi-Fi details. The emergency-service and
 * network listeners are registered when the view is created and removed when it is destroyed.
 * Their events lead to refreshLocationState or refreshStatusViews, which recompute the
 * LocationState and redraw both panels. Tapping the location row either copies a resolved address
 * or, once location service is on, opens a dialog chosen by the current state. A main-looper
 * handler delays the refresh that follows an emergency-info update and is cleared in onDestroy.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos

import us.zoom.core.event.EventTask
import us.zoom.core.event.EventTarget
import us.zoom.libtools.receiver.NetworkStatusReceiver
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.libtools.utils.LocaleRegionUtils
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.uicommon.widget.view.ZMSettingsCategory
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.PBXFeatureUtils
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPLocationManager
import us.zoom.zphone.zpbx.server.IEmergencyServiceListenerUI
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallNewLocFragment

/**
 * Works either as a dialog or as a page hosted in SimpleActivity, and dismissSelf handles both
 * cases.
 */
open class PhoneSettingEmergencyCallingFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {

        private const val TAG = "PhoneSettingEmergencyCallingFragment"
        /**
         * Equals the value of View.GONE, so the views it is applied to are hidden and take no
         * layout space.
         */
        private const val HIDDEN_VISIBILITY = 8

        @JvmStatic
        fun show(fragment: Fragment) {
            // Opens this fragment by class name with an empty Bundle, so the fragment reads no
            // arguments.
            SimpleActivity.show(
                fragment,
                PhoneSettingEmergencyCallingFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }
    }

    /**
     * refreshLocationState picks AddressDetected only from the call manager's address type;
     * otherwise it picks Unknown when hasLocationPermission fails and AddressUndetected when it
     * passes.
     */
    enum class LocationState {
        Unknown,
        AddressDetected,
        AddressUndetected
    }

    private var blockDisplayLocation: LinearLayout? = null
    private var descText: TextView? = null
    private var categoryDisplayLocation: ZMSettingsCategory? = null
    private var optionDisplayLocation: LinearLayout? = null
    private var iconDisplayLocation: ImageView? = null
    private var txtDisplayLocation: TextView? = null

    private var blockNetwork: LinearLayout? = null
    private var txtDescNoWifi: TextView? = null
    private var categoryNetworkInfo: ZMSettingsCategory? = null
    private var optionWifiStatus: LinearLayout? = null
    private var txtWifiStatus: TextView? = null
    private var optionWifiName: LinearLayout? = null
    private var txtWifiName: TextView? = null
    private var optionIpAddress: LinearLayout? = null
    private var txtIpAddress: TextView? = null
    private var optionBssid: LinearLayout? = null
    private var txtBssid: TextView? = null

    /**
     * Stays null until the first refresh, and every when over it falls through to its no-op branch
     * while it is null.
     */
    private var locationState: LocationState? = null
    /**
     * Holds the last address read from the emergency UI, compared on each refresh and split into
     * lines by buildAddressText.
     */
    private var address: String? = null

    private var backButton: ImageButton? = null

    /**
     * Set to null in onDestroy, so later emergency updates stop scheduling work.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    private val emergencyListener =
        object : IEmergencyServiceListenerUI.EmergencyServiceListenerAdapter() {
            override fun onNomadic911Result(
                isMatched: Boolean,

                nomadicInfo: PhoneProtos.CmmSIPCallNomadicLocation?
            ) {
                super.onNomadic911Result(isMatched, nomadicInfo)
                // Callbacks can arrive while the fragment is detached, and the refresh needs a
                // context for the permission check.
                if (!isAdded) {
                    return
                }
                refreshLocationState()
            }

            override fun onEmergencyInfoUpdated(
                emProto: PhoneProtos.CmmSIPCallEmergencyInfo?,

                addrProto: PhoneProtos.CmmSIPCallAddressDetailProto?
            ) {
                super.onEmergencyInfoUpdated(emProto, addrProto)
                // After onDestroy the handler is null, so no delayed refresh is scheduled.
                val h = handler ?: return
                // The refresh runs 1500 ms later and checks isAdded again, because the fragment
                // may have been removed during the wait.
                h.postDelayed({
                    if (isAdded) {
                        refreshLocationState()
                    }
                }, 1500)
            }
        }

    private val networkListener =
        object : NetworkStatusReceiver.NetworkStatusListener() {
            override fun onNetworkStateChanged(
                curConnection: Boolean,
                curType: Int,
                curIp: String?,
                lastConnection: Boolean,
                lastType: Int,
                lastIp: String?
            ) {
                super.onNetworkStateChanged(curConnection, curType, curIp, lastConnection, lastType, lastIp)
                if (!isAdded) {
                    return
                }
                // Type 1 is Wi-Fi
                if (curType == 1 || lastType == 1) {
                    refreshStatusViews()
                }
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_emergency_calling,
            container,
            false
        )
    }

    /**
     * Pending delayed refreshes are removed first, so none of them runs against a destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerListeners in onViewCreated, so each created view has exactly one
        // registration of each listener, and the listeners drop their hold on this fragment once
        // the view is gone.
        unregisterListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        blockDisplayLocation = view.findViewById(R.id.blockDisplayLocation)
        descText = view.findViewById(R.id.txtDesc)
        categoryDisplayLocation = view.findViewById(R.id.catDisplayLocation)
        optionDisplayLocation = view.findViewById(R.id.optionDisplayLocation)
        iconDisplayLocation = view.findViewById(R.id.iconDisplayLocation)
        txtDisplayLocation = view.findViewById(R.id.txtDisplayLocation)

        blockNetwork = view.findViewById(R.id.blockNetwork)
        txtDescNoWifi = view.findViewById(R.id.txtDescNoWiFi)
        categoryNetworkInfo = view.findViewById(R.id.catNetworkInfo)
        optionWifiStatus = view.findViewById(R.id.optionWifiStatus)
        txtWifiStatus = view.findViewById(R.id.txtWifiStatus)
        optionWifiName = view.findViewById(R.id.optionWifiName)
        txtWifiName = view.findViewById(R.id.txtWifiName)
        optionIpAddress = view.findViewById(R.id.optionIPAddress)
        txtIpAddress = view.findViewById(R.id.txtIPAddress)
        optionBssid = view.findViewById(R.id.optionBSSID)
        txtBssid = view.findViewById(R.id.txtBSSID)
        // The top bar is optional in the layout, and both back and cancel close the screen in the
        // way dismissSelf chooses.
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.let { topBar ->
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                topBar.setNavigationAction(2)
            }
            topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    dismissSelf()
                }

                override fun onCancel() {
                    dismissSelf()
                }
            })
        }
        // Listeners are attached before the first refresh so that no update is missed once the
        // view references are bound.
        registerListeners()
        refreshLocationState()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.optionDisplayLocation -> {
                onLocationOptionClicked()
            }
        }
    }

    /**
     * Both the device location service and the ACCESS_FINE_LOCATION grant are required. If either
     * is missing the result is false, which makes refreshLocationState report Unknown.
     */
    private fun hasLocationPermission(): Boolean {
        return ZmDeviceUtils.isLocationServiceOpened(requireContext()) &&
                (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)
    }

    private fun registerListeners() {
        IEmergencyServiceListenerUI.getInstance()
            .addListener(emergencyListener)
        CmmSIPCallManager.getInstance()
            .addNetworkListener(networkListener)
        backButton?.setOnClickListener(this)
        // Taps on the location row are routed through onClick to onLocationOptionClicked.
        optionDisplayLocation?.setOnClickListener(this)
    }

    private fun unregisterListeners() {
        IEmergencyServiceListenerUI.getInstance()
            .removeListener(emergencyListener)
        CmmSIPCallManager.getInstance()
            .removeNetworkListener(networkListener)
    }

    /**
     * Reads the emergency UI from the call manager and derives the new state, then redraws only
     * when something visible changed.
     */
    private fun refreshLocationState() {
        val lastState = locationState
        val ui = CmmSIPCallManager.getInstance()
            .getEmergencyCallUi()
        // A missing UI object is treated like an undetected address, so the state depends only on
        // the permission check.
        locationState = if (ui != null && ui.getAddrType() == 1) {
            LocationState.AddressDetected
        } else {
            if (!hasLocationPermission()) {
                LocationState.Unknown
            } else {
                LocationState.AddressUndetected
            }
        }
        // For example, if the state stays AddressDetected but the address text changes, this still
        // redraws. On the first call the null lastState always differs, so the views are drawn
        // once.
        if (locationState != lastState || !StringUtils.isSameString(ui?.getAddr(), address)) {
            address = ui?.getAddr()
            refreshStatusViews()
        }
    }

    private fun refreshStatusViews() {
        updateLocationView()
        updateNetworkView()
    }

    /**
     * Exits early when the fragment is detached, because it uses requireContext.
     */
    private fun updateLocationView() {
        if (!isAdded) {
            return
        }
        val context = requireContext()
        val hasSim = LocaleRegionUtils.hasSimCard(context)
        // With no SIM, the location block appears only on network type 1. With a SIM it is always
        // shown, together with the description text.
        if (!hasSim && NetworkUtils.getNetworkType(context) != 1) {
            blockDisplayLocation?.visibility = HIDDEN_VISIBILITY
            return
        }
        blockDisplayLocation?.visibility = View.VISIBLE
        descText?.visibility = if (hasSim) View.VISIBLE else HIDDEN_VISIBILITY
        // The icon and the text are set independently, and each leaves its view untouched while
        // the state is still null.
        iconDisplayLocation?.let { icon ->
            when (locationState) {
                LocationState.Unknown -> {
                    icon.setImageResource(R.drawable.zm_ic_pbx_location_gps)
                    icon.setColorFilter(ContextCompat.getColor(context, R.color.zm_red))
                }

                LocationState.AddressUndetected -> {
                    icon.setImageResource(R.drawable.zm_ic_pbx_location_navigation)
                    icon.setColorFilter(
                        ContextCompat.getColor(context, R.color.zm_v2_svg_sip_black)
                    )
                }

                LocationState.AddressDetected -> {
                    icon.setImageResource(R.drawable.zm_ic_pbx_location_gps)
                    icon.setColorFilter(
                        ContextCompat.getColor(context, R.color.zm_v2_svg_sip_black)
                    )
                }

                else -> { /* no-op */ }
            }
        }
        txtDisplayLocation?.let { txt ->
            when (locationState) {
                LocationState.Unknown -> {
                    txt.text = getString(
                        R.string
                            .zm_pbx_emergency_calling_setting_unknown_location_475046
                    )
                    txt.setTextColor(ContextCompat.getColor(context, R.color.zm_red))
                }

                LocationState.AddressUndetected -> {
                    txt.text = getString(
                        R.string
                            .zm_pbx_emergency_calling_setting_using_loc_service_475046
                    )
                    txt.setTextColor(
                        ContextCompat.getColor(context, R.color.zm_v2_txt_primary)
                    )
                }

                LocationState.AddressDetected -> {
                    // Unlike the other branches, this one sets no text color on the view, so the
                    // colors come from the spans built in buildAddressText.
                    txt.text = buildAddressText()
                }

                else -> { /* no-op */ }
            }
        }
    }

    /**
     * The result is the address lines in the primary color, then a newline, then a company or
     * personal label in the secondary color. The label is company only when the address-from type
     * is 0, and a missing UI object yields personal.
     */
    private fun buildAddressText(): SpannedString {
        val ui = CmmSIPCallManager.getInstance()
            .getEmergencyCallUi()
        val typeText = if (ui != null && ui.getAddrFromType() == 0) {
            getString(
                R.string
                    .zm_pbx_emergency_calling_address_company_475046
            )
        } else {
            getString(
                R.string
                    .zm_pbx_emergency_calling_address_personal_475046
            )
        }

        val typeSpannable = SpannableString(typeText)
        typeSpannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.zm_v2_txt_secondary
                )
            ),
            0,
            typeSpannable.length,
            0
        )

        // Each comma and the whitespace around it become a line break. For example, "1 Main St ,
        // Springfield,CA" becomes three lines. A null address becomes empty, so the text then
        // starts with the newline before the label.
        val addressText = address.orEmpty().replace(
            Regex("\\s*,\\s*"),
            "\n"
        )
        val addressSpannable = SpannableString(addressText)
        addressSpannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.zm_v2_txt_primary
                )
            ),
            0,
            addressSpannable.length,
            0
        )

        // The result is wrapped in an immutable SpannedString so the view keeps a fixed copy of
        // the text and its spans.
        return SpannedString(SpannableStringBuilder().apply {
            append(addressSpannable)
            append("\n")
            append(typeSpannable)
        })
    }

    /**
     * A detected address with from type 1 is copied to the clipboard. Every other case needs
     * location service on before showLocationDialog shows a dialog chosen by the state.
     */
    private fun onLocationOptionClicked() {
        if (locationState == LocationState.AddressDetected) {
            val ui = CmmSIPCallManager.getInstance()
                .getEmergencyCallUi()
            if (ui != null && 1 == ui.getAddrFromType()) {
                copyAddressToClipboard()
                return
            }
        }
        if (ensureLocationEnabled()) {
            showLocationDialog()
        }
    }

    /**
     * Resolves the address text through the location manager from the IP, BSSID and, when that
     * feature is enabled, the address id, then copies it. Nothing is copied when the fragment has
     * no activity.
     */
    private fun copyAddressToClipboard() {
        val ui = CmmSIPCallManager.getInstance()
            .getEmergencyCallUi()
        val ip = ui?.getIp().orEmpty()
        val bssid = ui?.getBssid().orEmpty()
        // When the feature is off or the UI object is missing, the address id passed on is empty.
        val addrId = if (PBXFeatureUtils.isEmergencyAddressIdEnabled() && ui != null) {
            ui.getAddrId().orEmpty()
        } else {
            ""
        }
        val address = CmmSIPLocationManager.getInstance()
            .resolveAddress(ip, bssid, addrId, false)
        activity?.let { ActivityUtils.copyText(it, address) }
    }

    /**
     * Dismisses the dialog when shown as one, otherwise finishes the hosting activity.
     */
    private fun dismissSelf() {
        if (showsDialog) {
            dismiss()
        } else {
            activity?.finish()
        }
    }

    /**
     * Posted when the location-service alert is dismissed, so that the location dialog opens only
     * if the user turned the service on and the target is a ZMDialogFragment. It holds strong
     * references to the context and the fragment until it runs.
     */
    private class LocationPermissionEvent(
        private val context: Context,
        private val fragment: PhoneSettingEmergencyCallingFragment
    ) : EventTask("LocationPermission") {

        override fun run(target: EventTarget) {
            if (ZmDeviceUtils.isLocationServiceOpened(context) && target is ZMDialogFragment) {
                fragment.showLocationDialog()
            }
        }
    }

    /**
     * Redraws the network panel for one of three cases: hidden, not on Wi-Fi, or on Wi-Fi with
     * details.
     */
    private fun updateNetworkView() {
        if (!isAdded) {
            return
        }
        val context = requireContext()
        val connectionType = NetworkUtils.getNetworkType(context)
        val isWifi = connectionType == 1
        val hasSim = LocaleRegionUtils.hasSimCard(context)
        // A SIM always hides the panel. Without a SIM, Wi-Fi hides it only while
        // hasLocationPermission fails, which keeps the SSID and BSSID rows from being filled
        // without the location grant.
        if (hasSim || (isWifi && !hasLocationPermission())) {
            blockNetwork?.visibility = HIDDEN_VISIBILITY
            return
        }
        // Without a SIM and off Wi-Fi, the panel shows the no-Wi-Fi notice and a red unconnected
        // status, and hides the detail rows.
        if (!isWifi) {
            blockNetwork?.visibility = View.VISIBLE
            txtDescNoWifi?.visibility = View.VISIBLE
            optionWifiName?.visibility = HIDDEN_VISIBILITY
            optionIpAddress?.visibility = HIDDEN_VISIBILITY
            optionBssid?.visibility = HIDDEN_VISIBILITY
            txtWifiStatus?.let { status ->
                status.text = getString(
                    R.string
                        .zm_pbx_emergency_calling_setting_network_wifi_status_unconnected_475046
                )
                status.setTextColor(ContextCompat.getColor(requireContext(), R.color.zm_red))
            }
            return
        }
        blockNetwork?.visibility = View.VISIBLE
        txtDescNoWifi?.visibility = HIDDEN_VISIBILITY
        optionWifiName?.visibility = View.VISIBLE
        optionIpAddress?.visibility = View.VISIBLE
        optionBssid?.visibility = View.VISIBLE
        // Quote characters are removed from the SSID, so "\"Office\"" shows as Office. A null SSID
        // shows as empty.
        txtWifiName?.let { wifiName ->
            wifiName.text = NetworkUtils.getWifiSsid(context)?.replace("\"", "").orEmpty()
        }
        txtIpAddress?.let { ipAddr ->
            ipAddr.text = NetworkUtils.getIpAddress(context).orEmpty()
        }
        txtBssid?.let { bssid ->
            bssid.text = NetworkUtils.getBssid(context).orEmpty()
        }
        txtWifiStatus?.let { status ->
            status.text = getString(
                R.string
                    .zm_pbx_emergency_calling_setting_network_wifi_status_connected_475046
            )
            status.setTextColor(ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_secondary))
        }
    }

    /**
     * Returns true only when the fragment is added and location service is on. Fine-location
     * permission is not checked here; that is left to the state-specific dialog.
     */
    private fun ensureLocationEnabled(): Boolean {
        if (!isAdded) {
            return false
        }
        val context = requireContext()
        if (!ZmDeviceUtils.isLocationServiceOpened(context)) {
            if (activity is ZMActivity) {
                // The alert appears only under a ZMActivity host. Dismissing it, by any button,
                // posts LocationPermissionEvent through the event task manager under the key
                // "checkLocationServicePermission", so the location dialog can follow once service
                // is on.
                DialogUtils2.showAlertDialogWithDismiss(
                    activity as ZMActivity,
                    context.getString(R.string.zm_title_location_service_208864),
                    context.getString(R.string.zm_sip_msg_request_location_permission_initial_332597),
                    R.string.zm_btn_open_settings_33300,
                    R.string.zm_btn_cancel,
                    true,
                    { _, _ ->
                        ActivityUtils.openLocationSettings(context)
                    },
                    { _, _ -> },
                    { _ ->
                        getEventTaskManager()?.postUniqueActionAlways(
                            "checkLocationServicePermission",
                            LocationPermissionEvent(context, this)
                        )
                    }
                )
            }
            // Returns false whether or not the alert was shown, so the caller shows no dialog now
            // and relies on the posted event instead.
            return false
        }
        return true
    }

    /**
     * Called from onLocationOptionClicked and from LocationPermissionEvent. Dialogs are shown only
     * under a ZMActivity host, except in the detected case.
     */
    fun showLocationDialog() {
        if (!isAdded) {
            return
        }
        when (locationState) {
            LocationState.Unknown -> {
                val hostActivity = activity
                if (hostActivity is ZMActivity) {
                    // The request message depends on the PBX feature flag, while the title and
                    // buttons are the same in both cases.
                    val message = if (PbxFeatureOptions.isPbxFeature106()) {
                        getString(
                            R.string
                                .zm_sip_msg_request_location_permission_for_india_cdr_516678
                        )
                    } else {
                        getString(
                            R.string
                                .zm_pbx_emergency_calling_setting_dialog_desc_req_loc_permission_475046
                        )
                    }
                    // Offers app-detail settings for granting the permission, manual entry of the
                    // current address, or cancel, which has no action.
                    DialogUtils2.showAlertDialogTriButtons(
                        hostActivity,
                        true,
                        getString(R.string.zm_sip_title_request_location_permission_274626),
                        message,
                        R.string.zm_btn_open_settings_33300,
                        { _, _ ->
                            ActivityUtils.openAppDetailSettings(
                                requireContext(),
                                requireContext().packageName
                            )
                        },
                        R.string.zm_pbx_emergency_calling_enter_curr_addr_475046,
                        { _, _ ->
                            openNewLocationPage()
                        },
                        R.string.zm_btn_cancel,
                        null
                    )
                }
            }

            LocationState.AddressUndetected -> {
                val hostActivity = activity
                if (hostActivity is ZMActivity) {
                    // The keep-location-service button has no listener and just closes the dialog.
                    // The other button opens manual address entry.
                    DialogUtils2.showAlertDialogDualButtons(
                        hostActivity,
                        true,
                        getString(R.string.zm_pbx_emergency_calling_setting_curr_location_475046),
                        getString(
                            R.string
                                .zm_pbx_emergency_calling_setting_dialog_desc_loc_serv_475046
                        ),
                        R.string.zm_pbx_emergency_calling_setting_dialog_keep_loc_serv_475046,
                        null,
                        R.string.zm_pbx_emergency_calling_enter_curr_addr_475046
                    ) { _, _ ->
                        openNewLocationPage()
                    }
                }
            }

            LocationState.AddressDetected -> {
                val ui = CmmSIPCallManager.getInstance()
                    .getEmergencyCallUi()
                // Only a company address (from type 0) shows a notice. Other detected types show
                // nothing here, and type 1 never reaches this point from a tap because it is
                // copied instead.
                if (ui != null && ui.getAddrFromType() == 0) {
                    DialogUtils2.showResAlertDialogById(
                        activity as? Activity,
                        0,
                        R.string
                            .zm_pbx_emergency_calling_setting_edit_company_addr_475046
                    )
                }
            }

            else -> { /* no-op */ }
        }
    }

    /**
     * On tablets the new-location screen opens as a dialog, and elsewhere it opens as a full page,
     * both started from this fragment.
     */
    private fun openNewLocationPage() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            EmergencyCallNewLocFragment.showInDialog(this)
        } else {
            EmergencyCallNewLocFragment.show(this)
        }
    }
}
