package us.zoom.zphone.zpbx.ui.p2t

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import us.zoom.uicommon.fragment.ZMDialogFragment

/** Push-to-talk page of the phone tab. CallPagerAdapter creates it by class. */
class PhonePbxPTTFragment : ZMDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = FrameLayout(inflater.context)
}
