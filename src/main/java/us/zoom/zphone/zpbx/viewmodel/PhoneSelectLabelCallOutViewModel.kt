/*
 * Holds a target type and a text value as LiveData of Event2 wrappers. setText emits on every
 * call, while setTargetType emits only when the value changes.
 */
package us.zoom.zphone.zpbx.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.repository.other.Event2

class PhoneSelectLabelCallOutViewModel : ViewModel(), DefaultLifecycleObserver {
    private val targetType = MutableLiveData<Event2<Int?>>()
    val text = MutableLiveData<Event2<String?>>()

    val textValue: String?
        get() = text.value?.peekContent()
    val textMutableLiveData: LiveData<Event2<String?>>
        get() = text

    fun getTargetType(): LiveData<Event2<Int?>> = targetType

    fun setTargetType(type: Int?) {
        // Comparing first means setting the same type again, including null after null, emits no
        // new Event2.
        if (targetType.value?.peekContent() != type) {
            targetType.value = Event2(type)
        }
    }

    fun setText(text: String) {
        this.text.value = Event2(text)
    }
}
