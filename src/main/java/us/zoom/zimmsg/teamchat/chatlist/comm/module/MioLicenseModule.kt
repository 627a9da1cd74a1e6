/*
 * Listens for the messenger's notice about its own license status and shows an alert that cannot
 * be cancelled, saying the license was assigned or lost. "Learn more" opens a support URL from the
 * messenger in a browser, and OK just closes the alert. licenseDialog tracks the visible dialog,
 * so repeated notices do not stack dialogs.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module

import android.app.Dialog
import android.text.TextUtils
import com.belrozo.videobox.utils.BrowserUtils
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.dataflow.ZmNativeCallFragmentModule
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

class MioLicenseModule : ZmNativeCallFragmentModule() {

    private var licenseDialog: Dialog? = null

    override fun getMessengerUIListener(): SimpleZoomMessengerUIListener {
        return object : SimpleZoomMessengerUIListener() {
            override fun Notify_SelfMioLicenseStatus(isMioLicenseEnabled: Boolean) {
                showLicenseDialog(isMioLicenseEnabled)
            }

        }
    }

    override fun getAppInstance(): MessengerInstance {
        return MessengerModule.getInstance()
    }

    private fun showLicenseDialog(enable: Boolean) {
        val ctx = getContext() ?: return
        // A notice that arrives while a dialog is showing is dropped, even if its status differs
        // from the one on screen.
        if (licenseDialog?.isShowing == true) {
            return
        }
        licenseDialog = ZmDialog.ZmAlertDialogBuilder(ctx)
            .setCancelable(false).setButtonsVertical(true)
            .setMessage(
                if (enable) R.string.zm_chat_mio_license_assigned_message_419005
                else R.string.zm_chat_mio_license_lost_message_419005
            )
            .setPositiveButton(R.string.zm_btn_learn_more_115072) { _, _ ->
                licenseDialog = null
                // Each early return leaves the dialog closed with no browser opened: no messenger,
                // an empty URL, or no fragment.
                val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return@setPositiveButton
                val urlStr: String = zoomMessenger.getMarketplaceURLForMioSupport()
                if (TextUtils.isEmpty(urlStr)) {
                    return@setPositiveButton
                }
                fragment?.also { fragment ->
                    BrowserUtils.openUrl(fragment, urlStr, "")
                }
            }
            .setNegativeButton(R.string.zm_btn_ok) { _, _ ->
                licenseDialog = null
            }
            .create()

        licenseDialog?.show()
    }
}
