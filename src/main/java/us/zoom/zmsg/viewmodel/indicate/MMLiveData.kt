package us.zoom.zmsg.viewmodel.indicate

import androidx.lifecycle.MutableLiveData

/** LiveData a view model emits its indications into; emit may be called from any thread. */
class MMLiveData<T> : MutableLiveData<T>() {
    fun emit(value: T) = postValue(value)
}
