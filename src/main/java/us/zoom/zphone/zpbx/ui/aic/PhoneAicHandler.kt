/*
 * Shows a floating AI plus button and its shadow on phone-sized screens when the main service
 * reports the feature enabled, and hides them otherwise. A click registers a phone UI context with
 * the chat AIC service and then opens the AI plus page through the main service.
 * unregisterAicContext removes that registration. Views are looked up from contentView only while
 * the feature is enabled, so hiding acts only on views found by an earlier enabled call.
 */
package us.zoom.zphone.zpbx.ui.aic

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.bridge.aic.AicUIContextAdapter
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.videomeetings.R

class PhoneAicHandler(
    private val contentView: View?,
    private val activity: FragmentActivity,
) : View.OnClickListener {
    companion object {
      /**
       * Same value as View.GONE, so assigning it hides the view and drops it from layout.
       */
      private const val GONE = 0x00000008
    }

    private var phoneAicPlusButton: ImageView? = null
    private var phoneShadowView: ImageView? = null

    /*
     * Function to unregister ChatAicUIContext
     */
    fun unregisterAicContext() {
        ServiceBridge.getInstance().getService(IChatAicService::class.java)?.unregisterAicUIContext()
    }

    /*
     * Function to update the Ai Plus button visibility
     * Returns true only when the button is shown
     */
    fun updateAicPlusButton(): Boolean {
        val isAicPlusEnabled = ServiceBridge.getInstance().getService(IMainService::class.java)?.isAicPlusEnabled
        Logger2.log("PhoneTabletAicHandler", "isAicPlusEnabled : $isAicPlusEnabled")
        if (isAicPlusEnabled == true) {
            // When the feature is enabled but the device is a tablet or there is no content view,
            // this falls through to return false without touching any view.
            if (contentView != null && !ZmDeviceUtils.isTabletNew(activity)) {
                phoneAicPlusButton = contentView.findViewById(R.id.btn_phone_aic_plus)
                phoneShadowView = contentView.findViewById(R.id.btn_phone_shadow)
                phoneAicPlusButton?.visibility = View.VISIBLE
                phoneShadowView?.visibility = View.VISIBLE
                phoneAicPlusButton?.setOnClickListener(this)
                return true
            }
        } else {
            // Before any enabled call these fields are still null, so nothing is hidden.
            phoneAicPlusButton?.visibility = GONE
            phoneShadowView?.visibility = GONE
        }
        return false
    }

    override fun onClick(v: View?) {
        // Identity check, so only the stored button reacts even if this listener is attached
        // elsewhere.
        if (v === phoneAicPlusButton) {
            // A fresh context is registered on every click, before the main service is asked to
            // open the page.
            ServiceBridge.getInstance().getService(IChatAicService::class.java)?.registerAicUIContext(PhoneAicUiContext())
            ServiceBridge.getInstance().getService(IMainService::class.java)?.showAicPlusPage(activity)
        }
    }

    /**
     * Context object handed to the chat AIC service on each click; its only override supplies the
     * UI mode string.
     */
    internal class PhoneAicUiContext : AicUIContextAdapter() {
        override fun getUiMode(): String {
            return "phone"
        }
    }
}
