/*
 * Backs the screen for adding a new emergency location. requestCountries and createLocation set
 * loading to true and call CmmSIPLocationManager. Their answers arrive later through
 * eventListener, which is registered on the ISIPLocationMgrEventSinkUI singleton in init and
 * removed in onCleared. Each callback sets loading back to false. It then publishes a country
 * list, a suggested address wrapped in Event2, or an ActionResult wrapped in Event2 on
 * createResult. Observers therefore need to watch all four LiveData to follow one request to its
 * end.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPAddressDetailProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCountryListProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPPersonalLocationInfoProto
import com.belrozo.videobox.repository.other.Event2
import us.zoom.core.helper.Logger2
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPLocationManager
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI

class NewLocationViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "EmergencyCallNewLocViewModel"
    }

    /**
     * The mutable holders stay private, and only the read-only LiveData getters below are exposed.
     */
    private val loading = MutableLiveData<Boolean>()
    private val countries = MutableLiveData<List<EmergencyCallCountry>>()
    private val suggestion = MutableLiveData<Event2<EmergencyCallAddress>>()
    private val createResult = MutableLiveData<Event2<ActionResult>>()

    fun getCountries(): LiveData<List<EmergencyCallCountry>> = countries
    fun getLoading(): LiveData<Boolean> = loading
    fun getCreateResult(): LiveData<Event2<ActionResult>> = createResult
    fun getSuggestion(): LiveData<Event2<EmergencyCallAddress>> = suggestion

    private val eventListener = object : ISIPLocationMgrEventSinkUI.Adapter2() {

        // A nonzero errorCode or a null list produces ErrorAction(true), an error that asks the
        // caller to finish. In that case the countries value is left untouched.
        override fun onCountries(countryList: CmmSIPCountryListProto?, errorCode: Int) {
            loading.value = false
            if (errorCode != 0 || countryList == null) {
                Logger2.e(TAG, "OnResultForCountries, error code: $errorCode")
                createResult.value = Event2(ActionResult.ErrorAction(true))
                return
            }

            // Each country keeps its order from the proto list.
            val formatedCountinries = countryList.countriesList.map {
                it.toEmergencyCallCountry()
            }
            countries.value = formatedCountinries
        }

        override fun onCreateLocation(
            createCode: Int,
            suggestionType: Int,
            address: CmmSIPAddressDetailProto?,
            errorCode: Int
        ) {
            loading.value = false
            // Any nonzero errorCode maps to FailureAction, which never finishes, before createCode
            // is examined.
            if (errorCode != 0) {
                Logger2.e(TAG, "OnResultForCreateLocation, error code: $errorCode")
                createResult.value = Event2(ActionResult.FailureAction())
                return
            }

            // createCode is matched against the EmergencyCallLocCreateResult values.
            // CREATE_SUCCESS gives FinishAction, and SHOW_SUGGESTION publishes the address. Any
            // other code gives ErrorAction with finish false.
            when (createCode) {
                EmergencyCallLocCreateResult.CREATE_SUCCESS.value -> {
                    createResult.value = Event2(ActionResult.FinishAction())
                }
                EmergencyCallLocCreateResult.SHOW_SUGGESTION.value -> {
                    // A suggestion code that arrives without an address is reported as a
                    // non-finishing error, and no suggestion is posted.
                    if (address == null) {
                        Logger2.e(TAG, "OnResultForCreateLocation, suggestionAddr is null!")
                        createResult.value = Event2(ActionResult.ErrorAction())
                        return
                    }
                    suggestion.value = Event2(address.toEmergencyCallAddress())
                }
                else -> {
                    createResult.value = Event2(ActionResult.ErrorAction())
                }
            }
        }
    }

    init {
        // The singleton keeps a reference to this listener, and through it to this model, until
        // onCleared removes it.
        ISIPLocationMgrEventSinkUI.getInstance().addListener(eventListener)
    }

    fun requestCountries() {
        // loading is cleared only by the onCountries callback, not by this method.
        loading.value = true
        CmmSIPLocationManager.getInstance().startLocation()
    }

    fun createLocation(
        addrLine1: String,
        addrLine2: String?,
        stateCode: String?,
        city: String?,
        zipCode: String?,
        countryCode: String,
        usingSuggestion: Boolean = true
    ) {
        loading.value = true
        // Null optional fields become empty strings because protobuf builder setters throw on
        // null.
        val addrProto = CmmSIPAddressDetailProto.newBuilder()
            .setAddressLine1(addrLine1)
            .setAddressLine2(addrLine2 ?: "")
            .setStateCode(stateCode ?: "")
            .setCityName(city ?: "")
            .setZipCode(zipCode ?: "")
            .setCountryCode(countryCode)
            .build()

        // emergencyCallUi may be null; then the public IP, BSSID and private IP are sent as empty
        // strings.
        val userInfo = CmmSIPCallManager.getInstance().emergencyCallUi

        val locInfoProto = CmmSIPPersonalLocationInfoProto.newBuilder()
            .setType(1)
            .setPublicIp(userInfo?.getIp() ?: "")
            .setBssid(userInfo?.getBssid() ?: "")
            .setPrivateIp(userInfo?.getPrivateIp() ?: "")
            .build()

        // usingSuggestion defaults to true. The outcome comes back through onCreateLocation.
        CmmSIPLocationManager.getInstance().saveAddress(
            addrProto,
            locInfoProto,
            1,
            usingSuggestion
        )
    }

    override fun onCleared() {
        // Removing the listener here ends callback delivery once the model is cleared.
        ISIPLocationMgrEventSinkUI.getInstance().removeListener(eventListener)
    }
}
