/*
 * Shows a chat-app smart summary in a bottom sheet by hosting an IMSmartSummaryUI, built for the
 * conference or PT app instance depending on whether this is the conference process. The
 * companion's show attaches a new fragment only when shouldShow allows it for the tag. Content
 * view creation and teardown are forwarded to the UI object, and the sheet opens collapsed at half
 * the screen height.
 */
package us.zoom.zapp.chatapp.smartsummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.business.common.AppConfigHolder
import us.zoom.module.data.types.ZmZappMsgType
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.internal.ZappModuleHelper

class IMSmartSummaryBottomSheetFragment : ZMBaseBottomSheetFragment() {

    companion object {

        @JvmStatic
        fun show(fm: FragmentManager?, args: Bundle) {
            fm ?: return
            // Every call derives the same tag from the message type, so shouldShow can see an
            // existing sheet.
            val tag = ZappModuleHelper.getFragmentClassName(ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY)
            if (!shouldShow(fm, tag, null)) {
                return
            }
            val fragment = IMSmartSummaryBottomSheetFragment()
            fragment.arguments = args
            // showNow commits at once, so the views exist when show returns.
            fragment.showNow(fm, tag)
        }
    }

    private var mSummaryUI: IMSmartSummaryUI? = IMSmartSummaryUI(
        this,
        if (AppConfigHolder.getInstance().isConfProcess())
            ZappAppInst.CONF_INST
        else
            ZappAppInst.PT_INST
    )

    /**
     * Throws once onDestroyView has cleared mSummaryUI.
     */
    private val summaryUI: IMSmartSummaryUI
        get() = mSummaryUI!!

    override fun onDestroyView() {
        super.onDestroyView()
        summaryUI.onDestroyView()
        mSummaryUI = null
    }

    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return summaryUI.onCreateView(inflater, container, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBehavior()?.apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            // On a 2000 px tall screen, this gives a 1000 px peek height.
            peekHeight = (resources.displayMetrics.heightPixels / 2.0).toInt()
            skipCollapsed = false
        }

        setTopbar(false)
        summaryUI.setBottomSheetBehavior(getBehavior())
        // Tells the UI about the starting collapsed state directly, since it is set here rather
        // than reported as a change.
        summaryUI.onBottomSheetStateChanged(BottomSheetBehavior.STATE_COLLAPSED)
    }
}
