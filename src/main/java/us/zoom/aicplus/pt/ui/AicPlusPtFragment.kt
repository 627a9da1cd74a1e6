/*
 * Shows a full-height bottom sheet dialog and hands its content, lifecycle, permission and
 * activity-result callbacks to an AicPlusPtLogic that is built with a UI controller that hides the
 * title. onCreateDialog configures the sheet to open expanded and passes the dialog to the logic
 * so window insets reach it. A static instance field tracks the live fragment from onCreate to
 * onDestroy, and show uses it to replace an earlier sheet. On a configuration change the drag
 * handle's old height is captured, and the logic is told about the change only after the drawer
 * view has gone through a new layout pass.
 */
package us.zoom.aicplus.pt.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.aicplus.base.ui.AicPlusUiController
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry
import us.zoom.aicplus.pt.viewmodel.AicPlusNormalViewModel
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.prism.extension.requestInsetsWhenAttached
import us.zoom.unite.logic.BaseUi
import us.zoom.videomeetings.R

class AicPlusPtFragment : ZMPrismBottomSheetDialogFragment() {

    /**
     * The logic is created once per fragment with this fragment as owner, and the trailing true is
     * its reuse flag, which AicPlusPtLogic passes straight to its base constructor.
     */
    private val logic: AicPlusPtLogic<AicPlusPtFragment> =
        AicPlusPtLogic(
            this,
            AicPlusUiController(
                this,
                BaseUi.Builder(this)
                    .setVisibility(
                        BaseUi.Builder.ViewVisibility()
                            .setTitleShown(false)
                    )
            ),
            true
        )

    override fun dismiss() {
        // Without an attached activity there is nothing to dismiss from
        val fm = activity?.supportFragmentManager ?: return
        // Once onSaveInstanceState has run, a plain dismiss would commit a transaction that
        // throws, so the state-loss variant is used instead.
        if (fm.isStateSaved) {
            dismissAllowingStateLoss()
        } else {
            super.dismiss()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dialog = dialog
        val dragHandleView = dialog?.findViewById<View>(R.id.dragHandleView)
        // This is the height before the new configuration is laid out, and it is null when there
        // is no dialog or no drag handle view.
        val currentHeight = dragHandleView?.height
        dialog?.findViewById<View>(R.id.drawer)?.let {
            // Posting runs the adjustment on the drawer's message queue after this callback
            // returns, instead of in the middle of the configuration dispatch.
            it.post {
                adjustDrawerLayout(it, this, newConfig, currentHeight)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logic.onCreate(savedInstanceState)
        // This static reference lives until onDestroy clears it, and show reads it to dismiss a
        // previous sheet before adding a new one.
        instance = this
        val aicService = ServiceBridge.getInstance().getService(IChatAicService::class.java)
        aicService?.bindAppFragment(this)
        aicService?.notifyTabChanged()
        // Any value posted to hideLiveData, whether true, false or null, dismisses the sheet, and
        // the observer stops with this fragment's lifecycle.
        ViewModelRegistry.getInstance().getViewModel(this, AicPlusNormalViewModel::class.java)
            .hideLiveData.observe(this, Observer<Boolean?> { dismiss() })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // The logic is torn down before the superclass call, and only after that are the service's
        // fragment binding and UI context released.
        logic.onDestroy()
        super.onDestroy()
        instance = null
        val aicService = ServiceBridge.getInstance().getService(IChatAicService::class.java)
        aicService?.unBindAppFragment()
        aicService?.unregisterAicUIContext()
    }

    override fun onDestroyView() {
        logic.onDestroyView()
        // This drops the insets listener that attachToDialog installs below Android R, so the
        // dialog stops forwarding insets once the view is gone.
        dialog?.setInsetsListener(null)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        logic.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        logic.onResume()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A non-null saved state means the fragment was recreated from saved state, and such a
        // restored sheet is closed instead of being shown again.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): ZMPrismBottomSheetDialog {
        val dialog = ZMPrismBottomSheetDialog(
            requireContext(),
            R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING
        )
        // With collapsed skipped, dragging the sheet down hides it instead of stopping at a peek
        // height.
        dialog.behavior.setSkipCollapsed(true)
        // Tab should take up the entire screen height by default when it is opened.
        dialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // A MATCH_PARENT content height and a zero top margin go together with the expanded
        // default, so the sheet fills the window.
        dialog.setContentHeight(FrameLayout.LayoutParams.MATCH_PARENT)
        dialog.setPeekHeightPending(true)
        dialog.setTopMargin(0)
        // This must run on the new dialog before it is returned, because it is where insets are
        // routed to the logic.
        logic.attachToDialog(dialog)
        return dialog
    }

    companion object {
        private var instance: AicPlusPtFragment? = null

        @JvmStatic
        fun show(activity: FragmentActivity?) {
            if (activity == null) return
            val tag = Companion::class.java.simpleName
            if (activity.supportFragmentManager.findFragmentByTag(tag) != null) {
                return
            }
            val fragment: BottomSheetDialogFragment = AicPlusPtFragment()
            val argument = Bundle()
            fragment.setArguments(argument)
            // If a tracked instance exists, it is dismissed and the new sheet uses show, which
            // commits asynchronously; without one, showNow executes the transaction immediately.
            val instance = getInstance()
            if (instance != null) {
                instance.dismiss()
                fragment.show(activity.supportFragmentManager, tag)
            } else {
                fragment.showNow(activity.supportFragmentManager, tag)
            }
        }

        fun getInstance(): AicPlusPtFragment? {
            return instance
        }

        /**
         * This gives the nested listener class access to the fragment's private logic.
         */
        private fun getLogic(fragment: AicPlusPtFragment): AicPlusPtLogic<AicPlusPtFragment> {
            return fragment.logic
        }

        private fun adjustDrawerLayout(
            it: View,
            fragment: AicPlusPtFragment,
            newConfig: Configuration,
            currentHeight: Int?
        ) {
            // Insets are requested again, and a layout listener waits for the drawer's next layout
            // pass before the logic is told about the change.
            it.requestInsetsWhenAttached()
            (it.viewTreeObserver.addOnGlobalLayoutListener(
                DrawerLayoutListener(
                    it,
                    fragment,
                    newConfig,
                    currentHeight
                )
            ))
        }

        /**
         * This is a one-shot global layout listener that carries the configuration and the old
         * handle height until the new layout is known.
         */
        private class DrawerLayoutListener(
            private val it: View,
            private val fragment: AicPlusPtFragment,
            private val newConfig: Configuration,
            private val currentHeight: Int?
        ) :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // This is the height of the view the listener was registered on, read after the
                // new layout, and it is passed to the logic as the new drag handle height.
                val dragHandleHeight = it.height
                // Removing the listener on its first call means handleConfigChange runs once per
                // configuration change and not on every later layout.
                it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                getLogic(fragment).handleConfigChange(
                    newConfig,
                    currentHeight,
                    dragHandleHeight
                )
            }
        }
    }
}
