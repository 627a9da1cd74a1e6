/*
 * Turns JSON item descriptions into native navigation pieces: presence and badge styles,
 * back-button style codes, sub-navigation items, label and right-hand action items, and menu rows
 * with icons decoded from base64. It also builds the outgoing message, a JSON envelope wrapped in
 * a zoomSdk.native2js(...) call string. It finds a module's page or toolbar through the
 * activity-scoped ZmNavigationViewModel. Icons go from resolveIconBase64, which picks the dark
 * variant in night mode, into decodeIconBase64 and then into a BitmapDrawable on the row; the
 * object keeps no mutable state.
 */
package us.zoom.unite.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.json.JSONObject
import us.zoom.android.navigation.NavigationBarView
import us.zoom.android.navigation.NavigationEntry
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.common.IconItem
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuRow
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.unite.navigation.NavigationHost
import us.zoom.unite.navigation.NavigationModels
import us.zoom.videomeetings.R

object HybridNavigationUtil {
    private const val TAG = "HybridNavigationUtil"
    private const val TITLE_KEY: String = "title"
    private const val SUB_TITLE_KEY: String = "subTitle"
    private const val SELECTED_KEY: String = "selected"
    private const val ACTION_ID_KEY: String = "actionID"
    private const val ICON_BASE64_KEY: String = "iconBase64"
    private const val DARK_ICON_BASE64_KEY: String = "darkIconBase64"
    private const val BADGE_TYPE_KEY: String = "badgeType"
    private const val BADGE_NUMBER_KEY: String = "badgeNumber"
    private const val AX_LABEL_KEY: String = "axLabel"

    /**
     * Returned by parseBackButtonStyle for any string it does not recognise.
     */
    const val STYLE_UNKNOWN = 0

    /**
     * The %s is filled by toNativeCallScript with a JSON string.
     */
    private const val NATIVE_CALL_FORMAT: String = "zoomSdk.native2js(%s)"

    /**
     * Tag for rows made by createIconMenuItem, whereas createMenuItem tags rows with their
     * actionID, so the two kinds differ by tag.
     */
    const val PRIMARY_NAVIGATION_ITEM_KEY: String = "_primary_navigation_item_"

    fun getModuleNavigation(fragment: Fragment, module: String): NavigationEntry? {
        // A fragment not attached to an activity has no scope for the view model, so the lookup
        // returns null instead of throwing.
        val activity = fragment.activity ?: return null
        // Scoping the provider to the activity gives every fragment of that activity the same
        // ZmNavigationViewModel instance; a module id with no registered item gives null.
        val itemContract = ViewModelProvider(activity)[ZmNavigationViewModel::class.java].navigationItemByUniqueId(module)
        return itemContract?.page
    }

    fun getModuleToolbar(fragment: Fragment, module: String): NavigationBarView? {
        val activity = fragment.activity ?: return null
        val itemContract = ViewModelProvider(activity)[ZmNavigationViewModel::class.java].navigationItemByUniqueId(module)
        return itemContract?.itemGroup
    }

    // create bitmap from base64
    fun decodeIconBase64(iconBase64: String): Bitmap? {
        // Exceptions, such as Base64.decode rejecting malformed input, are logged and turned into
        // null, so callers need only a null check.
        return try {
            // Removes the png, jpeg and gif data-URI prefixes wherever they occur; any other
            // prefix stays in the string handed to Base64.decode.
            val bytes = iconBase64.replace("data:image/png;base64,", "")
                .replace("data:image/jpeg;base64,", "")
                .replace("data:image/gif;base64,", "")
            val decodedBytes = Base64.decode(bytes, Base64.DEFAULT)
            // decodeByteArray returns null rather than throwing when the bytes are not a supported
            // image, so a null result can come from either path.
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Exception) {
            Logger2.error(
                TAG,
                "getIconBitmap error, ${e.message}"
            )
            null
        }
    }

    fun parsePresenceStatus(raw: String): PresenceStatus {
        // Each known string yields a new PresenceStatus instance, except "none", which yields the
        // shared Empty object.
        return when (raw) {
            "inCalendarEvent" -> PresenceStatus.Calendar2()
            "offline" -> PresenceStatus.Offline()
            "inCall" -> PresenceStatus.Call2()
            "mobile" -> PresenceStatus.MobileOnline()
            "online" -> PresenceStatus.Online()
            "blocked" -> PresenceStatus.Blocked()
            "away" -> PresenceStatus.Away()
            "busy" -> PresenceStatus.Busy()
            "none" -> PresenceStatus.Empty
            "inMeeting" -> PresenceStatus.Meeting()
            "outOfOffice" -> PresenceStatus.Ooo()
            "doNotDisturb" -> PresenceStatus.Dnd()
            else -> {
                // Unknown strings get the same result as "none", plus a warning.
                Logger2.warn("HybridNavigation", "can't parse PresenceStatus from string $raw")
                PresenceStatus.Empty
            }
        }
    }

    fun toNativeCallScript(str: String): String {
        // The JSON goes in as a format argument, not as the format, so a % inside it is not
        // interpreted.
        return String.format(NATIVE_CALL_FORMAT, str)
    }

    fun parseBackButtonStyle(raw: String): Int {
        // "close" and "cancel" both map to 2, so callers cannot tell them apart; "back" maps to 1.
        return when (raw) {
            "back" -> 1
            "close" -> 2
            "cancel" -> 2
            else -> {
                Logger2.error(TAG, "unknown back button style, $raw!!")
                STYLE_UNKNOWN
            }
        }
    }

    fun parseBadgeStyle(raw: String): NotifierBadgeStyle {
        // Example: "numberBadge" gives NUMBER; an unknown string such as "dot" gives NONE after a
        // warning, the same as "none".
        return when (raw) {
            "none" -> NotifierBadgeStyle.NONE
            "numberBadge" -> NotifierBadgeStyle.NUMBER
            "redDotBadge" -> NotifierBadgeStyle.DOT
            else -> {
                Logger2.warn("HybridNavigation", "can't parse BadgeStatus from string $raw")
                NotifierBadgeStyle.NONE
            }
        }
    }

    fun parseBadgeItem(param: JSONObject): NavigationModels.SubNavigationItem {
        val actionId = param.optString(ACTION_ID_KEY, "")
        val title = param.optString(TITLE_KEY, "")
        // Checking has() first lets a missing badgeType give NONE without the warning that
        // parseBadgeStyle would log for the empty string.
        val badgeType = if (param.has(BADGE_TYPE_KEY)) {
            parseBadgeStyle(param.optString(BADGE_TYPE_KEY))
        } else {
            NotifierBadgeStyle.NONE
        }
        // A missing or non-numeric badgeNumber becomes 0.
        val badgeNumber = param.optInt(BADGE_NUMBER_KEY, 0)
        return NavigationModels.SubNavigationItem(
            actionId = actionId,
            title = title,
            badgeType = badgeType,
            badgeNumber = badgeNumber
        )
    }

    /**
     * resultAction runs on the inner result object before it is attached, so the caller can add
     * event-specific fields next to notification and eventType.
     */
    fun buildMobileUiActionScript(eventType: String, resultAction: ((JSONObject) -> Unit)? = null): String {
        return JSONObject().apply {
            // The envelope fields are constant; only the result object varies with eventType and
            // resultAction.
            put("jsCallId", "")
            put("returnCode", 0)
            put("errorMsg", "")

            val resultObject = JSONObject()
            resultObject.put("notification", "UnifyNotify_OnMobileUIAction")
            resultObject.put("eventType", eventType)
            resultAction?.invoke(resultObject)

            put("result", resultObject)
        }.toString().let(::toNativeCallScript)
    }

    fun parseLabelItem(item: JSONObject): NavigationModels.PrimaryNavigationItem? {
        // An empty object yields no item, while an object without axLabel still yields an item
        // with an empty title.
        if (item.length() == 0) {
            return null
        }
        val title = if (item.has(AX_LABEL_KEY)) {
            item.optString(AX_LABEL_KEY)
        } else {
            ""
        }
        // The icon stays a base64 string here and is not decoded.
        val icon = resolveIconBase64(item)
        return NavigationModels.PrimaryNavigationItem(title, icon)
    }

    fun parseActionItem(item: JSONObject): NavigationModels.NavBarRightItem {
        // actionId and axLabel fall back to empty strings, but title and both icons fall back to
        // null, so the item records that those fields were absent.
        val actionId = if (item.has(ACTION_ID_KEY)) {
            item.optString(ACTION_ID_KEY)
        } else {
            ""
        }
        val axLabel = if (item.has(AX_LABEL_KEY)) {
            item.optString(AX_LABEL_KEY)
        } else {
            ""
        }
        val title = if (item.has(TITLE_KEY)) {
            item.optString(TITLE_KEY)
        } else {
            null
        }
        val iconBase64 = if (item.has(ICON_BASE64_KEY)) {
            item.optString(ICON_BASE64_KEY)
        } else {
            null
        }
        val darkIconBase64 = if (item.has(DARK_ICON_BASE64_KEY)) {
            item.optString(DARK_ICON_BASE64_KEY)
        } else {
            null
        }
        return NavigationModels.NavBarRightItem(
            actionId = actionId,
            axLabel = axLabel,
            title = title,
            iconBase64 = iconBase64,
            darkIconBase64 = darkIconBase64
        )
    }

    fun createIconMenuItem(item: JSONObject, logicHook: NavigationHost): MenuItem2? {
        if (item.length() == 0) {
            return null
        }
        // The row gets an empty title and is marked by PRIMARY_NAVIGATION_ITEM_KEY rather than an
        // actionID.
        val row = MenuItem2("")
        row.tag = PRIMARY_NAVIGATION_ITEM_KEY

        if (item.has(ICON_BASE64_KEY)
            || item.has(DARK_ICON_BASE64_KEY)
        ) {
            val lightIcon = item.optString(ICON_BASE64_KEY, "")
            val darkIcon = item.optString(DARK_ICON_BASE64_KEY, "")
            // The dark icon wins only when the system is in night mode and darkIcon is non-empty.
            val icon = if (UiUtils.isSystemNightMode() && darkIcon.isNotEmpty()) {
                darkIcon
            } else {
                lightIcon
            }

            // A failed decode leaves the row without a trailing icon, but the row is still
            // returned.
            val bitmap = decodeIconBase64(icon)
            if (bitmap != null) {
                // The navigation fragment's resources set the drawable's target density, so the
                // icon is scaled for the screen.
                row.trailingIcon = IconItem(
                    BitmapDrawable(logicHook.getNavigationFragment().resources, bitmap)
                )
            }
        }

        return row
    }

    fun createMenuItem(item: JSONObject, logicHook: NavigationHost): MenuItem2 {
        val title = item.optString(TITLE_KEY, "")
        val row = MenuItem2(title)
        if (item.has(SUB_TITLE_KEY)) {
            row.subtitle = item.optString(SUB_TITLE_KEY)
        }
        // Only a row marked selected gets a leading icon.
        if (item.has(SELECTED_KEY) && item.optBoolean(SELECTED_KEY)) {
            row.leadingIcon = IconItem(R.drawable.menu_selected_icon)
        }

        // Rows without an actionID keep their default tag.
        if (item.has(ACTION_ID_KEY)) {
            row.tag = item.optString(ACTION_ID_KEY)
        }
        if (item.has(ICON_BASE64_KEY)
            || item.has(DARK_ICON_BASE64_KEY)
        ) {
            val icon = resolveIconBase64(item)
            val bitmap = decodeIconBase64(icon)
            if (bitmap != null) {
                row.trailingIcon = IconItem(
                    BitmapDrawable(logicHook.getNavigationFragment().resources, bitmap)
                )
            }
        }
        return row
    }

    fun hasSubTitleMenuItem(moreMenuItems: List<List<MenuRow>>): Boolean {
        // Checks every row of every group and returns at the first MenuItem2 with a leading icon,
        // which createMenuItem sets only for selected rows; other row types are skipped.
        for (group in moreMenuItems) {
            for (row in group) {
                if (row is MenuItem2 && row.leadingIcon != null) {
                    return true
                }
            }
        }
        return false
    }

    // picks the dark icon in night mode when present, otherwise the light one
    private fun resolveIconBase64(item: JSONObject, iconWithTypeKey: String = ICON_BASE64_KEY, darkIconWithTypeKey: String = DARK_ICON_BASE64_KEY): String {
        // Example: in night mode with iconBase64 "A" and darkIconBase64 "B" the result is "B"; in
        // day mode, or when darkIconBase64 is empty, it is "A".
        if (item.has(iconWithTypeKey) || item.has(darkIconWithTypeKey)) {
            val lightIcon = item.optString(iconWithTypeKey)
            val darkIcon = item.optString(darkIconWithTypeKey)
            if (UiUtils.isSystemNightMode() && darkIcon.isNotEmpty()) {
                return darkIcon
            }
            return lightIcon
        }
        return ""
    }
}
