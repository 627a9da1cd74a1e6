/*
 * Tablet counterpart of the phone handler. When the main service reports the feature enabled and
 * the device is a tablet, it finds a single AI plus button in contentView, shows it and listens
 * for clicks. A click registers a tablet UI context with the chat AIC service and opens the AI
 * plus page, and unregisterAicContext removes that registration. A disabled flag hides a button
 * found earlier. Unlike the phone version, it returns nothing and has no shadow view.
 */
package us.zoom.zphone.zpbx.ui.aic

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.bridge.aic.AicUIContextAdapter
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.videomeetings.R

class TabletAicHandler(
    private val contentView: View?,
    private val activity: FragmentActivity,
) : View.OnClickListener {
    companion object {
      /**
       * Same value as View.GONE, so the button is hidden and takes no layout space.
       */
      private const val GONE = 0x00000008
    }

    private var tabletAicPlusButton: AppCompatImageView? = null

    /*
     * Function to unregister ChatAicUIContext
     */
    fun unregisterAicContext() {
        ServiceBridge.getInstance().getService(IChatAicService::class.java)?.unregisterAicUIContext()
    }

    /*
     * Function to update the Ai Plus button visibility
     */
    fun updateTabletAicButton() {
        val enabled = ServiceBridge.getInstance().getService(IMainService::class.java)?.isAicPlusEnabled

        Logger2.log("PhoneTabletAicHandler", "isAicPlusEnabled : $enabled")

        if (enabled == true) {
            // Logs both conditions checked on the next line, so a button that never appears can be
            // traced.
            Logger2.log("PhoneTabletAicHandler", "isAicPlusEnabled : $contentView, tablet : ${ZmDeviceUtils.isTabletNew(activity)}")

            // When the feature is enabled but the device is a phone or there is no content view,
            // the button is left untouched.
            if (contentView != null && ZmDeviceUtils.isTabletNew(activity)) {
                tabletAicPlusButton = contentView.findViewById(R.id.btn_phone_tablet_aic_plus)
                tabletAicPlusButton?.visibility = View.VISIBLE
                tabletAicPlusButton?.setOnClickListener(this)
            }
        } else {
            // Only hides a button found by an earlier enabled call; the field is null until then.
            tabletAicPlusButton?.visibility = GONE
        }
    }

    override fun onClick(v: View?) {
        // Only clicks on the stored button register a context and open the page.
        if (v == tabletAicPlusButton) {
            ServiceBridge.getInstance().getService(IChatAicService::class.java)?.registerAicUIContext(TabletAicUiContext())
            ServiceBridge.getInstance().getService(IMainService::class.java)?.showAicPlusPage(activity)
        }
    }

    /**
     * Context object handed to the chat AIC service on each click; its only override supplies the
     * UI mode string.
     */
    internal class TabletAicUiContext : AicUIContextAdapter() {
        override fun getUiMode(): String {
            return "phone"
        }
    }
}
