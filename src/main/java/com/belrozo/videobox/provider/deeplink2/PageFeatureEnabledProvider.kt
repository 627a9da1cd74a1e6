/*
 * Reports whether a page, named by a path key, is enabled. checkFeature looks the key up in a
 * file-level map and runs that entry's check on every call, so the answer follows current app
 * state. Unknown keys, and entries with a null block, give false. Keys match by exact case, so
 * "Fax" and "CLINICAL_NOTES" must be asked for in that casing. getFeatureEnabledBlockWareHouse
 * hands out this same mutable map, so changes made through it change what checkFeature returns.
 */
package com.belrozo.videobox.provider.deeplink2

import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.utils.BusinessUtils
import com.belrozo.videobox.utils.VendorUtils
import us.zoom.module.api.navigation.IPageFeatureEnabledService
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.utils.pbx.PbxUtils

class PageFeatureEnabledProvider : IPageFeatureEnabledService {

    override fun checkFeature(path: String): Boolean {
        return sFeatureEnabledBlockWareHouse[path]?.enabledBlock?.invoke() ?: false
    }
}

/**
 * Built once, when this file's top-level state is first touched. Each value holds a lambda, so no
 * flag is read until checkFeature runs it.
 */
private val sFeatureEnabledBlockWareHouse = HashMap<String, PageEnabledChecker>().apply {
    put("flwtoday", PageEnabledChecker { ZmPTApp.getInstance().commonApp.isFrontLineEnabled })
    put("flwshifts", PageEnabledChecker {
        ZmPTApp.getInstance().commonApp.isFrontLineEnabled &&
            ZmPTApp.getInstance().commonApp.isFrontLineShiftsTabEnabled
    })
    put("whiteboard", PageEnabledChecker { BusinessUtils.isCloudWhiteboardAvailable() })
    put("clips", PageEnabledChecker { BusinessUtils.isZClipsEnabled() })
    put("notes", PageEnabledChecker { BusinessUtils.isZoomNotesAvailable() })
    put("events", PageEnabledChecker { BusinessUtils.isCurrentUserSelfProfile() })
    put("zra", PageEnabledChecker {
        // Off for the "meta" vendor whatever the ZRA flag says.
        !VendorUtils.isVendor("meta") && ZmPTApp.getInstance().commonApp.isZRAEnabled
    })
    put("meetings", PageEnabledChecker { true })
    put("teamchat", PageEnabledChecker { MessengerModule.getInstance().isTeamChatEnabled() })
    put("phone", PageEnabledChecker {
        val isCloudPBXEnabled = CmmSIPCallManager.getInstance().isCloudPBXEnabled2
        val isSIPPhoneEnabled = CmmSIPCallManager.getInstance().isSipPhoneEnabled
        // && binds tighter than ||, so this is true when PBX is on, or when cloud PBX is off and
        // SIP phone is on. For example, PBX false, cloud PBX false and SIP true gives true.
        PbxUtils.isPbxEnabled() || !isCloudPBXEnabled && isSIPPhoneEnabled
    })
    put("Fax", PageEnabledChecker {
        val isCloudPBXEnabled = CmmSIPCallManager.getInstance().isCloudPBXEnabled2
        val isSIPPhoneEnabled = CmmSIPCallManager.getInstance().isSipPhoneEnabled
        PbxUtils.isPbxEnabled() || !isCloudPBXEnabled && isSIPPhoneEnabled
    })
    put("cci", PageEnabledChecker { BusinessUtils.isCciEnabled() })
    put("docs", PageEnabledChecker { BusinessUtils.shouldAddZoomDocsToFirstPage() })
    put("CLINICAL_NOTES", PageEnabledChecker { BusinessUtils.isClinicalNotesEntryEnabled() })
    put("calendar", PageEnabledChecker { BusinessUtils.isCalendarFeatureEnabled() })
    put("mail", PageEnabledChecker { BusinessUtils.isMailFeatureEnabled() })
    put("workspaces", PageEnabledChecker { BusinessUtils.isWorkspaceEntryEnabled() })
    put("contacts", PageEnabledChecker { MessengerModule.getInstance().hasZoomMessenger() })
    put("apps", PageEnabledChecker { BusinessUtils.isZappEntryAllowed() })
    put("tasks", PageEnabledChecker { BusinessUtils.isZoomTasksEnabled() })
    put("settings", PageEnabledChecker {
        // 设置模块默认启用
        true
    })
}

fun getFeatureEnabledBlockWareHouse(): HashMap<String, PageEnabledChecker> = sFeatureEnabledBlockWareHouse
