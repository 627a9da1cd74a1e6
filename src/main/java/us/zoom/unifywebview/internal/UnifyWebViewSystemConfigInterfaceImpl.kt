/*
 * Builds a JSON object of app, device, locale and display settings, which scripts in a web view
 * read by calling getSystemParam. keyPairs pairs each JSON key with a private setter.
 * getSystemParam walks that list in order, and each setter writes its own value under the key it
 * is given. The result is logged and returned as a string. Only isFromFirstPage depends on outside
 * state: unifyWebViewController, which may be null or assigned after construction.
 */
package us.zoom.unifywebview.internal

import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.webkit.JavascriptInterface
import org.json.JSONObject
import java.util.TimeZone
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.XmlListLoader
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.UnifyWebViewUtil

class UnifyWebViewSystemConfigInterfaceImpl(private val context: Context) {
    companion object {
        private const val logTag = "WebViewSystemConfig"
        const val androidConfigName = "android_config"
        private const val clientThemeKey = "clientTheme"
        private const val clientVersionKey = "clientVersion"
        private const val buildNumberKey = "buildNumber"
        private const val timeZoneOffsetKey = "timeZoneOffset"
        private const val deviceTypeKey = "deviceType"
        private const val globalLangKey = "globalLang"
        private const val is24TimeFormatKey = "is24TimeFormat"
        private const val isFromFirstPageKey = "isFromFirstPage"
        private const val osVersionKey = "osVersion"
        private const val deviceOsKey = "deviceOs"
        private const val platformKey = "platform"
        private const val architectureKey = "architecture"
        private const val systemFontSizeKey = "systemFontSize"
        private const val timeZoneKey = "timeZone"
        private const val webviewNameKey = "webviewName"
        private const val webviewVersionKey = "webviewVersion"
        private const val skinKey = "skin"
    }

    /**
     * Read on every getSystemParam call, so assigning it after construction still takes effect;
     * while it is null, isFromFirstPage is reported as false.
     */
    var unifyWebViewController: UnifyWebViewController? = null

    /**
     * The list order sets the order in which keys are written into the JSON object. Each setter
     * receives the key it is paired with, so changing a key constant changes the JSON field name
     * without touching the setter. A new field needs both a key constant and an entry here.
     */
    private val keyPairs: List<Pair<String, (String, JSONObject) -> Unit>> = listOf(
        clientThemeKey to ::setClientTheme,
        clientVersionKey to ::setClientVersion,
        buildNumberKey to ::setBuildNumber,
        timeZoneOffsetKey to ::setTimeZoneOffset,
        deviceTypeKey to ::setDeviceType,
        globalLangKey to ::setGlobalLang,
        is24TimeFormatKey to ::setIs24TimeFormat,
        isFromFirstPageKey to ::setIsFromFirstPage,
        osVersionKey to ::setOsVersion,
        deviceOsKey to ::setDeviceOs,
        platformKey to ::setPlatform,
        architectureKey to ::setArchitecture,
        systemFontSizeKey to ::setSystemFontSize,
        timeZoneKey to ::setTimeZone,
        webviewNameKey to ::setWebviewName,
        webviewVersionKey to ::setWebviewVersion,
        skinKey to ::setSkin,
    )

    /**
     * The annotation exposes this method to page scripts; such calls arrive on a WebView
     * background thread rather than the main thread, so every setter runs there.
     */
    @JavascriptInterface
    fun getSystemParam(): String {
        // A new object is built on each call, so the result reflects current settings such as
        // theme, time zone and font scale at the moment of the call.
        val res = JSONObject()
        keyPairs.forEach {
            it.second(it.first, res)
        }

        // Logs the complete result, including time zone, language and device details.
        Logger2.log(logTag, "getSystemParam, res=$res")
        return res.toString()
    }

    private fun setBuildNumber(key: String, params: JSONObject) {
        params.put(key, AppUtils.getVersionCode())
    }

    private fun setClientTheme(key: String, params: JSONObject) {
        if(UnifyWebViewUtil.isDarkTheme(context)) {
            params.put(key, "dark")
        } else {
            params.put(key, "light")
        }
    }

    private fun setClientVersion(key: String, params: JSONObject) {
        params.put(key, UnifyWebViewServiceImpl.getClientVersionName3())
    }

    private fun setDeviceOs(key: String, params: JSONObject) {
        params.put(key, "android")
    }

    private fun setDeviceType(key: String, params: JSONObject) {
        if(UnifyWebViewServiceImpl.isTabletDevice(context)) {
            params.put(key, "tablet")
        } else {
            params.put(key, "phone")
        }
    }

    private fun setGlobalLang(key: String, params: JSONObject) {
        params.put(key, UnifyWebViewUtil.getGlobalLanguage(context))
    }

    private fun setIs24TimeFormat(key: String, params: JSONObject) {
        params.put(key, DateFormat.is24HourFormat(context))
    }

    private fun setIsFromFirstPage(key: String, params: JSONObject) {
        // A missing controller gives false rather than omitting the key, so the field is always
        // present.
        params.put(key, unifyWebViewController?.isFromFirstPage ?: false)
    }

    private fun setOsVersion(key: String, params: JSONObject) {
        params.put(key, Build.VERSION.RELEASE)
    }

    private fun setPlatform(key: String, params: JSONObject) {
        params.put(key, "android")
    }

    private fun setSystemFontSize(key: String, params: JSONObject) {
        // Scales a base of 16 by the user's font scale and stores a Float, e.g. fontScale 1.15
        // gives 18.4, and the default scale of 1.0 gives 16.0.
        params.put(key, context.resources.configuration.fontScale * 16f)
    }

    private fun setTimeZone(key: String, params: JSONObject) {
        // The zone id, such as Europe/Berlin; the timeZoneOffset key is derived from this same
        // default zone.
        params.put(key, TimeZone.getDefault().id)
    }

    private fun setTimeZoneOffset(key: String, params: JSONObject) {
        // The offset is looked up by zone id through XmlListLoader rather than computed from the
        // TimeZone, so its format and values follow that lookup.
        params.put(key, XmlListLoader.getTimeZoneOffset(TimeZone.getDefault().id))
    }

    private fun setWebviewName(key: String, params: JSONObject) {
        // The package name may be null. A null name and a name without the checked substring both
        // fall through to the same default label, so only a match changes the result.
        val wvPkgName = AppUtils.getWebViewPackageNameForO()
        val wvName = if (wvPkgName != null) {
            if (wvPkgName.contains("huawei")) {
                "huawei"
            } else {
                "chrome"
            }
        } else {
            "chrome"
        }

        params.put(key, wvName)
    }

    private fun setWebviewVersion(key: String, params: JSONObject) {
        params.put(key, AppUtils.getWebViewMajorVersion())
    }

    private fun setArchitecture(key: String, params: JSONObject) {
        params.put(key, ZmDeviceUtils.getPreferredCpuABI())
    }

    private fun setSkin(key: String, params: JSONObject) {
        // Adds nothing for this key.
    }
}
