/*
 * Shows an SMS summary as a bottom sheet and hands its view work to a PhoneSmsSummaryUI helper.
 * show() looks up a tag through ZappModuleHelper and creates the fragment only when shouldShow
 * allows it for that tag. The helper builds the content view and is bound to the sheet behavior
 * once the view exists. It is told of teardown after the base class destroys the view.
 */
package us.zoom.zapp.phoneapp.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.JvmStatic
import us.zoom.module.data.types.ZmZappMsgType
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.internal.ZappModuleHelper

class PhoneSmsSummaryFragment : ZMBaseBottomSheetFragment() {

    companion object {

        @JvmStatic
        fun show(manager: FragmentManager?, args: Bundle) {
            // A null manager makes the call a silent no-op.
            if (manager == null) return

            val className: String = ZappModuleHelper.getFragmentClassName(ZmZappMsgType.OPEN_PHONE_APP_SMS_SUMMARY)

            // The same class-name string is later passed to showNow as the fragment tag.
            if (shouldShow(manager,className,null)) {
                val f = PhoneSmsSummaryFragment()
                f.arguments = args
                f.showNow(manager, className)
            }
        }

    }
    private var summaryUi : PhoneSmsSummaryUI = PhoneSmsSummaryUI(this, ZappAppInst.PT_INST)

    override fun onDestroyView() {
        super.onDestroyView()
        summaryUi.onDestroyView()
    }

    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return summaryUi.onCreateView(inflater, container,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBehavior()?.apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            // Peek height is the screen height divided by 1.8, truncated; for example, 1800 px
            // gives a peek of 1000 px.
            peekHeight = (resources.displayMetrics.heightPixels / 1.8).toInt()
            skipCollapsed = false
        }

        setTopbar(false)
        summaryUi.bindBottomSheet(getBehavior())
        // Passes the collapsed state set above to the helper right after binding.
        summaryUi.onSheetStateChanged(BottomSheetBehavior.STATE_COLLAPSED)
    }
}
