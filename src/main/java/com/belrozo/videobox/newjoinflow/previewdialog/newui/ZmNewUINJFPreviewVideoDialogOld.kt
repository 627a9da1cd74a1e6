/*
 * Hosts the VIDEO_PREVIEW join-flow Compose page inside a dialog fragment and relays permission
 * results to it. showDialog replaces any dialog under TAG, and onCreateView asks
 * ZmJoinFlowHelperOld for the page, passing this dialog as its PageHost, and renders it through a
 * ComposeView. dispatchPermissionResult finds the dialog by tag and hands results to the page
 * through an event task. The join flow is released both from requestClosePage and from
 * onDestroyView.
 */
package com.belrozo.videobox.newjoinflow.previewdialog.newui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.confapp.joinflow.ZmJoinFlowHelperOld
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import us.zoom.core.event.EventTarget
import us.zoom.core.event.EventTask
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZmNewUINJFPreviewVideoDialogOld : ZMDialogFragment(), PageHost {
    /**
     * Set in onCreateView and drawn by MyComposeContent; while null, nothing is rendered and
     * permission results are not delivered.
     */
    private var composePage: ZmAbsComposePage? = null

    companion object {
        /**
         * Fragment tag used to show, find and dismiss the dialog, and also passed as the
         * event-task name.
         */
        private const val TAG = "ZmNewUINJFPreviewVideoDialogOld"

        /**
         * Dismisses any dialog already under TAG, then shows a new one; on phones the activity is
         * first pinned to portrait, using sensor-portrait on API level O and fixed portrait
         * otherwise.
         */
        @JvmStatic
        fun showDialog(activity: ZMActivity): ZmNewUINJFPreviewVideoDialogOld {
            val fm = activity.supportFragmentManager
            dismissExisting(fm)
            if (!ZmDeviceUtils.isTabletNew(activity)) {
                if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                } else {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            val instance = ZmNewUINJFPreviewVideoDialogOld()
            instance.show(fm, TAG)
            return instance
        }

        /**
         * Does nothing when no dialog is registered under TAG in this activity's fragment manager.
         */
        @JvmStatic
        fun dispatchPermissionResult(
            activity: FragmentActivity,
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            val fm = activity.supportFragmentManager
            val fragment = fm.findFragmentByTag(TAG) as ZmNewUINJFPreviewVideoDialogOld?
            if (fragment != null) {
                fragment
                    .handlePermissionResult(requestCode, permissions, grantResults)
            }

        }

        fun dismissExisting(fm: FragmentManager) {
            val existingDialog = fm.findFragmentByTag(TAG) as ZmNewUINJFPreviewVideoDialogOld?
            existingDialog?.dismiss()
        }
    }

    /**
     * PageHost hook exposing the fragment's current activity, which is null while the fragment is
     * detached.
     */
    override val attachedActivity: FragmentActivity? get() {
        return activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the no-title theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.ZMDialog_NoTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back press and outside touches do not close the dialog, so closing relies on
        // requestClosePage or dismissExisting.
        isCancelable = false
        val context = context ?: return null
        // A new page is created each time the view is built.
        composePage = ZmJoinFlowHelperOld.createDisplayPage(JOIN_FLOW_TYPE.VIDEO_PREVIEW, this)
        val view = ComposeView(context)
        view.setContent {
            MyComposeContent()
        }
        return view

    }

    /**
     * Releases the VIDEO_PREVIEW join flow paired with the page created in onCreateView.
     */
    override fun onDestroyView() {
        releaseJoinFlow()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Sizing runs here because the dialog window exists by onStart.
        adjustDialogWindow()
    }

    /**
     * Called by the hosted page to close; releases right away instead of waiting for
     * onDestroyView, which releases once more.
     */
    override fun requestClosePage(param: Any?) {
        dismiss()
        releaseJoinFlow()
    }

    private fun releaseJoinFlow() {
        ZmJoinFlowHelperOld.release(JOIN_FLOW_TYPE.VIDEO_PREVIEW)
    }

    /**
     * Tablets only: centers the window with a full dim behind it. Example: if smallestWidthDpToPx
     * returns 1000 for 0.9f, the window is 1000 px wide and 900 px tall. Phones are left
     * unchanged.
     */
    private fun adjustDialogWindow() {
        val context = context ?: return
        if (!ZmDeviceUtils.isTabletNew(context)) {
            return
        }
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val minSize = UiUtils.smallestWidthDpToPx(context, 0.9f)
        val lp = window.attributes.apply {
            dimAmount = 1f
            // The dim flag is OR-ed in so flags already set on the window are kept.
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            height = (minSize * 0.9).toInt()
            width = minSize
            gravity = Gravity.CENTER
        }
        window.attributes = lp
    }

    /**
     * Applies the Prism system theme around a full-size Box holding the page.
     */
    @Composable
    fun MyComposeContent() {
        ZMPrismTheme(ZMPrismFlavor.SystemFlavor) {
            Box(modifier = Modifier.fillMaxSize()) {
                composePage?.MainPage()
            }
        }
    }

    /**
     * Forwards to the superclass handler, then posts a task to deliver the result to composePage;
     * with no event task manager nothing reaches the page.
     */
    private fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val eventTaskManager = eventTaskManager
        eventTaskManager?.postUniqueActionAlways(TAG, object : EventTask(TAG) {
            override fun run(ui: EventTarget) {
                // Skips delivery once the dialog is no longer added; the page is read from the
                // dialog that posted the task, not from ui.
                if (ui is ZmNewUINJFPreviewVideoDialogOld) {
                    if (!ui.isAdded) {
                        return
                    }
                    val composePage = this@ZmNewUINJFPreviewVideoDialogOld.composePage
                    composePage?.onRequestPermissionsResult(
                        requestCode,
                        permissions, grantResults
                    )
                }
            }
        })
    }

}
