/*
 * Offers an action sheet for choosing what to do with the whiteboard when the controller can
 * create a web view. If it cannot, the code skips the choice and goes straight to stopping normal
 * sharing and starting the whiteboard. The selection callback runs later, when the user picks from
 * the sheet, and it uses the activity captured here.
 */
package us.zoom.component.features.webwhiteboard.launcher

import androidx.fragment.app.FragmentActivity
import us.zoom.component.features.webwhiteboard.WebWhiteboardManager
import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWbTypeActionSheet

object ActionSheetIntent : WebWbLauncherIntent() {

    override fun launch(fromStart: Boolean, activity: FragmentActivity) {
        val webWhiteboardManager = WebWhiteboardManager
        if (webWhiteboardManager.diContainer.getController().canCreateWebView()) {
            val onWbTypeSelectedListener = ZmOpenWbTypeActionSheet.show(
                activity.supportFragmentManager
            )

            // If show returns null, no listener is set and nothing further happens.
            if (onWbTypeSelectedListener != null) {
                onWbTypeSelectedListener.setmListener(
                    object : ZmOpenWbTypeActionSheet.OnWbTypeSelectedListener {
                        override fun onWbTypeSelected(action: Int) {
                            val instance = ActionSheetIntent
                            // Normal sharing is stopped on every selection, even when the action
                            // matches neither case below.
                            instance.stopNormalShare()

                            when (action) {
                                // Action 154 leads to stopWhiteboard and 155 to startWhiteboard.
                                // Any other value does nothing more.
                                154 -> {
                                    instance.stopWhiteboard(activity)
                                }

                                155 -> {
                                    instance.startWhiteboard(activity)
                                }

                                else -> {
                                    /* no-op */
                                }
                            }
                        }
                    }
                )
            }
        } else {
            // Without web view support no choice is shown. startWhiteboard still checks
            // canShareWhiteboard and shows tip 7 on failure.
            stopNormalShare()
            startWhiteboard(activity)
        }
    }
}
