/*
 * Serves emergency-calling location work: it forwards country, state, city and address requests to
 * the location manager of the cloud PBX module, builds a nomadic location from the device's last
 * known fix, and keeps an in-memory cache of state and city lists. One lazily created instance is
 * shared through getInstance. The location manager is looked up on every use, and each forwarding
 * call does nothing when the module or its manager is absent, so callers need not check first.
 * Cached lists stay until clearCache runs.
 */
package us.zoom.zphone.zpbx

import android.Manifest
import android.content.pm.PackageManager
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.zphone.PBXFeatureUtils
import us.zoom.zphone.SipLocationManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.server.ISIPLocationMgr
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallCity
import us.zoom.zphone.zpbx.ui.emergencycall.StateBean

class CmmSIPLocationManager {

    private val cache = LocationCache()

    /**
     * Maps country codes to state lists and country-plus-state keys to city lists; a repeated key
     * replaces the old list and nothing leaves except through clear.
     */
    private class LocationCache {
        private val countryAddresses = mutableMapOf<String, List<StateBean>>()
        private val stateAddresses = mutableMapOf<String, List<EmergencyCallCity>>()

        // A null or empty country code normalizes to an empty key and is not stored, so lookups
        // for it return null.
        fun putCountryAddresses(countryCode: String?, cache: List<StateBean>) {
            val key = normalizeKey(countryCode)
            if (key.isNotEmpty()) {
                countryAddresses[key] = cache
            }
        }

        fun getCountryAddresses(countryCode: String?): List<StateBean>? {
            return countryAddresses[normalizeKey(countryCode)]
        }

        // Joins the two parts with no separator, e.g. country "US" with state "CA" gives "USCA",
        // and a null state gives just "US"; two nulls give an empty key, which putStateAddresses
        // skips.
        private fun stateKey(countryCode: String?, stateId: String?): String {
            return "${countryCode ?: ""}${stateId ?: ""}"
        }

        fun putStateAddresses(countryCode: String?, stateId: String?, cache: List<EmergencyCallCity>) {
            val key = stateKey(countryCode, stateId)
            if (key.isNotEmpty()) {
                stateAddresses[key] = cache
            }
        }

        fun getStateAddresses(countryCode: String?, stateId: String?): List<EmergencyCallCity>? {
            return stateAddresses[stateKey(countryCode, stateId)]
        }

        private fun normalizeKey(countryCode: String?): String{
            return countryCode ?: ""
        }
        fun clear() {
            countryAddresses.clear()
            stateAddresses.clear()
        }
    }

    companion object {

        // log tag
        private const val TAG = "CmmSIPLocationManager"

        private val instanceLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = { CmmSIPLocationManager() })

        @JvmStatic
        fun getInstance(): CmmSIPLocationManager = instanceLazy.value
    }

    /**
     * Resolved through cloudPbxModule, which never creates the module, so this stays null until
     * the module has been created elsewhere.
     */
    private val locationMgr: ISIPLocationMgr?
        get() {
            return CmmSIPModuleManager.getInstance().cloudPbxModule?.getEmergencyService()
                ?.locationMgr
        }

    //region interface method
    /**
     * get country states by country code
     */
    fun setCountryCode(countryCode: String) {
        // Empty codes stop here instead of reaching requestStates.
        if (countryCode.isEmpty()) {
            return
        }

        locationMgr?.requestStates(countryCode)
    }

    /**
     * Uninitializes the location manager
     */
    fun clearLocation() {
        locationMgr?.uninit()
    }

    /** Whether emergency calls carry the nomadic location (the account's nomadic emergency option). */
    fun isNomadicLocationEnabled(): Boolean = PBXFeatureUtils.isNomadicEmergencyEnabled()

    /**
     * get the nomadic location
     */
    fun getNomadicLocation(): PhoneProtos.CmmSIPCallNomadicLocation? {
        // Both feature options, the system location switch and fine location permission must all
        // hold before any fix is read.
        if (!isLocationAvailable()) {
            return null
        }

        ZmBaseApplication.getAppContext()?.let {

            // Uses whatever last location SipLocationManager holds; with none the result is null
            // rather than a partial proto.
            val location = SipLocationManager.getInstance().getLastLocation(it) ?: return null
            val longitude = location.longitude
            val latitude = location.latitude

            return PhoneProtos.CmmSIPCallNomadicLocation.newBuilder()
                .apply {
                    // The BSSID comes from the emergency call UI when present and is otherwise
                    // sent as an empty string; coordinates are sent as the Double's text, e.g.
                    // 37.5 becomes "37.5".
                    bssid = CmmSIPCallManager.getInstance().emergencyCallUi?.getBssid() ?: ""
                    gpsLongtitude = longitude.toString()
                    gpsLatitude = latitude.toString()
                }
                .build()
        }
        return null
    }

    /**
     * Checks that the location service is on and fine location permission is granted
     * @return Whether can get location
     */
    fun isLocationAvailable(): Boolean {
        val hasFeatureOption =
            PBXFeatureUtils.isEmergencyCallingEnabled() && PBXFeatureUtils.isNomadicEmergencyEnabled()
        if (!hasFeatureOption) {
            return false
        }
        return ZmBaseApplication.getAppContext()?.run {
            // This return leaves isLocationAvailable directly from inside run, so the trailing
            // elvis false only applies when there is no app context.
            return (ZmDeviceUtils.isLocationServiceOpened(this)
                    && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
        } ?: false

    }

    /**
     * release
     */
    fun resetLocation() {
        // The manager is uninitialized first and released second.
        clearLocation()
        locationMgr?.release()
    }

    /**
     * Start location
     */
    fun startLocation() {
        locationMgr?.requestCountries()
    }

    /**
     * Stop location
     */
    fun stopLocation() {
        locationMgr?.setListener()
    }

    /**
     * Save address
     */
    fun saveAddress(
        addrDetailProto: PhoneProtos.CmmSIPAddressDetailProto,
        locInfoProto: PhoneProtos.CmmSIPPersonalLocationInfoProto,
        category: Int,
        usingSuggestion: Boolean
    ) {
        locationMgr?.createLocation(addrDetailProto, locInfoProto, category, usingSuggestion)
    }

    /**
     * Save NomadicLocation
     */
    fun saveNomadicLocation(proto: PhoneProtos.CmmSIPCallNomadicLocation) {
        locationMgr?.confirmEmergencyLocation(proto)
    }

    fun resolveAddress(locIp: String, bssid: String, addrId: String, autoNav: Boolean): String? {
        return locationMgr?.navWebBrowserForUpdateEmergencyAddr(locIp, bssid, addrId, autoNav)
    }

    /**
     * Requests optional locations
     */
    fun updateAddress(option: Int, addrId: String, companyPageIndex: Int) {
        locationMgr?.requestOptionalLocation(option, addrId, companyPageIndex)
    }

    fun setCountryAndState(countryCode: String, stateId: String?) {
        if (countryCode.isEmpty()) {
            return
        }
        // A null state is passed as an empty string, so requestCities always gets a non-null state
        // argument.
        locationMgr?.requestCities(countryCode, stateId?:"")

    }

    fun cacheCountryAddresses(countryCode: String?, cache: List<StateBean>) {
        this.cache.putCountryAddresses(countryCode, cache)
    }

    fun getCachedCountryAddresses(countryCode: String?): List<StateBean>? {
        return this.cache.getCountryAddresses(countryCode)
    }

    fun cacheStateAddresses(countryCode: String?, stateId: String?, cache: List<EmergencyCallCity>) {
        this.cache.putStateAddresses(countryCode, stateId, cache)
    }

    fun getCachedStateAddresses(countryCode: String?, stateId: String?): List<EmergencyCallCity>? {
        return this.cache.getStateAddresses(countryCode, stateId)
    }

    fun clearCache() {
        this.cache.clear()
    }
}
