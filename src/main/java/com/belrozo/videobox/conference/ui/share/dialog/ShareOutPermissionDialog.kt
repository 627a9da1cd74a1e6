/*
 * Shows a blocked-share alert as a dialog fragment tagged TAG, built from a
 * ShareOutBlockedAlertState kept in an activity-scoped view model. Callers go through the
 * companion. show stores the state first and then adds the fragment, whose onCreateDialog reads
 * the state back. dismissIfTagMatches compares the stored alert's name before closing. Keeping the
 * state in the view model lets a recreated fragment rebuild the same alert.
 */
package com.belrozo.videobox.conference.ui.share.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.uicommon.dialog.ZmAlertDialog.ZmAlertDialogBuilder
import us.zoom.uicommon.fragment.ZMDialogFragment

class ShareOutPermissionDialog : ZMDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewModel = getViewModel()
        val alertState = viewModel?.getState()

        if (alertState != null) {
            val dialog = createAlertDialog(alertState)
            if (dialog != null) {
                return dialog
            }
        }

        // Reached when the fragment has no activity, no state was stored, or the builder step
        // returned null.
        return createEmptyDialog()
    }

    private fun getViewModel(): ShareOutPermissionDialogViewModel? {
        val activity = activity ?: return null

        return ViewModelProvider(activity)
            .get(ShareOutPermissionDialogViewModel::class.java)
    }

    private fun createAlertDialog(alertState: ShareOutBlockedAlertState): Dialog? {
        val activity = activity ?: return null
        val builder = ZmAlertDialogBuilder(activity)
        builder.setCancelable(alertState.isCancelable)
        builder.setTitle(alertState.titleRes)
        val messageRes = alertState.messageRes
        if (messageRes != null) {
            // The message is optional; without it the alert has only a title and buttons.
            builder.setMessage(messageRes.toInt())
        }
        builder.setPositiveButton(
            alertState.positiveButtonRes,
            PositiveClickListener(alertState)
        )
        if (alertState.shouldShowNegativeButton) {
            builder.setNegativeButton(
                alertState.negativeButtonRes,
                NegativeClickListener(alertState)
            )
        }
        return builder.create()
    }

    private class PositiveClickListener(
        private val alertState: ShareOutBlockedAlertState
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Button actions are nullable lambdas on the state, so a missing action makes the
            // click do nothing here.
            alertState.onPositive?.invoke()
        }
    }

    private class NegativeClickListener(
        private val alertState: ShareOutBlockedAlertState
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            alertState.onNgative?.invoke()
        }
    }

    companion object {
        private const val TAG = "ShareOutPermissionDialog"

        fun dismiss(activity: FragmentActivity) {
            ZMDialogFragment.dismiss(activity.supportFragmentManager, TAG)
        }

        fun show(activity: FragmentActivity, alertState: ShareOutBlockedAlertState) {
            // The state must be stored before showNow, because onCreateDialog reads it from the
            // same view model when the fragment builds its dialog.
            ViewModelProvider(activity)
                .get(ShareOutPermissionDialogViewModel::class.java)
                .updateState(alertState)
            val fragmentManager = activity.supportFragmentManager
            // When shouldShow rejects the request, any existing dialog under TAG is dismissed
            // instead, and the new state stays stored.
            if (shouldShow(fragmentManager, TAG, null)) {
                ShareOutPermissionDialog()
                    .showNow(fragmentManager, TAG)
            } else {
                ZMDialogFragment.dismiss(fragmentManager, TAG)
            }
        }

        fun dismissIfTagMatches(activity: FragmentActivity, shareOutBlockedAlertStateTag: String) {
            val alertState =
                ViewModelProvider(activity).get(ShareOutPermissionDialogViewModel::class.java)
                    .getState()

            // With no stored state, the left side is null and never equals the tag, so nothing is
            // dismissed. The state itself is not cleared here.
            if (alertState?.alertName == shareOutBlockedAlertStateTag) {
                ZMDialogFragment.dismiss(activity.supportFragmentManager, TAG)
            }
        }
    }
}
