/*
 * Hosts the Today front-line page and finishes the push-to-talk channel start that
 * ZmFrontLineTodayLogic begins with its permission request. Each permission result is handled 500
 * ms after it arrives. If every permission was granted and the request code is
 * REQUEST_PERMISSION_START_CHANNEL, the pair held by the internal PT service is started through
 * the PBX service, then opened 500 ms later. Creation, navigation and path replacement follow the
 * same pattern as the Shifts fragment.
 */
package us.zoom.frontline.fragment.today

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.annotation.Keep
import androidx.core.app.ActivityCompat

import com.belrozo.videobox.SimpleActivity

import kotlin.jvm.JvmStatic

import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.frontline.fragment.FrontLineBaseLogic
import us.zoom.frontline.fragment.ZmFrontLineBaseFragment
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.api.pbx.IPBXService
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog
import us.zoom.videomeetings.R

class ZmFrontLineTodayFragment : ZmFrontLineBaseFragment() {

    companion object {

        /**
         * ZmFrontLineTodayLogic passes this code when it requests permissions, and the result
         * handler starts a channel only for this code.
         */
        const val REQUEST_PERMISSION_START_CHANNEL = 77

        @JvmStatic
        @Keep
        fun getInstance(): ZmFrontLineTodayFragment {
            val args =
                Bundle().apply {
                    putInt("module_type", 35)
                }
            return ZmFrontLineTodayFragment().apply {
                arguments = args
            }
        }

        @JvmStatic
        fun show(activity: ZMActivity) {
            val args =
                Bundle().apply {
                    putInt("module_type", 35)
                }
            SimpleActivity.show(
                activity,
                ZmFrontLineTodayFragment::class.java.name,
                args,
                0,
                1,
                false,
                1
            )
        }

        @JvmStatic
        fun init() {
        }
    }

    /**
     * Runs both delayed steps on the main looper: the permission handling 500 ms after the result,
     * and openChannel 500 ms after startPttChannel.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun initUniteLogic(): FrontLineBaseLogic {
        return ZmFrontLineTodayLogic(this, R.string.zm_tab_today_782822)
    }

    override fun getModule(): String {
        return "flwtoday"
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The base class gets the result at once, while this class's own handling waits 500 ms.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mHandler.postDelayed(
            {
                handleRequestPermissionResult(requestCode, permissions, grantResults)
            },
            500
        )
    }

    private fun handleRequestPermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // grantResults needs at least as many entries as permissions. With an empty permissions
        // array the loop is skipped and the request code check runs directly.
        val size = permissions.size

        // If the user refused any of the permissions, drop the operation and just return
        for (i in 0 until size) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // If there is no activity when the delayed task runs, the denial is dropped
                // without any dialog.
                val activity = activity ?: return
                // If the user chose "Never ask again", tell them the permission is unavailable
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    PermissionUnableAccessDialog.showDialog(
                        activity.supportFragmentManager,
                        permissions[i]
                    )
                }
                // Stops at the first denied permission, so at most one dialog appears and the
                // channel is not started.
                return
            }
        }
        if (requestCode == REQUEST_PERMISSION_START_CHANNEL) {
            val pbxService =
                ServiceBridge.getInstance().getService(IPBXService::class.java)
            val pttService =
                ServiceBridge.getInstance()
                    .getService(IZmZappInternalPtService::class.java)
            // Needs the PT service, its stored pair and the PBX service. If any of them is null,
            // nothing happens and no error is reported.
            if (pttService == null) return
            val currentJsReqIdAndChannelId = pttService.currentJsReqIdAndChannelId
            if (currentJsReqIdAndChannelId != null) {
                if (pbxService != null) {
                    // Start the channel, then open it after a short delay
                    pbxService.startPttChannel(
                        currentJsReqIdAndChannelId.first,
                        currentJsReqIdAndChannelId.second
                    )
                    // The lambda captures the pair read earlier, so the same pair that was started
                    // is opened, even if the PT service's current value changes in the meantime.
                    mHandler.postDelayed(
                        {
                            pbxService.openChannel(
                                currentJsReqIdAndChannelId.first,
                                currentJsReqIdAndChannelId.second
                            )
                        },
                        500
                    )
                }
            }
        }
    }
    class ZmTodayPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String?, PathReplaceInterceptor?>) {
            // watch matches only the exact TODAY value, and replace ignores its argument and
            // returns the same route for any input.
            pathReplaceInterceptorMap[ExportablePageEnum.TODAY.uiVal] = object :
                PathReplaceInterceptor() {
                public override fun watch(path: String): Boolean {
                    return ExportablePageEnum.TODAY.uiVal == path
                }

                public override fun replace(path: String): String {
                    return "/frontline/fragment/flwToday"
                }
            }
        }
    }
}
