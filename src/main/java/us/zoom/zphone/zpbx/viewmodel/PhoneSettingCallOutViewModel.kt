/*
 * Holds the state of a call-out phone setting as LiveData streams, and each setter wraps its value
 * in a new Event2. Callers write through the setters and observe the read-only LiveData
 * properties. The get…Value functions read the current wrapped content directly. Every setter
 * assigns LiveData.value, so calls must come from the main thread.
 */
package us.zoom.zphone.zpbx.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.repository.other.Event2

class PhoneSettingCallOutViewModel : ViewModel(), DefaultLifecycleObserver {

    private val TAG = "PhoneSettingCalOutViewModel"

    val text: LiveData<Event2<String?>>
        get() = textLiveData
    private val textLiveData = MutableLiveData<Event2<String?>>()

    val isoCode: LiveData<Event2<String>>
        get() = isoCodeLiveData
    /**
     * Returns null until setIsoCode has been called, because the LiveData starts with no value.
     */
    fun getIsoCodeValue(): String? = isoCodeLiveData.value?.content
    private val isoCodeLiveData = MutableLiveData<Event2<String>>()

    val phoneNumber: LiveData<Event2<String>>
        get() = phoneNumberLiveData
    fun getPhoneNumberValue(): String? = phoneNumberLiveData.value?.content
    private val phoneNumberLiveData = MutableLiveData<Event2<String>>()

    val enabled: LiveData<Event2<Boolean>>
        get() = enabledLiveData
    fun getEnabledValue(): Boolean? = enabledLiveData.value?.content
    private val enabledLiveData = MutableLiveData<Event2<Boolean>>()

    val checked: LiveData<Event2<Boolean>>
        get() = checkedLiveData
    private val checkedLiveData = MutableLiveData<Event2<Boolean>>()

    val type: LiveData<Event2<Int?>>
        get() = typeLiveData
    private val typeLiveData = MutableLiveData<Event2<Int?>>()


    fun setType(type: Int?) {
        // Compares against the current content, so an equal type (null to null included) posts no
        // new event. A first call with null therefore emits nothing, since an unset value also
        // reads as null.
        if (typeLiveData.value?.content != type) {
            typeLiveData.value = Event2(type)
        }
    }

    fun setChecked(checked: Boolean) {
        // Unlike setType, this emits even when the value is unchanged.
        checkedLiveData.value = Event2(checked)
    }

    fun setPhoneNumber(phoneNumber: String) {
        phoneNumberLiveData.value = Event2(phoneNumber)
    }

    fun setIsoCode(isoCode: String) {
        isoCodeLiveData.value = Event2(isoCode)
    }

    fun setText(text: String) {
        textLiveData.value = Event2(text)
    }

    fun setEnabled(enabled: Boolean) {
        enabledLiveData.value = Event2(enabled)
    }
}
