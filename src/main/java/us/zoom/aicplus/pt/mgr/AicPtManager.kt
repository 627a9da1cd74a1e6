package us.zoom.aicplus.pt.mgr

import androidx.fragment.app.FragmentActivity
import us.zoom.aicplus.pt.ui.AicPlusPtFragment
import java.lang.ref.WeakReference

/** AI Companion+ outside meetings: whether it is enabled (from the native client config) and its bottom sheet. */
class AicPtManager private constructor() {
    private var hostActivity: WeakReference<FragmentActivity>? = null

    /** Remembers the activity that hosts the AI Companion+ sheet when a caller shows it without one. */
    fun init(activity: FragmentActivity?) {
        hostActivity = activity?.let { WeakReference(it) }
    }

    fun show(activity: FragmentActivity?) {
        AicPlusPtFragment.show(activity ?: hostActivity?.get())
    }

    fun getPtAicUniteName(): String = PT_UNITE_NAME

    external fun isEnabled(): Boolean

    companion object {
        private const val PT_UNITE_NAME = "pt_aic_unite_name"
        private val INSTANCE = AicPtManager()

        @JvmStatic
        fun getInstance(): AicPtManager = INSTANCE
    }
}
