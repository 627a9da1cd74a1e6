/*
 * Holds the Mitel call-forward configuration and the last submit result for the UI as LiveData. An
 * inner listener receives server callbacks and posts converted configs and results. It joins the
 * shared listener registry in onCreate and leaves it in onDestroy, so no callbacks arrive unless
 * this ViewModel is added as an observer to a lifecycle. loadConfig seeds config from the helper
 * when the helper already holds one.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardServiceListenerUI
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardConfig
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardSubmitResultBean

internal class MitelCallForwardViewModel : ViewModel(), DefaultLifecycleObserver {
    private val mutableConfig = MutableLiveData<MitelCallForwardConfig?>()
    private val mutableResult = MutableLiveData<MitelCallForwardSubmitResultBean?>()
    /**
     * Set only by hasValidationError, to the string returned by submitCallForwardConfig.
     */
    private var validationMessage: String? = null

    val config: LiveData<MitelCallForwardConfig?> = mutableConfig
    val result: LiveData<MitelCallForwardSubmitResultBean?> = mutableResult

    private val listener =
        object : IMitelCallForwardServiceListenerUI.Listener {
            override fun onQueryConfig(
                ret: Int,
                reqId: String,
                mitelCFConfig: PhoneProtos.MitelCFConfigProto?,
            ) {
                // A null proto posts null, so observers must handle an absent config. ret and
                // reqId are not read here.
                mutableConfig.postValue(mitelCFConfig?.let { MitelCallForwardConfig.fromProto(it) })
            }

            override fun onUpdate(mitelCFConfig: PhoneProtos.MitelCFConfigProto) {
                mutableConfig.postValue(MitelCallForwardConfig.fromProto(mitelCFConfig))
            }

            override fun onSubmitResult(
                ret: Int,
                reqId: String,
                mitelCFConfig: PhoneProtos.MitelCFConfigProto,
                mitelCFSubmitResult: PhoneProtos.MitelCFSubmitResultProto,
            ) {
                // A zero ret counts as success: the result is cleared to null and no toast is
                // shown.
                if (ret == 0) {
                    mutableResult.postValue(null)
                    return
                }
                val result = MitelCallForwardSubmitResultBean.fromProto(mitelCFSubmitResult)
                // Falls back to a generic error text when the result carries none.
                val message =
                    result
                        .messageText
                        .takeIf { it.isNotEmpty() }
                        ?: applicationContext?.getString(R.string.zm_psi_cf_unexpected_error_925320).orEmpty()
                ZmToast.show(message)
                mutableResult.postValue(result)
            }
        }

    /**
     * When the helper has no config yet, this only calls getCallForwardConfigString and posts
     * nothing; otherwise it posts the held config.
     */
    fun loadConfig() {
        val helper = CmmMitelServiceHelper.instance
        val config = helper.getCallForwardConfig()
        if (config == null) {
            helper.getCallForwardConfigString()
        } else {
            mutableConfig.postValue(config)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        IMitelCallForwardServiceListenerUI.instance.addListener(listener)
    }

    /**
     * Removing the listener here balances the addListener call in onCreate for the same object.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        IMitelCallForwardServiceListenerUI.instance.removeListener(listener)
    }

    private val applicationContext: Context?
        get() = ZmBaseApplication.getAppContext()

    /**
     * postValue delivers later on the main thread, so config.value can lag behind a value that was
     * just posted. Returns false when either side is null; otherwise it compares the two configs
     * with equals.
     */
    fun hasPendingChanges(): Boolean {
        val currentConfig = config.value ?: return false
        val originalConfig = CmmMitelServiceHelper.instance.getCallForwardConfig() ?: return false
        return currentConfig != originalConfig
    }

    /**
     * Hands the current config to submitCallForwardConfig and treats a non-empty returned string
     * as an error. With no config it returns false and does not call the helper.
     */
    fun hasValidationError(): Boolean {
        val config = config.value ?: return false
        validationMessage = CmmMitelServiceHelper.instance.submitCallForwardConfig(config)
        return !validationMessage.isNullOrEmpty()
    }
}
