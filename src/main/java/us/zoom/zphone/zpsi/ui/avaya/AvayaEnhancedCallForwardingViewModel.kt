/*
 * Loads the enhanced call forwarding settings from the button of FNU type 7, exposes them keyed by
 * item id, and writes edited values back to that same button. saveViews turns the screen's edit
 * texts and switches into string values and submits them. The outcome arrives later through the
 * listener, which is active between onCreate and onDestroy of the observing lifecycle, and is
 * published on result.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper
import us.zoom.zphone.zpsi.server.avaya.IFNUButtonUniversalListenerUI

internal class AvayaEnhancedCallForwardingViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * The map is never cleared, so keys missing from a later load keep their earlier values.
     */
    private val valueMap: HashMap<Int, String?> = HashMap()

    private val mutableValues = MutableLiveData<HashMap<Int, String?>>(valueMap)
    val values: LiveData<HashMap<Int, String?>> = mutableValues

    private val buttonListener: IFNUButtonUniversalListenerUI.IFNUButtonEventListener =
        object : IFNUButtonUniversalListenerUI.IFNUButtonEventListener {
            override fun onSubmitResult(
                buttonId: String,
                success: Boolean,
                errorCode: Int,
                extraWarnings: Map<Int, Int>
            ) {
                this@AvayaEnhancedCallForwardingViewModel.onButtonResult(buttonId, success , errorCode, extraWarnings)
            }
        }

    private val resultData = MutableLiveData<Triple<Boolean, Int, Map<Int, Int>?>>()
    val result: LiveData<Triple<Boolean, Int, Map<Int, Int>?>>
        get() = resultData

    // button type 7 holds the forwarding settings
    public fun loadValues() {
        CmmAvayaServiceHelper.instance.findButtonByType(7)
            ?.let { coverageForward ->
                coverageForward.getAllItems()?.let { items ->
                    items.forEach {
                        valueMap[it.key] = it.value.value
                    }
                    // This uses setValue, so loadValues must run on the main thread. The same map
                    // instance is published again each time.
                    mutableValues.value = valueMap
                }
            }
    }

    override fun onCreate(owner: LifecycleOwner) {
        IFNUButtonUniversalListenerUI.instance.addListener(buttonListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        IFNUButtonUniversalListenerUI.instance.removeListener(buttonListener)
    }

    public fun saveViews(viewMap: Map<Int, View>) {
        val navVars = HashMap<Int, String>()
        // Views other than ZMPrismEditText and ZMPrismSwitch are skipped, so their keys are not
        // submitted; switches map to "on" or "off".
        viewMap.forEach {
            val view = it.value
            if (view is ZMPrismEditText) {
                navVars[it.key] = view.text.toString()
            } else if (view is ZMPrismSwitch) {
                navVars[it.key] = if (view.isChecked) "on" else "off"
            }
        }
        // When no type 7 button exists, nothing is submitted and no result will follow.
        CmmAvayaServiceHelper.instance.findButtonByType(7)
            ?.submit(navVars)
    }

    fun onButtonResult(
        buttonId: String, success: Boolean,
        errorCode: Int,
        extraWarnings: Map<Int, Int>
    ) {
        // Results for buttons of other types, or for ids that are no longer found, are dropped.
        // Warnings are kept only on failure, so a success posts Triple(true, errorCode, null).
        CmmAvayaServiceHelper.instance.findButton(buttonId)?.let { button ->
            if (button.getFnuType() == 7) {
                resultData.postValue(Triple(success, errorCode, if (success) null else extraWarnings))
            }
        }
    }
}
