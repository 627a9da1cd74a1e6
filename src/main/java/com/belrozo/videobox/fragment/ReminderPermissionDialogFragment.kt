/*
 * Shows a dialog that cannot be cancelled by outside touches and that lists the permissions
 * reminders depend on: notifications, ignoring battery optimization and, optionally, auto-run.
 * Tapping a row opens the matching system screen, and each row shows whether its permission is
 * already set. showDialog passes one boolean argument. onCreateDialog inflates the binding, wires
 * the rows and the troubleshooting link through setupOptionViews, and creates the refresh
 * runnable. onStart posts that runnable with a 500 ms delay and onStop removes it, so the status
 * is re-read each time the fragment starts again, such as after the user returns from a settings
 * screen.
 */
package com.belrozo.videobox.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.belrozo.videobox.util.NotificationMgr
import com.belrozo.videobox.utils.BrowserUtils
import com.belrozo.videobox.utils.meeting.BatteryOptimizationHelper
import com.belrozo.videobox.utils.meeting.MeetingAutoRunManager
import com.belrozo.videobox.utils.meeting.MeetingUtils
import us.zoom.core.helper.Logger2
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.TextUtil
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmReminderPermissionsCheckDialogBinding

class ReminderPermissionDialogFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "ReminderPermissionDialog"

        const val REQUEST_CODE = 109

        const val KEY_IS_SHOW_AUTO_RUN_OPTION = "KEY_IS_SHOW_AUTO_RUN_OPTION"

        @JvmStatic
        fun showDialog(activity: ZMActivity, isShowAutoRunOption: Boolean) {
            val fragmentManager = activity.supportFragmentManager
            // The class name serves as the tag both for this check and for showNow below, so the
            // check looks at the same tag the fragment is shown under.
            if (!ZMDialogFragment.shouldShow(fragmentManager, ReminderPermissionDialogFragment::class.java.name, null)) {
                return
            }
            val fragment = ReminderPermissionDialogFragment()
            val args = Bundle()
            args.putBoolean(KEY_IS_SHOW_AUTO_RUN_OPTION, isShowAutoRunOption)
            fragment.arguments = args
            // showNow commits the transaction at once rather than queuing it.
            fragment.showNow(fragmentManager, ReminderPermissionDialogFragment::class.java.name)
        }
    }

    /**
     * Bound to the main looper so the delayed refresh touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays null until onCreateDialog inflates it, and stays null if no activity was attached
     * then; every use goes through a safe call.
     */
    private var binding: ZmReminderPermissionsCheckDialogBinding? = null
    /**
     * Created in onCreateDialog; onStart and onStop act only once it exists.
     */
    private var refreshRunnable: Runnable? = null

    /**
     * Routes all three option rows to onClick and sets up the troubleshooting text with a
     * clickable link.
     */
    private fun setupOptionViews(isShowAutoRunOption: Boolean): View? {
        binding?.selectOptionAllowNoti?.setOnClickListener(this)
        binding?.selectOptionIgnoreBattery?.setOnClickListener(this)
        binding?.selectOptionAutoRun?.let {
            it.setOnClickListener(this)
            // Example: with isShowAutoRunOption true and auto-run not yet enabled, the row is
            // VISIBLE; if auto-run is enabled or the flag is false, it is GONE.
            it.visibility =
                if (MeetingAutoRunManager.getInstance().isAutoRunEnabled() || !isShowAutoRunOption) View.GONE else View.VISIBLE
        }

        binding?.txtTroubleShootSupport?.let { txtTroubleShoot ->
            txtTroubleShoot.movementMethod = LinkMovementMethod.getInstance()
            txtTroubleShoot.text =
                TextUtil.buildLinkText(
                    context,
                    getString(R.string.zm_lbl_reminder_permission_check_troubleshoot_819278),
                    object : TextUtil.OnLinkClickListener {
                        // The clicked url is ignored; the guide link always comes from a string
                        // resource, and it opens only when the host activity is a ZMActivity.
                        override fun onLinkClick(widget: View, url: String, text: String) {
                            (activity as? ZMActivity)?.let { activity ->
                                val linkUrl =
                                    getString(R.string.zm_android_meeting_reminder_guide_link_819278)
                                BrowserUtils.openUrl(activity, linkUrl, text)
                            }
                        }
                    },
                    R.color.zm_v2_txt_action
                )

            val linkText = txtTroubleShoot.text.toString()
            val externalLinkContentDescription =
                resources.getString(R.string.zm_external_link_accessibility_350330)
            // Appends the external-link phrase to the visible text so screen readers announce that
            // the link leaves the app.
            val fullContentDescription = "${linkText}, $externalLinkContentDescription"

            // Set the contentDescription for the TextView
            txtTroubleShoot.contentDescription = fullContentDescription

        }

        return binding?.root
    }

    private fun refreshPermissionStatus() {
        // Guards against the delayed runnable firing when the dialog is not showing.
        if (!isShowing) {
            return
        }
        val context: Context? = context
        context ?: return
        val notificationsEnabled = NotificationMgr.areNotificationsEnabled(context)
        val ignoringBatteryOptimizations = NotificationMgr.isIgnoringBatteryOptimizations(context)

        Logger2.e(TAG, "onResume notificationsEnabled=$notificationsEnabled ignoringBatteryOptimizations=$ignoringBatteryOptimizations")

        // option 1. 通知权限
        binding?.txtOptionAllowNoti?.let {
            it.setText(
                if (notificationsEnabled) {
                    R.string.zm_lbl_reminder_permission_check_done_819278
                } else {
                    R.string.zm_lbl_reminder_permission_check_not_set_819278
                }
            )
        }
        // A granted permission disables its row, so tapping it no longer opens settings.
        binding?.selectOptionAllowNoti?.isEnabled = !notificationsEnabled

        // option 2. 忽略电池优化
        binding?.txtOptionIgnoreBattery?.let {
            it.setText(
                if (ignoringBatteryOptimizations) {
                    R.string.zm_lbl_reminder_permission_check_done_819278
                } else {
                    R.string.zm_lbl_reminder_permission_check_not_set_819278
                }
            )
        }
        // Same rule as the notification row: the row stays tappable only while battery
        // optimization is not ignored.
        binding?.selectOptionIgnoreBattery?.isEnabled = !ignoringBatteryOptimizations
    }

    override fun dismiss() {
        // Routes every dismiss, including the one from the "later" button, through finishFragment.
        finishFragment(false)
    }

    override fun onClick(v: View?) {
        // A null view is ignored. The activity is passed as is, so it may be null if the fragment
        // has been detached.
        v ?: return
        when (v.id) {
            R.id.selectOptionAllowNoti -> {
                NotificationMgr.openNotificationSettings(activity)
            }

            R.id.selectOptionIgnoreBattery -> {
                BatteryOptimizationHelper.requestIgnoreBatteryOptimizations(activity)
            }

            R.id.selectOptionAutoRun -> {
                MeetingAutoRunManager.getInstance().openAutoRunSettings(activity)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If no activity is attached, returns an empty dialog and leaves binding null, so later
        // refreshes change no views.
        val activity = activity ?: return createEmptyDialog()
        binding = ZmReminderPermissionsCheckDialogBinding.inflate(LayoutInflater.from(activity), null, false)

        // The builder is marked non-cancelable, and setCanceledOnTouchOutside(false) below stops
        // outside touches from closing the dialog; the negative button is the exit offered here.
        val builder = ZmDialog.ZmAlertDialogBuilder(activity)
            .setCancelable(false)
            .setFullWidth(true)
            .setTheme(R.style.ZMDialog_Material)
            .setNegativeButton(R.string.zm_lbl_reminder_permission_check_later_819278) { _, _ ->
                PreferenceUtil.saveBooleanValue(MeetingUtils.getPermissionDeniedKey(), true)
                dismiss()
            }
            .setView(binding!!.root)

        val isShowAutoRunOption =
            arguments?.getBoolean(KEY_IS_SHOW_AUTO_RUN_OPTION, false) ?: false
        setupOptionViews(isShowAutoRunOption)

        refreshRunnable = Runnable {
            refreshPermissionStatus()
        }

        return builder.create().apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onStart() {
        super.onStart()
        refreshRunnable?.let {
            // Reads the permission status 500 ms after each start rather than immediately.
            handler.postDelayed(it, 500)
        }
    }

    override fun onStop() {
        super.onStop()
        refreshRunnable?.let {
            // Drops any refresh still pending, so it cannot run while the fragment is stopped.
            handler.removeCallbacks(it)
        }
    }

}
