package us.zoom.zimmsg.chatlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.databinding.ZmMmChatsListBinding

/** The Chats tab page when the team chat page is off: the zm_mm_chats_list screen. */
class MMChatsListFragment : ZMFragment() {

    private var binding: ZmMmChatsListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ZmMmChatsListBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
