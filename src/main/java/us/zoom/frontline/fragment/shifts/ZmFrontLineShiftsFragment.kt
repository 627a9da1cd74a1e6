/*
 * Builds the Shifts front-line fragment and makes it reachable. getInstance and show each put the
 * same module_type value into the arguments: getInstance returns a bare fragment, and show passes
 * the class name and arguments to SimpleActivity.show. The fragment gives the base fragment a
 * ZmFrontLineShiftsLogic and its module string. ZmShiftsPathReplaceService adds an interceptor
 * that rewrites the SHIFTS page path to a fixed fragment route.
 */
package us.zoom.frontline.fragment.shifts

import android.os.Bundle

import androidx.annotation.Keep

import com.belrozo.videobox.SimpleActivity

import kotlin.jvm.JvmStatic

import us.zoom.bridge.core.interfaces.PathReplaceInterceptor
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.frontline.fragment.FrontLineBaseLogic
import us.zoom.frontline.fragment.ZmFrontLineBaseFragment
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class ZmFrontLineShiftsFragment : ZmFrontLineBaseFragment() {

    companion object {
        @JvmStatic
        @Keep
        fun getInstance(): ZmFrontLineShiftsFragment {
            val args =
                Bundle().apply {
                    // Must match the value in show, so both entry points give the base fragment
                    // the same module type.
                    putInt("module_type", 36)
                }
            return ZmFrontLineShiftsFragment().apply {
                arguments = args
            }
        }

        @JvmStatic
        fun show(activity: ZMActivity) {
            val args =
                Bundle().apply {
                    putInt("module_type", 36)
                }
            SimpleActivity.show(
                activity,
                ZmFrontLineShiftsFragment::class.java.name,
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

    override fun initUniteLogic(): FrontLineBaseLogic {
        return ZmFrontLineShiftsLogic(this, R.string.zm_tab_shifts_782825)
    }

    override fun getModule(): String {
        return "flwshifts"
    }
    class ZmShiftsPathReplaceService : PathReplaceInterceptorRegisterService {
        /**
         * Replaces any interceptor already stored under the same key.
         */
        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String?, PathReplaceInterceptor?>) {
            pathReplaceInterceptorMap[ExportablePageEnum.SHIFTS.uiVal] = object :
                PathReplaceInterceptor() {
                public override fun watch(path: String): Boolean {
                    return ExportablePageEnum.SHIFTS.uiVal == path
                }

                public override fun replace(path: String): String {
                    return "/frontline/fragment/flwShifts"
                }
            }
        }
    }
}
