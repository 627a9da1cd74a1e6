/*
 * Hosts the in-app subscription purchase screen and forwards its lifecycle callbacks, activity and
 * permission results and back presses to a SubscriptionPurchaseLogic, which also builds the view.
 * onCreate gives that logic a Google billing controller and turns each purchase-state emission
 * from the view model into logic updates. registerSinks queues a task that shows a success dialog,
 * and OK on that dialog finishes the fragment. show launches the fragment inside SimpleActivity
 * with the target URL.
 */
package com.belrozo.videobox.billing.webview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.billing.SubscriptionActivity
import com.belrozo.videobox.billing.SubscriptionPurchaseViewModel
import com.belrozo.videobox.billing.google.GoogleBillingManagerController
import kotlinx.coroutines.launch
import us.zoom.core.event.EventTask
import us.zoom.core.event.EventTarget
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment
import us.zoom.uicommon.interfaces.BackPressHandler
import us.zoom.videomeetings.R

/**
 * In-app subscription purchase fragment with WebView
 */
class SubscriptionPurchaseWebviewFragment : ZMLazyLoadDialogFragment(), BackPressHandler ,EventSinkRegistrar {
    
    /**
     * Created on first use, which is the purchase-state collection started in onCreate, and scoped
     * to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(SubscriptionPurchaseViewModel::class.java)
    }

    // Built while the fragment is constructed, so arguments are usually not set yet and 41 is used
    private val logic: SubscriptionPurchaseLogic =
        SubscriptionPurchaseLogic(this, this, arguments?.getInt("FROM_LOCATION_KEY") ?: 41)

    /**
     * Set from the arguments in onCreate and picks the upgrade or first-subscription wording in
     * showSuccessDialog.
     */
    private var isUpgrade = false

    companion object {
        private const val TAG = "SubscriptionPurchaseWebviewFragment"
        const val URL_KEY = "KEY_URL"

        @JvmStatic
        fun show(activity: ZMActivity, bundle: Bundle, url: String?) {
            // Writes into the caller's own bundle before it is handed to SimpleActivity.show, and
            // the URL may be null.
            bundle.putString(URL_KEY, url)
            bundle.putInt("module_type", 33)
            SimpleActivity.show(
                activity,
                SubscriptionPurchaseWebviewFragment::class.java.name,
                bundle,
                0
            )
        }
    }

    override fun registerSinks() {
        // Only queues the task under sinkBillingSubscriptionSuccess, and nothing is shown until it
        // runs against an EventTarget.
        getNonNullEventTaskManagerOrThrowException().post(
            "sinkBillingSubscriptionSuccess",
            object : EventTask("sinkBillingSubscriptionSuccess") {
                override fun run(ui: EventTarget) {
                    // A target of any other type is reported through ThrowUtils, and no dialog is
                    // shown.
                    if (ui !is SubscriptionPurchaseWebviewFragment) {
                        ThrowUtils.throwNullPointer("onBillingSubscriptionExpired")
                        return
                    }
                    // The dialog comes from the fragment that posted the task, not from the ui
                    // argument.
                    this@SubscriptionPurchaseWebviewFragment.showSuccessDialog()
                }
            }
        )
    }

    /**
     * The success dialog's OK button calls this, so confirming closes the whole screen.
     */
    override fun dismiss() {
        finishFragment(true)
    }

    override fun lazyLoadData() {
        logic.executeBusinessForNavigate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onbackpressed(): Boolean {
        return logic.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the arguments are read and before the billing controller is assigned, so the
        // logic's onCreate sees neither.
        logic.onCreate(savedInstanceState)

        isUpgrade = arguments?.getBoolean(SubscriptionActivity.getExtraKey()) ?: false

        // Stays null if the fragment has no context at this point.
        logic.billingController = context?.let { GoogleBillingManagerController(it) }

        lifecycleScope.launch {
            // Collection is cancelled whenever the fragment drops below STARTED and restarts when
            // it returns, so no updates are sent while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getPurchaseState().collect { response ->
                    if (response.isProNotEligible()) {
                        logic.sendProNotEligible()
                    } else {
                        // For each eligible response, plan info is sent before the free-trial
                        // status.
                        logic.sendPlanInfoUpdate()
                        logic.sendFreeTrialStatusUpdate()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        logic.onPause()
    }

    override fun onResume() {
        super.onResume()
        logic.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        logic.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        // The logic is notified before the base class tears down the view, unlike the other
        // callbacks, which call super first.
        logic.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        logic.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Show success dialog
     */
    private fun showSuccessDialog() {
        // Returns without a dialog if the fragment is no longer attached.
        val ctx = context ?: return
        val builder = ZmDialog.ZmAlertDialogBuilder(ctx)

        if (isUpgrade) {
            builder.setTitle(R.string.zm_inapp_subscription_upgrade_success_title_287870)
            builder.setMessage(R.string.zm_inapp_subscription_upgrade_success_desc_287870)
            builder.setVerticalButtons(true)
            builder.applyCompactStyle()
            // Because the dialog can't be cancelled, OK is the only way out, and it finishes the
            // fragment.
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.zm_btn_ok) { _, _ ->
                dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        } else {
            builder.setTitle(R.string.zm_subscription_success_dialog_title_287238)
            builder.setMessage(R.string.zm_subscription_success_dialog_message_287238)
            builder.setVerticalButtons(true)
            builder.applyCompactStyle()
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.zm_btn_ok) { _, _ ->
                dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }
}
