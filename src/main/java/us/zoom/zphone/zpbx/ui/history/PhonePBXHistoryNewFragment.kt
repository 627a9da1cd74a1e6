package us.zoom.zphone.zpbx.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/** New call history page of the phone tab. CallPagerAdapter creates it by class. */
class PhonePBXHistoryNewFragment : ZMDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.zm_fragment_pbx_new_history, container, false)
}
