/*
 * Keeps each signed-in user's customised navigation layout (an ordered home-bar tab key list and a
 * settings key list) as JSON in preferences, and turns keys into display items and feature-gate
 * answers. onUserLogin must run first to set currentUserKey, because every preference read returns
 * an empty list and every write is skipped while that key is empty. getHomeList and
 * getSettingsList convert keys to items and record the first list seen for a user as that user's
 * default. saveToDevice and onSettingsToggled store custom lists, with onSettingsToggled also
 * pushing them into TabSortManager. onUserLogOut pushes the stored defaults back into
 * TabSortManager before forgetting the user.
 */
package com.belrozo.videobox.navigation

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrozo.videobox.navigation.feature.AddonFeature
import com.belrozo.videobox.navigation.feature.BackgroundFeature
import com.belrozo.videobox.navigation.feature.CalendarFeature
import com.belrozo.videobox.navigation.feature.DeviceFeature
import com.belrozo.videobox.navigation.feature.FeatureGate
import com.belrozo.videobox.navigation.feature.FourPiesMeetingTabFeature
import com.belrozo.videobox.navigation.feature.FrontLineFeature
import com.belrozo.videobox.navigation.feature.FrontLineShiftsFeature
import com.belrozo.videobox.navigation.feature.LoginSignFeature
import com.belrozo.videobox.navigation.feature.MailFeature
import com.belrozo.videobox.navigation.feature.MeetingSettingFeature
import com.belrozo.videobox.navigation.feature.MessengerFeature
import com.belrozo.videobox.navigation.feature.MessengerTabFeature
import com.belrozo.videobox.navigation.feature.PhoneCallFeature
import com.belrozo.videobox.navigation.feature.PhoneFeature
import com.belrozo.videobox.navigation.feature.ScreenShareFeature
import com.belrozo.videobox.navigation.feature.SettingsFeature
import com.belrozo.videobox.navigation.feature.SipCallManagerFeature
import com.belrozo.videobox.navigation.feature.WebinarFeature
import com.belrozo.videobox.navigation.feature.WhiteboardFeature
import com.belrozo.videobox.navigation.feature.ZoomRoomFeature
import com.belrozo.videobox.navigation.feature.ZraFeature
import com.belrozo.videobox.survivability.SurvivabilityModeCheck
import com.belrozo.videobox.viewmodel.FeatureListItemModel
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.util.ZmPtUtils
import com.belrozo.videobox.utils.BusinessUtils
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions

object OrganizeNavigationBarDataHelper {
  private const val TAG = "ZmOrganizeNavigationBarDataHelper"
  private var isInitialized: Boolean = false
  /**
   * Preference entries are stored under this user id; an empty value means no user, so reads give
   * empty lists and writes do nothing.
   */
  private var currentUserKey: String = ""

  /**
   * Answers queryFeatureIsEnabledByKey; the keys are the same tab keys used in tabItemsByKey, plus
   * "Meeting", which has a gate but no tab item, so toTabItems drops it.
   */
  private val featureMap: Map<String, FeatureGate> =
    mapOf(
      "Survivability" to SurvivabilityModeCheck(),
      "Meetings" to LoginSignFeature(),
      "AddressBook" to MessengerFeature(),
      "Evetns" to PhoneFeature(),
      "Phone" to PhoneCallFeature(),
      "Chats" to MessengerTabFeature(),
      "Mail" to MailFeature(),
      "Calendar" to CalendarFeature(),
      "WhiteBoard" to SettingsFeature(),
      "Clips" to WebinarFeature(),
      "WorkSpace" to AddonFeature(),
      "Apps" to DeviceFeature(),
      "Meeting" to FourPiesMeetingTabFeature(),
      "Notes" to ScreenShareFeature(),
      "Tasks" to WhiteboardFeature(),
      "Docs" to BackgroundFeature(),
      "Fax" to SipCallManagerFeature(),
      "ZRA" to ZraFeature(),
      "Today" to FrontLineFeature(),
      "Shifts" to FrontLineShiftsFeature(),
      "CCI" to MeetingSettingFeature(),
      "Clinical_Notes" to ZoomRoomFeature(),
    )

  /**
   * Holds one shared item per tab key; tabCategory 0 or 1 is fixed here, while the action is
   * overwritten by toTabItems on every conversion. Because the same instance is handed out,
   * converting ["Chats"] as home and then as settings leaves the earlier home list's Chats item
   * with action 1.
   */
  private val tabItemsByKey: MutableMap<String, FeatureListItemModel> =
    mutableMapOf(
      "Survivability" to
        FeatureListItemModel(
          tabKey = "Survivability",
          tabCategory = 0,
          title = R.string.zm_tab_content_survivability_753659,
          icon = R.drawable.zm_icon_survivability,
          isChecked = false,
        ),
      "Meetings" to
        FeatureListItemModel(
          tabKey = "Meetings",
          tabCategory = 0,
          title = R.string.zm_tab_content_meetings_52777,
          icon = R.drawable.zm_setting_org_icon_meetings,
        ),
      "Chats" to
        FeatureListItemModel(
          tabKey = "Chats",
          tabCategory = 0,
          title = R.string.zm_tab_content_team_chat_419860,
          icon = R.drawable.zm_setting_org_icon_team_chat,
        ),
      "Phone" to
        FeatureListItemModel(
          tabKey = "Phone",
          tabCategory = 0,
          title = R.string.zm_tab_sip_14480,
          icon = R.drawable.zm_setting_org_icon_phone,
        ),
      "Clinical_Notes" to
        FeatureListItemModel(
          tabKey = "Clinical_Notes",
          tabCategory = 0,
          title = R.string.zm_clinical_notes_tab_title_771655,
          icon = R.drawable.zm_setting_org_icon_clinical_notes,
        ),
      "Mail" to
        FeatureListItemModel(
          tabKey = "Mail",
          tabCategory = 0,
          title = R.string.zm_zoom_mail_410051,
          icon = R.drawable.zm_icon_tab_mail,
        ),
      "Calendar" to
        FeatureListItemModel(
          tabKey = "Calendar",
          tabCategory = 0,
          title = R.string.zm_zoom_calendar_410051,
          icon = R.drawable.zm_icon_tab_calendar,
        ),
      "WhiteBoard" to
        FeatureListItemModel(
          tabKey = "WhiteBoard",
          tabCategory = 1,
          title = R.string.zm_dashboard_title_new_296308,
          icon = R.drawable.zm_icon_whiteboard,
        ),
      "Evetns" to
        FeatureListItemModel(
          tabKey = "Evetns",
          tabCategory = 1,
          title = R.string.zm_ze_inpersion_title_486976,
          icon = R.drawable.zm_settings_events_icon,
        ),
      "Apps" to
        FeatureListItemModel(
          tabKey = "Apps",
          tabCategory = 1,
          title = R.string.zm_zoom_apps_341906,
          icon = R.drawable.zm_icon_zoom_apps,
        ),
      "WorkSpace" to
        FeatureListItemModel(
          tabKey = "WorkSpace",
          tabCategory = 1,
          title = R.string.zm_workspaces_title_682678,
          icon = R.drawable.zm_setting_org_icon_workspace_reservation,
        ),
      "AddressBook" to
        FeatureListItemModel(
          tabKey = "AddressBook",
          tabCategory = 1,
          title = R.string.zm_tab_content_contact_52777,
          icon = R.drawable.zm_setting_org_icon_profile,
        ),
      "Clips" to
        FeatureListItemModel(
          tabKey = "Clips",
          tabCategory = 1,
          title = R.string.zm_clips_453189,
          icon = R.drawable.zm_icon_clips,
        ),
      "Notes" to
        FeatureListItemModel(
          tabKey = "Notes",
          tabCategory = 1,
          title = R.string.zm_notes_title_522966,
          icon = R.drawable.zm_icon_zoomnotes,
        ),
      "Tasks" to
        FeatureListItemModel(
          tabKey = "Tasks",
          tabCategory = 1,
          title = R.string.zm_tasks_title_874223,
          icon = R.drawable.zm_icon_zoomtasks,
        ),
      "Docs" to
        FeatureListItemModel(
          tabKey = "Docs",
          tabCategory = 1,
          title = R.string.zm_docs_title_625304,
          icon = R.drawable.zm_icon_zoomdocs,
        ),
      "Fax" to
        FeatureListItemModel(
          tabKey = "Fax",
          tabCategory = 1,
          title = R.string.zm_pbx_tab_title_fax_644913,
          icon = R.drawable.zm_icon_fax,
        ),
      "ZRA" to
        FeatureListItemModel(
          tabKey = "ZRA",
          tabCategory = 1,
          title = R.string.zm_zra_tab_title_846362,
          icon = R.drawable.zm_icon_zra,
        ),
      "Today" to
        FeatureListItemModel(
          tabKey = "Today",
          tabCategory = 0,
          title = R.string.zm_today_85318,
          icon = R.drawable.zm_icon_myday_normal,
        ),
      "Shifts" to
        FeatureListItemModel(
          tabKey = "Shifts",
          tabCategory = 0,
          title = R.string.zm_tab_shifts_782825,
          icon = R.drawable.zm_icon_shifts_normal,
        ),
      "CCI" to
        FeatureListItemModel(
          tabKey = "CCI",
          tabCategory = 1,
          title = R.string.zm_tab_content_cci_829687,
          icon = R.drawable.zm_icon_tab_cci,
        ),
    )

  /**
   * Only exposed through getMaxTabCount; nothing in this object trims lists to this size.
   */
  private const val maxTabCount: Int = 5

  /**
   * An empty list leaves that preference's earlier value untouched instead of clearing it; the
   * logs read both values back after writing.
   */
  fun saveToDevice(homeList: List<String>, settingList: List<String>) {
    if (StringUtils.isEmptyOrNull(currentUserKey)) {
      return
    }
    if (!homeList.isEmpty()) {
      saveToSP2("tab_layout_customer_data", toJsonString(homeList))
    }
    if (!settingList.isEmpty()) {
      saveToSP2("setting_features_customer_data", toJsonString(settingList))
    }

    Logger2.info(
      TAG,
      "saveToDevice: tab List ${readFromSP2("tab_layout_customer_data")}",
    )
    Logger2.info(
      TAG,
      "saveToDevice: setting List ${readFromSP2("setting_features_customer_data")}",
    )
  }

  private fun toJsonString(list: List<String>): String {
    // Produces a JSON array, e.g. ["Chats","Phone"], which parseStringList reads back.
    return Gson().toJson(list)
  }

  // Stores the value per user: the preference holds a map keyed by the current user.
  private fun saveToSP2(preferenceName: String, value: String) {
    Logger2.info(
      TAG,
      "saveToSP() called with: preferenceName = $preferenceName, currentUserKey = $currentUserKey, value = $value",
    )
    if (StringUtils.isEmptyOrNull(currentUserKey)) {
      return
    }
    // The map is read with a key set holding only currentUserKey, then that user's entry is added
    // or replaced and the whole map is written back.
    var data: HashMap<String, String>? =
      PreferenceUtil.readMapStringValues(
        preferenceName,
        mutableSetOf(currentUserKey),
        null,
      )
    try {
      if (data == null) {
        data = HashMap()
      }
      data.set(currentUserKey, value)
      PreferenceUtil.saveMapStringValues(preferenceName, data)
    } catch (e: Exception) {
      // Any failure while writing is passed to ThrowUtils with the "saveTablist" prefix rather
      // than rethrown here.
      ThrowUtils.throwNullPointer("saveTablist$e")
    }
  }

  /**
   * Returns a new mutable list that callers may edit, such as filterHomeList removing keys. The
   * result is empty with no user, no stored map or no entry for this user.
   */
  fun readFromSP2(prefrencename: String): MutableList<String> {
    Logger2.info(
      TAG,
      "readFromSP() called with: prefrencename = $prefrencename, currentUserKey = $currentUserKey",
    )
    if (StringUtils.isEmptyOrNull(currentUserKey)) {
      return mutableListOf()
    }
    val data: HashMap<String, String>? =
      PreferenceUtil.readMapStringValues(
        prefrencename,
        mutableSetOf(currentUserKey),
        null,
      )
    return if (data == null || data.isEmpty()) {
      mutableListOf()
    } else {
      val jsonStr = data.get(currentUserKey)
      if (jsonStr != null) parseStringList(jsonStr) else mutableListOf()
    }
  }

  private fun parseStringList(json: String): MutableList<String> {
    val gson = Gson()
    // The anonymous TypeToken subclass keeps the List<String> element type so Gson can build a
    // typed list.
    val type = (object : TypeToken<List<String>>() {}).type
    try {
      return gson.fromJson<MutableList<String>>(json, type)
    } catch (e: Exception) {
      // Malformed JSON is reported through ThrowUtils; if that call returns, the caller gets an
      // empty list.
      ThrowUtils.throwNullPointer("gsonToList:$e")
    }
    return mutableListOf()
  }

  /**
   * Unknown keys are reported as disabled. For a known key, isEnabled is evaluated twice, once for
   * the log line and once for the result.
   */
  fun queryFeatureIsEnabledByKey(key: String): Boolean {
    Logger2.info(TAG, "queryFeatureIsEnabledByKey() called with: key = $key")
    val gate: FeatureGate? = featureMap[key]
    return if (gate != null) {
      Logger2.info(
        TAG,
        "queryFeatureIsEnabledByKey() called with: key = $key, enable?=${gate.isEnabled()}",
      )
      gate.isEnabled()
    } else {
      false
    }
  }

  fun getMaxTabCount(): Int {
    return maxTabCount
  }

  fun getDefaultSettingsList(): MutableList<FeatureListItemModel> {
    // Reads the settings list recorded by the first getSettingsList call for this user. Stored
    // keys with no tab item are skipped by toTabItems, so such a list counts as empty.
    val ids: MutableList<String> = readFromSP2("default_setting_list")
    if (!ids.isEmpty()) {
      return toTabItems(ids, false)
    }
    return mutableListOf()
  }

  fun getDefaultHomeList(): MutableList<FeatureListItemModel> {
    // Same as the settings default, but for the home-bar list recorded by getHomeList.
    val ids: MutableList<String> = readFromSP2("default_tab_list")
    if (!ids.isEmpty()) {
      return toTabItems(ids, true)
    }
    return mutableListOf()
  }

  fun onUserLogin() {
    Logger2.info(TAG, "onUserLogin: ")
    // A null user id becomes "", which leaves the helper in the no-user state.
    currentUserKey = ZmPtUtils.getUserId() ?: ""
    // Runs after the key is set, so TabSortManager's login handling reads preferences for the new
    // user.
    TabSortManager.getInstance().onLogin()
  }

  /**
   * Converts keys into settings items with action 1. The incoming list becomes the default only
   * when no usable default exists and a user is signed in. For example, a first call with
   * ["Apps","Docs"] stores that list, and a later call with ["Docs"] leaves it unchanged.
   */
  fun getSettingsList(settingList: List<String>): MutableList<FeatureListItemModel> {
    Logger2.info(TAG, "getSettingsList: $settingList")
    val list: MutableList<FeatureListItemModel> = toTabItems(settingList, false)
    if (getDefaultSettingsList().isEmpty() &&
      !StringUtils.isEmptyOrNull(currentUserKey)
    ) {
      saveToSP2("default_setting_list", toJsonString(settingList))
    }

    Logger2.info(TAG, "getSettingsList: return $list")
    return list
  }

  /**
   * Like getSettingsList, but it builds home items with action 0 and records "default_tab_list".
   */
  fun getHomeList(homeList: List<String>): MutableList<FeatureListItemModel> {
    Logger2.info(TAG, "getHomeList: $homeList")
    val list: MutableList<FeatureListItemModel> = toTabItems(homeList, true)
    if (getDefaultHomeList().isEmpty() &&
      !StringUtils.isEmptyOrNull(currentUserKey)
    ) {
      saveToSP2("default_tab_list", toJsonString(homeList))
    }

    Logger2.info(TAG, "getHomeList: return $list")
    return list
  }

  /**
   * Ignores an empty list, and persists only when the sign-in service reports web sign-on and tab
   * customisation is enabled.
   */
  fun onSettingsToggled(list: List<String>) {
    if (list.isEmpty()) {
      return
    }

    val service = ServiceBridge.getInstance().getService(IZmSignService::class.java)
    if (service != null) {
      val loginApp = service.getLoginApp()
      if (loginApp != null &&
        loginApp.isWebSignedOn() &&
        ZmPTApp.getInstance().commonApp.isTabCustomizationOnMobileEnabled()
      ) {
        Logger2.info(TAG, "onSettingListUpdateByToggFeatures() called with: list = $list")

        // The settings list is stored first. The home list is then recomputed from the stored home
        // layout, which filterHomeList reads before it is replaced here.
        saveToSP2("setting_features_customer_data", toJsonString(list))
        TabSortManager.getInstance().setSettingTabSortList(list)

        val homeList: List<String> = filterHomeList(list)
        // When no home layout was stored, filterHomeList returns an empty list, so "[]" is written
        // and hasCustomTabLayout still reports false.
        saveToSP2("tab_layout_customer_data", toJsonString(homeList))
        TabSortManager.getInstance().setTabSortList(homeList)
      }
    }
  }

  fun onUserLogOut() {
    Logger2.info(TAG, "onUserLogOut: ")
    // Must run while currentUserKey is still set, because the defaults are read under that key;
    // clearing the key first would restore nothing.
    resetAndClearCache()
    currentUserKey = ""
  }

  fun resetAndClearCache() {
    Logger2.info(TAG, "resetAndClearCache: ")
    // Defaults are pushed only when tab customisation is enabled and the stored default is
    // non-empty, but switchDataSource is called in every case.
    if (ZmPTApp.getInstance().commonApp.isTabCustomizationOnMobileEnabled()) {
      val settingList: MutableList<FeatureListItemModel> = getDefaultSettingsList()
      val homeList: MutableList<FeatureListItemModel> = getDefaultHomeList()
      if (!settingList.isEmpty()) {
        // TabSortManager receives keys, so the items are mapped back to their tab keys in their
        // stored order.
        TabSortManager.getInstance().setSettingTabSortList(
          settingList.map { it.getTabKey() },
        )
      }

      if (!homeList.isEmpty()) {
        TabSortManager.getInstance().setTabSortList(
          homeList.map { it.getTabKey() },
        )
      }
    }

    TabSortManager.getInstance().switchDataSource()
  }

  fun hasCustomTabLayout(): Boolean {
    // True only when the stored home layout parses to at least one key; a stored "[]" counts as no
    // custom layout.
    return !this.readFromSP2("tab_layout_customer_data")
      .isEmpty()
  }

  // Home tab items get action 0, settings items get action 1.
  private fun toTabItems(
    keys: List<String>,
    isTabKey: Boolean,
  ): MutableList<FeatureListItemModel> {
    val result: MutableList<FeatureListItemModel> = mutableListOf<FeatureListItemModel>()
    for (key in keys) {
      // Input order is kept and keys without an item are skipped; a repeated key adds the same
      // instance twice.
      val item = tabItemsByKey[key]
      if (item == null) {
        continue
      }
      // Sets the action on the shared instance in tabItemsByKey, so earlier results that hold it
      // change as well.
      item.setAction(if (isTabKey) 0 else 1)
      result.add(item)
    }
    return result
  }

  // Drops from the stored home tabs whatever moved to settings or is no longer enabled.
  private fun filterHomeList(settingList: List<String>): MutableList<String> {
    val homeList: MutableList<String> = readFromSP2("tab_layout_customer_data")
    if (homeList.isEmpty()) {
      return mutableListOf()
    }

    // First pass: only these five keys are removed from home when the settings list contains them,
    // and remove drops just the first occurrence.
    if (settingList.contains("Apps")) {
      homeList.remove("Apps")
    }
    if (settingList.contains("WorkSpace")) {
      homeList.remove("WorkSpace")
    }
    if (settingList.contains("WhiteBoard")) {
      homeList.remove("WhiteBoard")
    }
    if (settingList.contains("Docs")) {
      homeList.remove("Docs")
    }
    if (settingList.contains("Tasks")) {
      homeList.remove("Tasks")
    }

    // Second pass: each remaining key stays only while its business or app flag allows it.
    if (homeList.contains("Apps") && !BusinessUtils.isZappEntryAllowed()) {
      homeList.remove("Apps")
    }
    if (homeList.contains("WorkSpace") && !BusinessUtils.isWorkspaceEntryEnabled()) {
      homeList.remove("WorkSpace")
    }
    if (homeList.contains("WhiteBoard") && !BusinessUtils.isCloudWhiteboardAvailable()) {
      homeList.remove("WhiteBoard")
    }
    if (homeList.contains("Docs") && !BusinessUtils.shouldAddZoomDocsToFirstPage()) {
      homeList.remove("Docs")
    }
    if (homeList.contains("Tasks") && !BusinessUtils.isZoomTasksEnabled()) {
      homeList.remove("Tasks")
    }
    if (homeList.contains("Fax") && !PbxFeatureOptions.isPbxFeature109NotPbxUtils()) {
      homeList.remove("Fax")
    }
    if (homeList.contains("ZRA") && !ZmPTApp.getInstance().commonApp.isZRAEnabled()) {
      homeList.remove("ZRA")
    }

    // A disabled front-line feature drops "Today" and "Shifts" together. For example,
    // ["Chats","Today","Shifts"] becomes ["Chats"].
    if (homeList.contains("Today") && !ZmPTApp.getInstance().commonApp.isFrontLineEnabled()) {
      homeList.remove("Today")
      homeList.remove("Shifts")
    }
    // "Shifts" also needs its own tab flag, so it can be removed while "Today" stays.
    if (homeList.contains("Shifts") &&
      (
        !ZmPTApp.getInstance().commonApp.isFrontLineEnabled() ||
          !ZmPTApp.getInstance().commonApp.isFrontLineShiftsTabEnabled()
      )
    ) {
      homeList.remove("Shifts")
    }
    Logger2.info(TAG, "checkAndUpdateHomeList: homeList = $homeList")
    return homeList
  }
}
