/*
 * Builds and shows a context menu of places where the current call can be parked. create calls
 * setupMenu before showing the dialog, so the adapter and click handling are ready first.
 * buildMenuItems uses feature flags and park APIs to make header items: the site or cross-site
 * group, the shared line's group, or the user's own call park groups. When park codes are enabled,
 * addParkCodes adds a child item for each usable code. A click runs handleAction, which calls
 * CmmSipApi.parkCall for the current call, or expands an item's children. refreshItems rebuilds
 * the list into the same adapter.
 */
package us.zoom.zphone.zpbx.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.BaseContextMenuDialog
import us.zoom.zphone.PBXFeatureUtils
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.zpbx.server.CallParkApi

class ParkContextMenuDialog : BaseContextMenuDialog() {
    companion object {
        /**
         * fragmentManager must not be null when create is called. The menu is built from the given
         * context before the dialog is shown.
         */
        fun create(context: Context, fragmentManager: FragmentManager?): ParkContextMenuDialog {
            return ParkContextMenuDialog().also {
                it.setupMenu(context)
                it.showDialog(fragmentManager!!)
            }
        }
    }

    private var adapter: CallParkMenuAdapter? = null

    private fun setupMenu(context: Context) {
        // The context is given before the adapter is made, because buildMenuItems reads context
        // for labels.
        setContext(context)
        val menuAdapter = CallParkMenuAdapter(context)
        menuAdapter.addAll(buildMenuItems())
        adapter = menuAdapter
        setScrollingEnabled(false)
        // This resolves to this class's setAdapter, which only stores the field; getAdapter
        // returns it.
        setAdapter(adapter)
        setItemClickListener { view, position ->
            if (position >= 0) {
                adapter?.let {
                    val item = it.getItem(position)
                    if (item != null) {
                        // An item with no children parks at once and closes the menu. For an item
                        // with children, tapping its menu_icon parks to that item, and tapping
                        // anywhere else only expands or collapses its children.
                        if (CollectionUtils.isEmpty(item.subItems)) {
                            handleAction(item)
                            dismiss()
                        } else {
                            if (view.getId() == R.id.menu_icon) {
                                handleAction(item)
                                dismiss()
                            } else {
                                it.toggleExpand(position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Items come in a fixed order: first the site or cross-site group header when flag 14 is on,
     * then the items for the current call's line when flag 132 is on. Park-code children are added
     * only when flag 159 is on. With flags 14 and 132 both off, the list is empty.
     */
    private fun buildMenuItems(): ArrayList<CallParkMenuItem> {
        val menuItems = ArrayList<CallParkMenuItem>()

        val isPremiumEnable = PbxFeatureOptions.isPbxFeature14()
        val isZPFeatureEnabled = PbxFeatureOptions.isPbxFeature132()
        val isParkCodeEnabled = PbxFeatureOptions.isPbxFeature159()
        val isCrossSiteCallParkEnabled = PBXFeatureUtils.isCrossSiteCallParkEnabled()
        if (isPremiumEnable) {
            var mySite: String? = CmmSipApi.getCloudPbxInfo()?.siteName
            // An empty site name is replaced by the main-site label. A null name stays null, and
            // then there is no header unless a cross-site group name takes its place.
            mySite?.let {
                if (it.isEmpty()) {
                    mySite = context?.getString(R.string.zm_lbl_phone_type_main_100147)
                }
            }

            // Add title under "My Site" to indicate it's a site level call park
            var mySiteHelpText: String? = null
            // The help text is set only when a site name exists and a context is present.
            if (!mySite.isNullOrEmpty() && context != null) {
                mySiteHelpText = context!!.getString(R.string.zm_sip_park_my_site_599001)
            }
            // With cross-site call park, the "My Site" entry shows the cross-site group name instead
            if (isCrossSiteCallParkEnabled) {
                val crossSiteGroup = CallParkApi.getCrossSiteGroup()
                var crossSiteGroupName: String? = null
                crossSiteGroup?.let {
                    crossSiteGroupName = it.groupName
                }
                // An empty or missing group name leaves the site name and help text unchanged.
                if (!crossSiteGroupName.isNullOrEmpty()) {
                    mySite = crossSiteGroupName
                    mySiteHelpText = context?.getString(R.string.zm_sip_park_my_site_group_760657)
                }
            }
            // Example: a site name of "" becomes the main-site label, which gets a header item
            // with the my-site help text as postfix.
            if (!StringUtils.isEmptyOrNull(mySite)) {
                val item = CallParkMenuItem(mySite, 0)
                item.postfix = mySiteHelpText
                item.setHeader(true)
                if (isParkCodeEnabled) {
                    val premiumParkCodeList = CallParkApi.getParkCodeList()
                    addParkCodes(item, premiumParkCodeList)
                }
                menuItems.add(item)
            }
        }
        if (isZPFeatureEnabled) {
            val callManager = CmmSIPCallManager.getInstance()
            val lineManager = SipLineManager.getInstance()
            // A chain of lookups: current call, then its line, then the line's owner user, then
            // that user's info. A null at any step adds no line-based items.
            val call = callManager.getCurrentCallItem()
            if (call != null) {
                val lineId = call.getLineId()
                if (lineId != null) {
                    val line = lineManager.getLineById(lineId)
                    if (line != null) {
                        val accountId = line.getOwnerUserId()
                        if (accountId != null) {
                            val account = lineManager.getUserInfo(accountId)
                            if (account != null) {
                                // For a shared account, one group is looked up by the owner user
                                // id. It is added as an action 1 item only when its group id is
                                // not empty.
                                if (account.isShared()) {
                                    val api = CallParkApi
                                    var myGroup =
                                        accountId?.let { it1 -> api.getParkGroupBySlg(accountId) }
                                    if (myGroup != null) {
                                        val mySiteGroupName: String? = myGroup.getName()
                                        val id: String = myGroup.getGroupId()
                                        if (id.length > 0) {
                                            val item = CallParkMenuItem(
                                                mySiteGroupName, null,
                                                1,
                                                null, id, true
                                            )
                                            if (isParkCodeEnabled) {
                                                val premiumParkCodeList =
                                                    api.getPrivateParkCodes(myGroup.getGroupId())
                                                addParkCodes(item, premiumParkCodeList)
                                            }
                                            menuItems.add(item)
                                        }
                                    }
                                } else if (lineId == lineManager.getMyLineId()) {
                                    val dialableZRCGroupInfos: List<PhoneProtos.CallParkGroupProto>? =
                                        CallParkApi.getCallParkGroups()
                                    if (dialableZRCGroupInfos != null) {
                                        for (info in dialableZRCGroupInfos) {
                                            val item = CallParkMenuItem(
                                                info.getName(), null,
                                                2,
                                                null, info.groupId, true
                                            )
                                            if (isParkCodeEnabled) {
                                                val premiumParkCodeList =
                                                    CallParkApi.getPrivateParkCodes(info.groupId)
                                                addParkCodes(item, premiumParkCodeList)
                                            }
                                            menuItems.add(item)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return menuItems
    }

    override fun getAdapter(): CallParkMenuAdapter? {
        return adapter
    }

    fun refreshItems() {
        // Queries feature flags and park APIs again and replaces the adapter's items, for use when
        // park state changes while the menu is open.
        adapter?.setItems(buildMenuItems())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_simple_reaction_context_menu_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contentLayout: ConstraintLayout = view.findViewById(R.id.content_layout)

        // update the width for large screen devices
        val ctx = context
        // On large screens, the content width is capped at half the largest screen dimension; for
        // example, 2560 gives 1280.
        if (ctx != null && UiUtils.isLargeScreen(ctx)) {
            val maxDimension = (UiUtils.getMaxScreenDimension(ctx))
            contentLayout.maxWidth = (maxDimension / 2)
        }
    }

    fun setAdapter(adapter: CallParkMenuAdapter?) {
        this.adapter = adapter
    }

    /**
     * Adds a child item for each park code. lineKeyType 2 takes the private park code, and any
     * other value takes the shared code. Empty codes are skipped. The label is the code alone, or
     * the code with its alias. Example: code "801" with alias "Lobby" shows "801 • Lobby". The
     * status text reads available or busy, and it is null when there is no context.
     */
    private fun addParkCodes(parent: CallParkMenuItem, premiumCodeList: List<PhoneProtos.CmmAimedParkCodeInfoProto>?) {
        if (!CollectionUtils.isEmpty(premiumCodeList)) {
            premiumCodeList?.forEach { parkCodeInfo ->
                val parkCode: String? = if (parkCodeInfo.lineKeyType == 2) {
                    parkCodeInfo.privateCallParkCode
                } else {
                    parkCodeInfo.callParkCode
                }
                if (!StringUtils.isEmptyOrNull(parkCode)) {
                    val alias = parkCodeInfo.alias
                    val displayName = if (StringUtils.isEmptyOrNull(alias)) parkCode else "$parkCode \u2022 $alias"
                    val premiumItem = CallParkMenuItem(
                        displayName, context?.let { ctx ->
                            if (parkCodeInfo.isAvailable) ctx.getString(R.string.zm_lbl_presence_status_available_40739) else ctx.getString(
                                R.string.zm_lbl_presence_status_busy_256131
                            )
                        },
                        0,
                        parkCode,
                        parkCodeInfo.privateCallParkGroupId,
                        parkCodeInfo.isAvailable
                    )
                    parent.addSubItem(premiumItem)
                }
            }
        }
    }

    // Action 0 parks by park code at site level; actions 1 and 2 park into a call park group
    private fun handleAction(item: CallParkMenuItem?) {
        if (item == null) {
            return
        }
        // Any other action value does nothing.
        when (item.action) {
            0 -> {
                run {
                    // The call id is read at click time, so the park applies to whichever call is
                    // current then.
                    val callId = CmmSIPCallManager.getInstance().getCurrentCallId()
                    CmmSipApi.parkCall(
                        callId, false, item.secondaryText,
                        null
                    )
                }
            }
            1, 2 -> run {
                CmmSipApi.parkCall(
                    CmmSIPCallManager.getInstance().getCurrentCallId(),
                    true, item.secondaryText,
                    item.tertiaryText
                )
            }
            else -> return
        }
    }
}
