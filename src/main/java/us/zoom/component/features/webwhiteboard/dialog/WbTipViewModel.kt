/*
 * Holds a three-state flag: true after show, false after hide and null after clear, which
 * launchWebWb's observer ignores.
 */
package us.zoom.component.features.webwhiteboard.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WbTipViewModel : ViewModel() {

    private val visible = MutableLiveData<Boolean?>()

    fun getVisible(): LiveData<Boolean?> = visible

    fun hide() {
        visible.value = false
    }

    fun show() {
        visible.value = true
    }

    fun clear() {
        visible.value = null
    }
}
