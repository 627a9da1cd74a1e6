/*
 * Entry points for the tip that offers switching back to the old whiteboard: showing it, handling
 * its buttons and opening the web settings page. The button handlers write flags through the
 * meeting bridge and do nothing when the bridge is unavailable. Tablets get a popup placed over
 * the content view, and other devices get a dialog.
 */
package us.zoom.component.features.webwhiteboard.utils

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.JvmStatic
import us.zoom.component.features.webwhiteboard.WebWhiteboardManager
import us.zoom.component.features.webwhiteboard.dialog.SwitchOldWbTipPopupWindow
import us.zoom.component.features.webwhiteboard.dialog.ZmSwitchOldWbTipDialog
import us.zoom.core.helper.Logger2
import us.zoom.ktx.dpToPx
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils

object SwitchOldWbTipHelper {
    private const val TAG = "ZmSwitchOldWbTipHelper"
    @JvmStatic
    fun openSettings(context: Context?, url: String) {
        Logger2.e(TAG, "openSetting url = $url")
        UiUtils.openUrl(context, url)
    }

    @JvmStatic
    fun getSettingsUrl(): String {
        return WebWhiteboardManager.diContainer.meetingBridge().webDomain() +
                "/profile/setting?tab=meeting#whiteboard"
    }

    @JvmStatic
    fun onOpenOldWbClicked() {
        Logger2.e(TAG, "click open old wb btn")
        if (!WebWhiteboardManager.diContainer.meetingBridge().isAvailable()) {
            return
        }
        // Sets both flags so the old whiteboard is opened and the tip counts as clicked.
        WebWhiteboardManager.diContainer.meetingBridge().setOpenOldWb(true)
        WebWhiteboardManager.diContainer.meetingBridge().setOldWbTipClicked(true)

    }

    @JvmStatic
    fun onDontShowClicked() {
        Logger2.e(TAG, "click don't show btn")
        if (!WebWhiteboardManager.diContainer.meetingBridge().isAvailable()) {
            return
        }
        WebWhiteboardManager.diContainer.meetingBridge().disableSwitchOldWbTip()
    }

    @JvmStatic
    fun showTipPopup(activity: FragmentActivity): PopupWindow? {
        return if (ZmDeviceUtils.isTabletNew()) {
            val popup = SwitchOldWbTipPopupWindow(activity)
            popup.showAtLocation(
                activity.findViewById<View>(android.R.id.content), 53, 0,
                activity.dpToPx(100f)
            )
            popup
        } else {
            ZmSwitchOldWbTipDialog.show(activity)
            null
        }
    }
}
