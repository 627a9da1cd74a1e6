/*
 * Provides a single shared helper that answers Mitel phone questions for the app: license state,
 * call-forward settings, home configuration flags, emergency-number checks and registration. Most
 * queries read fresh data from the native services held by CmmSIPModuleManager. Three fields are
 * filled from outside: the license fields by ConfigListener callbacks, and the call-forward cache
 * by getCallForwardConfig. registerListeners must run before license callbacks can arrive. clear()
 * detaches everything and resets that state to "no license seen yet".
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI

class CmmMitelServiceHelper {

    /**
     * Stays false until the first onLicense callback; while false, isLicenseValid and
     * getErrorMessage treat the license as acceptable.
     */
    private var licenseReceived = false

    /**
     * Last license pushed by the native side; may be null even after licenseReceived becomes true,
     * which getErrorMessage reports as "no license".
     */
    private var licenseProto: PhoneProtos.MitelLicenseProto? = null

    /**
     * Cache of the last forward config read successfully; getCallForwardConfig keeps returning it
     * when a fresh read yields nothing.
     */
    private var callForwardConfig: MitelCallForwardConfig? = null

    private val configListener: ConfigListener = ConfigListener()

    private val locationListener: LocationListener2 = LocationListener2()

    companion object {
        private const val TAG = "CmmMitelServiceHelper"

        @JvmStatic
        val instance: CmmMitelServiceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CmmMitelServiceHelper() }
    }

    /**
     * The loop runs exactly once. If the service or its config is null, the field is left
     * untouched, so the previous cached value (or null after clear) is returned.
     */
    fun getCallForwardConfig(): MitelCallForwardConfig? {
        instance@ for (i3 in 0 until 1) {
            val mitelCallForwardService = CmmSIPModuleManager.getInstance().mitelCallForwardService
            if (mitelCallForwardService != null) {
                val config = mitelCallForwardService.getConfig()
                if (config != null) {
                    this.callForwardConfig = MitelCallForwardConfig.fromProto(config)
                    break@instance
                } else continue@instance
            } else continue@instance
        }
        return this.callForwardConfig
    }

    fun getHomeConfigProto(): PhoneProtos.MitelHomeConfigProto? =
        CmmSIPModuleManager.getInstance().mitelConfigurationService?.getHomeConfig()

    fun isCallForwardingActive(): Boolean =
        isCallForwardingEnabled() && getCallForwardConfig()?.hasEnabledCaller == true

    fun isCallForwardingEnabled(): Boolean =
        getHomeConfigProto()?.isCallForwardingEnabled == true

    /**
     * Cases, traced: SIP disabled gives the invalid-credentials text. License not yet received, or
     * a proto with isActive false, gives the proto's alertMessage (null before receipt). Received
     * with a null proto gives the no-license text. Every other case gives null.
     */
    fun getErrorMessage(): String? {
        val context = ZmBaseApplication.getAppContext()

        when {
            !CmmSIPCallManager.getInstance().isSipPhoneEnabled ->
                return context?.getString(R.string.zm_psi_mitel_invalid_credentials_857618)

            // Also matches before any license arrives; licenseProto is then null, validLicense is
            // null, and control falls through to return null.
            !licenseReceived || licenseProto != null -> {
                val validLicense = licenseProto?.isActive
                if (validLicense != null && !validLicense) {
                    return licenseProto?.alertMessage
                }
            }

            else -> return context?.getString(R.string.zm_psi_mitel_no_license_857618)
        }
        return null
    }

    /**
     * Unlike unregisterMitelServiceListeners, this also detaches the native config and location
     * services and forgets the cached license and forward config.
     */
    fun clear() {
        CmmSIPModuleManager.getInstance().mitelConfigurationService?.unregisterListener()
        CmmSIPModuleManager.getInstance().mitelLocationService?.unregisterListener()
        IMitelConfigurationServiceListenerUI.instance.removeListener(configListener)
        IMitelLocationServiceListenerUI.instance.removeListener(locationListener)
        licenseProto = null
        licenseReceived = false
        callForwardConfig = null
    }

    fun getCallForwardConfigString(): String? =
        CmmSIPModuleManager.getInstance().mitelCallForwardService?.queryConfig()

    fun isEmergencyLocationAvailable(): Boolean =
        getHomeConfigProto()?.isEmergencyLocationAvailable == true

    /**
     * Example: SIP enabled and no license yet gives true. After a callback with a null proto or an
     * inactive proto, it gives false.
     */
    fun isLicenseValid(): Boolean =
        CmmSIPCallManager.getInstance().isSipPhoneEnabled &&
                (!licenseReceived || licenseProto?.isActive == true)

    /**
     * Returns false when the configuration service is absent, so numbers are refused by default.
     */
    fun isNumberAllowed(number: String): Boolean =
        CmmSIPModuleManager.getInstance().mitelConfigurationService?.isEmergencyNumber(number) == true

    /**
     * Only attaches to the UI-side dispatchers. Calling it twice without removing first may add
     * the same listener twice, depending on the dispatcher.
     */
    fun registerListeners() {
        IMitelConfigurationServiceListenerUI.instance.addListener(configListener)
        IMitelLocationServiceListenerUI.instance.addListener(locationListener)
    }

    fun unregisterMitelServiceListeners() {
        IMitelConfigurationServiceListenerUI.instance.removeListener(configListener)
        IMitelLocationServiceListenerUI.instance.removeListener(locationListener)
    }

    /** The Mitel line is registered with the SIP server. */
    fun isRegistered(): Boolean = CmmSIPCallManager.getInstance().isSipRegistered()

    /**
     * Returns whatever the native submit returns, or null when no call-forward service exists. The
     * config is sent as its proto form.
     */
    fun submitCallForwardConfig(data: MitelCallForwardConfig): String? {
        var str: String? = null
        for (i3 in 0 until 1) {
            val mitelCallForwardService = CmmSIPModuleManager.getInstance().mitelCallForwardService
            if (mitelCallForwardService != null) {
                str = mitelCallForwardService.submitConfig(data.toProto())
            }
        }
        return str
    }

    /**
     * Inner class, because it writes the helper's license fields. Both fields are set before
     * listeners are notified.
     */
    inner class ConfigListener : IMitelConfigurationServiceListenerUI.Listener {
        override fun onLicense(license: PhoneProtos.MitelLicenseProto?) {
            licenseReceived = true
            licenseProto = license
            IPSICallServiceListenerUI.instance.notifySipInfoUpdated()
        }
    }

    /**
     * Nested rather than inner; it only shows toasts and reads no helper state. A non-empty
     * errorInfo is shown as is. Otherwise a generic failure text is shown, but only if an app
     * context exists.
     */
    class LocationListener2 : IMitelLocationServiceListenerUI.Listener {
        override fun onRequestLocation(success: Boolean, errorInfo: String) {
            val context = ZmBaseApplication.getAppContext() // Getting the context
            if (success) {
                if (context != null) {
                    CmmSIPCallManager.getInstance().showToast2(context.getString(R.string.zm_psi_mitel_location_succeeded_857618))
                }
            } else {
                if (StringUtils.isEmptyOrNull(errorInfo)) {
                    if (context != null) {
                        CmmSIPCallManager.getInstance().showToast(context.getString(R.string.zm_psi_mitel_location_failed_857618))
                    }
                } else {
                    CmmSIPCallManager.getInstance().showToast(errorInfo)
                }
            }
        }
    }

}
