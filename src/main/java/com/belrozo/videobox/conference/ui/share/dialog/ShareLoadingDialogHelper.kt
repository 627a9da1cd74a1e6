/*
 * Tracks one indeterminate, cancelable loading dialog, which is created anew on each show and
 * cleared from the field when dismissed or cancelled. Only a cancel, not a plain dismiss, tells
 * the share command use case to hide share progress.
 */
package com.belrozo.videobox.conference.ui.share.dialog

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.videomeetings.R

class ShareLoadingDialogHelper {
    private var progressDialog: ProgressDialog? = null

    fun dismiss() {
        if (progressDialog != null) {
            Logger2.info(TAG, "[dismissShareLoadingDialog]")
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    fun show(context: Context) {
        Logger2.info(TAG, "[createNewOneToShow]")
        val dialog = progressDialog
        // A previous dialog that is still showing is cancelled, so its cancel listener will also
        // call hideShareProgress.
        if (dialog != null && dialog.isShowing) {
            dialog.cancel()
        }
        val newDialog = ProgressDialog(context).apply {
            isIndeterminate = true
            setMessage(context.getString(R.string.zm_msg_loading))
            setCancelable(true)
            setOnCancelListener { di -> onCanceled(di) }
            setOnDismissListener { di -> onDismissed(di) }
        }
        progressDialog = newDialog
        newDialog.show()
    }

    private fun onCanceled(di: DialogInterface) {
        Logger2.info(TAG, "[OnCanceled]")
        SharePresenterMgrFacade.di.commandUseCase.hideShareProgress()
        // The old dialog's cancel callback arrives through a message and can run after show() has
        // stored the new dialog, so the identity check keeps the new one from being cleared.
        if (progressDialog === di) progressDialog = null
    }

    private fun onDismissed(di: DialogInterface) {
        Logger2.info(TAG, "[OnDismissed]")
        if (progressDialog === di) progressDialog = null
    }

    companion object {
        private const val TAG = "ShareLoadingDialogHelper"
    }
}
