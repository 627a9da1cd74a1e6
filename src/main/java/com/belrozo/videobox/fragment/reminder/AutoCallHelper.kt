/*
 * Decides whether meeting reminders should auto-call this device, using a cloud setting read
 * through the meeting helper and a local preference cache. A toggle writes the cloud value, then
 * the cache, then tells the reminder helper that its config changed. When settings are not locked,
 * a read prefers the cached value and falls back to the cloud value. When they are locked, the
 * cloud value always wins. After login, the cache is overwritten from the cloud state.
 */
package com.belrozo.videobox.fragment.reminder

import android.content.Context
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.view.schedule.MeetingReminderHelper
import us.zoom.core.helper.Logger2
import us.zoom.libtools.storage.PreferenceUtil

object AutoCallHelper {

    private const val TAG = "AutoCallHelper"

    /**会议邀请-自动划出部分参数**/
    const val MODEL_ARG_KEY = "MEETING_REMINDER_MODEL_ARG"
    const val AUDIO_CHECK_ARG_KEY = "MEETING_REMINDER_AUDIO_CHECK_ARG"
    const val VIDEO_CHECK_ARG_KEY = "MEETING_REMINDER_VIDEO_CHECK_ARG"

    /**开启/关闭自动呼叫, 同时写入云端设置和本地缓存**/
    @JvmStatic
    fun updateAutoCallOpen(open: Boolean) {
        Logger2.e(TAG, "refreshToCommonWhenChange open=$open")
        // If meetingHelper is null, the cloud write is skipped, but the local value is still saved
        // and the change is still reported.
        ZmPTApp.getInstance().confApp.meetingHelper?.setAutoCallThisDeviceSettingsValue(open)
        saveLocalAutoCall(open)
        MeetingReminderHelper.getInstance().onReminderConfigChanged()
    }

    /**当前自动呼叫状态（open/close）**/
    private fun isAutoCallCloudOpen(): Boolean {
        // A null meetingHelper reads as closed (false).
        return ZmPTApp.getInstance().confApp.meetingHelper?.autoCallThisDeviceSettingsValue ?: false
    }

    /**当前自动呼叫可用性**/
    @JvmStatic
    fun isAutoCallEnabled2(): Boolean {
        return ZmPTApp.getInstance().commonApp.isAutoCallEnabled
    }

    /**当前是否开启自动呼叫(总的口径)，默认为close**/
    @JvmStatic
    fun isAutoCallFeatureOpen(): Boolean {
        // Example: unlocked, cached false, cloud true gives false; locked, cached false, cloud
        // true gives true.
        val autoCallLocked = isAutoCallSettingsLocked2()
        return if (!autoCallLocked) {
            //未被锁定优先使用本地值
            if (hasLocalAutoCallValue()) {
                val autoCallLocalOpen = isAutoCallLocalOpen()
                Logger2.e(TAG, "isAutoCallFeatureOpen autoCallLocalOpen=$autoCallLocalOpen")
                autoCallLocalOpen
            } else {
                val autoCallCloudOpen = isAutoCallCloudOpen()
                Logger2.e(
                    TAG,
                    "isAutoCallFeatureOpen autoCallCloudOpen=$autoCallCloudOpen autoCallLocked=$autoCallLocked"
                )
                autoCallCloudOpen
            }
        } else {
            //被锁定时，总是使用@getAutoCallThisDeviceSettingsValue()
            val autoCallCloudOpen = isAutoCallCloudOpen()
            Logger2.e(
                TAG,
                "isAutoCallFeatureOpen autoCallCloudOpen=$autoCallCloudOpen autoCallLocked=$autoCallLocked"
            )
            autoCallCloudOpen
        }
    }

    private fun hasLocalAutoCallValue(): Boolean {
        // A null read is treated as "never stored", which lets the cloud value decide.
        return PreferenceUtil.readBooleanValueNullable(getPreferenceKey(), false) != null
    }

    private fun isAutoCallLocalOpen(): Boolean {
        // Comparing with true maps a missing value to false.
        return PreferenceUtil.readBooleanValueNullable(getPreferenceKey(), false) == true
    }

    /**当前设置是否被锁定，不可操作**/
    @JvmStatic
    fun isAutoCallSettingsLocked2(): Boolean {
        return ZmPTApp.getInstance().commonApp.isAutoCallSettingsLocked
    }

    /**同步服务设置信息到本地缓存，需同时满足可用且云端开启**/
    @JvmStatic
    fun refreshToLocalAfterLogin() {
        val autoCallEnable = isAutoCallEnabled2()
        val autoCallCloudOpen = isAutoCallCloudOpen()
        // Auto-call stays open only if it is both enabled and open in the cloud: enabled true with
        // cloud false stores false. Any earlier local choice is overwritten.
        val keepAutoCallOpen = autoCallEnable && autoCallCloudOpen
        Logger2.e(
            TAG,
            "refreshToLocalAfterLogin autoCallEnable=$autoCallEnable autoCallCloudOpen=$autoCallCloudOpen"
        )
        saveLocalAutoCall(keepAutoCallOpen)
    }

    private fun saveLocalAutoCall(open: Boolean) {
        PreferenceUtil.saveBooleanValue(getPreferenceKey(), open)
    }

    private fun getPreferenceKey(): String {
        // The same key is used for every read and write of the cache.
        return "meeting_reminder_enable_auto_call"
    }

    @JvmStatic
    fun scheduleReminder(context: Context, reminderModel: ReminderModel, minutes: Int) {
        // Minutes are converted to milliseconds: 5 becomes 300000. The 1000L literal makes the
        // product a Long.
        MeetingReminderHelper.getInstance()
            .scheduleReminder(reminderModel, minutes * 60 * 1000L, context)
    }

}
