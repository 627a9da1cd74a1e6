/*
 * Holds at most one screen wake lock for the business-line process, and setEnabled turns it on or
 * off.
 */
package us.zoom.component.blbase.blcore

import android.content.Context
import android.os.PowerManager
import us.zoom.component.blbase.blcore.interfaces.BLEnableable
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.core.helper.Logger2

/**
 * @desc: 业务线进程的唤醒锁辅助类
 */
internal class WakeLockHelper(
    private val context: Context,
    private val utils: BusinessLineUtils
) : BLEnableable {

    private var wakeLock: PowerManager.WakeLock? = null

    @Suppress("DEPRECATION")
    override fun setEnabled(enable: Boolean) {
        Logger2.info(TAG, "enablePartialWake called, enable=$enable")
        // Disabling releases and drops the lock. If no lock is held, this does nothing.
        if (!enable) {
            wakeLock?.release()
            wakeLock = null
            return
        }
        // Enabling first releases any lock already held, so repeated enable calls leave only one
        // lock held.
        wakeLock?.release()
        wakeLock = null
        val powerManager = context.getSystemService(Context.POWER_SERVICE)
        if (powerManager is PowerManager) {
            // While held, the lock keeps the screen bright. ON_AFTER_RELEASE resets the
            // user-activity timer on release, so the screen stays on a little longer.
            wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
                "acme:AcmeMeetingLock"
            )
            wakeLock?.acquire()
        }
    }


    companion object {
        private const val TAG = "ZmBusinessLineHelper"
    }
}
