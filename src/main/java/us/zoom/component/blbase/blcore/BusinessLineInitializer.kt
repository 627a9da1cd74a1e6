/*
 * Sets up process-wide services for a business-line process: preferences, crash reporting and a
 * crash handler, app contexts, proxy settings, Firebase, audio routing and image caching. All of
 * this runs from unbindService in a fixed order, and the crash handler is installed before
 * tombstones are packaged. Audio routing depends on checkVoiceCapable and on whether utils reports
 * the Meeting line as enabled.
 */
package us.zoom.component.blbase.blcore

import android.content.Context
import android.telephony.TelephonyManager
import com.google.firebase.FirebaseApp
import com.belrozo.cmmlib.AppContext
import com.belrozo.cmmlib.CmmProxySettings
import com.belrozo.cmmlib.crash.ZmJavaCrashHandler
import com.belrozo.videobox.utils.CrashReportUtils
import com.belrozo.videobox.utils.VendorUtils
import org.webrtc.voiceengine.VoiceEngineCompat
import audioroute.helper.AudioRouteManagerFactory
import audioroute.helper.NewAudioRouteHelper
import us.zoom.component.blbase.blcore.interfaces.BLServiceUnbinder
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.core.helper.Logger2
import us.zoom.libtools.helper.BitmapCache
import us.zoom.libtools.image.ImageManager
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.util.AndroidContext

/**
 * @desc: 业务线进程的一些系统服务初始化
 */
internal class BusinessLineInitializer(
    private val utils: BusinessLineUtils
) : BLServiceUnbinder {

    /**
     * Returns false when the service is not a TelephonyManager, and also when any exception is
     * thrown. The value is logged only when a TelephonyManager answers.
     */
    fun checkVoiceCapable(appCtx: Context): Boolean =
        try {
            val telephonyManager =
                appCtx.getSystemService(Context.TELEPHONY_SERVICE)
            val isVoiceCapable = when (telephonyManager) {
                is TelephonyManager -> telephonyManager.isVoiceCapable
                else -> null
            }?.also { Logger2.debug(TAG, "isVoiceCapable = %b", it) } ?: false
            isVoiceCapable
        } catch (e: Exception) {
            Logger2.error(TAG, "get TelephonyManager:isVoiceCapable failed")
            false
        }

    private fun placeholder() = Unit

    private fun setupCrashHandler() {
        val zmJavaCrashHandler = ZmJavaCrashHandler()
        // The crash file name comes from the first vendor check that matches. If both checks would
        // match, "meta" wins because it is tested first.
        when {
            VendorUtils.isVendor("meta") -> "zVideoApp-meta"
            VendorUtils.isVendor("intune") -> "zVideoApp-intune"
            else -> "zVideoApp"
        }.also {
            zmJavaCrashHandler.setCrashFileName(it)
        }

        // Replaces any default uncaught-exception handler set earlier, for all threads of the
        // process.
        Thread.setDefaultUncaughtExceptionHandler(zmJavaCrashHandler)
    }

    private fun setupAudioRouting(appCtx: Context) {
        // The first three capabilities are fixed to true. Only the fourth varies, and it comes
        // from checkVoiceCapable.
        NewAudioRouteHelper.getInstance().setCapabilities(
            true,
            true,
            true,
            checkVoiceCapable(appCtx)
        )
        // Exactly one router is initialised, and canUseConnectionService2 decides which.
        if (NewAudioRouteHelper.getInstance().canUseConnectionService2()) {
            Logger2.debug(TAG, "initialize connectionService newAudioRouter")
            AudioRouteManagerFactory.getInstance().initCsRouter(appCtx)
        } else {
            Logger2.debug(TAG, "initialize normal newAudioRouter")
            AudioRouteManagerFactory.getInstance().initNormalRouter(appCtx)
        }
    }

    override fun unbindService(appCtx: Context, ptServiceName: String) {
        Logger2.info(TAG, "initializeForNewProcess called")
        PreferenceUtil.initialize(appCtx)
        CrashReportUtils.scheduleDeviceInfoCheck(appCtx)
        setupCrashHandler()
        CrashReportUtils.packageTombstones(appCtx)
        CrashReportUtils.init(appCtx)
        AndroidContext.initialize(appCtx)
        AppContext.initialize(appCtx)
        CmmProxySettings.initialize(appCtx)
        // Firebase is skipped only when the "meta" vendor check matches.
        if (!VendorUtils.isVendor("meta")) {
            FirebaseApp.initializeApp(appCtx)
        }
        placeholder()
        // Looks up the Meeting line by its ordinal, so this flag follows whatever utils reports
        // for that line.
        VoiceEngineCompat.setIsInMeeting(utils.isEnabled(IZmBusinessLine.Meeting.ordinal))
        setupAudioRouting(appCtx)
        // Registering BitmapCache lets it receive the system's component callbacks, such as
        // low-memory notices.
        appCtx.registerComponentCallbacks(
            BitmapCache.getInstance()
        )
        ImageManager.getInstance().init()
    }

    companion object {
        private const val TAG = "ZmBusinessLineInitializer"
    }
}
