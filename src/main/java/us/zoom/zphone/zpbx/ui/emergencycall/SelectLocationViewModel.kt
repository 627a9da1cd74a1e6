/*
 * Loads the states of a country and the cities of a state for a location picker. A caller first
 * sets countryCode, and for cities also stateCode, then calls requestStates or requestCities.
 * These set loading and ask CmmSIPLocationManager, whose answers arrive asynchronously through
 * eventListener. The listener is registered in init and removed in onCleared. Each successful
 * answer is cached in CmmSIPLocationManager under the current codes before it is published.
 * Failures are published as ErrorAction(true) on error.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCityListProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPStateListProto
import com.belrozo.videobox.repository.other.Event2
import us.zoom.core.helper.Logger2
import us.zoom.zphone.zpbx.CmmSIPLocationManager
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI

class SelectLocationViewModel : ViewModel() {

    private val loading = MutableLiveData<Boolean>()
    private val states = MutableLiveData<List<StateBean>>()
    private val cities = MutableLiveData<List<EmergencyCallCity>>()
    private val error = MutableLiveData<Event2<ActionResult>>()

    fun getCities(): LiveData<List<EmergencyCallCity>> = cities
    fun getStates(): LiveData<List<StateBean>> = states
    fun getLoading(): LiveData<Boolean> = loading
    fun getError(): LiveData<Event2<ActionResult>> = error

    /**
     * Both codes are read again when a response arrives, so changing them while a request is
     * pending changes the cache key.
     */
    var countryCode: String? = null
    var stateCode: String? = null

    companion object {
        private const val TAG = "EmergencyCallSelectLocViewModel"
    }

    private val eventListener = object : ISIPLocationMgrEventSinkUI.Adapter2() {

        override fun onStates(stateList: CmmSIPStateListProto?, errorCode: Int) {
            // loading is cleared first, on both the success and the error path.
            loading.value = false
            if (errorCode != 0 || stateList == null) {
                Logger2.e(TAG, "OnResultForStates, error code: $errorCode")
                error.value = Event2(ActionResult.ErrorAction(true))
                return
            }
            // Builds each StateBean field by field, keeping the proto order.
            val formatedStates = stateList.statesList.map { StateBean(it.stateId, it.isoCode, it.stateName) }
            // Caches under countryCode as it is at arrival time; the list is copied into a new
            // ArrayList.
            CmmSIPLocationManager.getInstance().cacheCountryAddresses(
                countryCode,
                ArrayList(formatedStates)
            )
            states.value = formatedStates
        }

        // Mirrors onStates: a failure gives a finishing error, and success is cached under both
        // codes before being published.
        override fun onCities(cityList: CmmSIPCityListProto?, errorCode: Int) {
            loading.value = false
            if (errorCode != 0 || cityList == null) {
                Logger2.e(TAG, "OnResultForCities, error code: $errorCode")
                error.value = Event2(ActionResult.ErrorAction(true))
                return
            }
            val formatedCities = cityList.citiesList.map { EmergencyCallCity(it.cityName) }
            CmmSIPLocationManager.getInstance().cacheStateAddresses(
                countryCode,
                stateCode,
                ArrayList(formatedCities)
            )
            cities.value = formatedCities
        }
    }

    init {
        ISIPLocationMgrEventSinkUI.getInstance().addListener(eventListener)
    }

    fun requestCities() {
        // A null countryCode is treated like an empty one. Both end in ErrorAction(true) without a
        // request or a change to loading.
        val curCountryCode = countryCode ?: ""
        val curStateCode = stateCode
        if (curCountryCode.isEmpty()) {
            Logger2.e(TAG, "[requestCities] pls set country first.")
            error.value = Event2(ActionResult.ErrorAction(true))
            return
        }
        loading.value = true
        // stateCode may be null and is passed through unchanged; the answer arrives in onCities.
        CmmSIPLocationManager.getInstance().setCountryAndState(
            curCountryCode,
            curStateCode
        )
    }

    fun requestStates() {
        val curCountryCode = countryCode ?: ""
        if (curCountryCode.isEmpty()) {
            Logger2.e(TAG, "[requestStates] pls set country first.")
            error.value = Event2(ActionResult.ErrorAction(true))
            return
        }
        loading.value = true
        // The answer arrives in onStates.
        CmmSIPLocationManager.getInstance().setCountryCode(curCountryCode)
    }

    override fun onCleared() {
        ISIPLocationMgrEventSinkUI.getInstance().removeListener(eventListener)
    }
}
