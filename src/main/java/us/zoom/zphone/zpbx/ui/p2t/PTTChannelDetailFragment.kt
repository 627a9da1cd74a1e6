/*
 * Inflates the channel detail layout. Once the view exists, it reads the channel id argument and
 * links the microphone view and the connect button to that channel through a view model built for
 * it.
 */
package us.zoom.zphone.zpbx.ui.p2t

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

/** Detail page of one PTT channel; the channel id comes in the arguments under "channel_id". */
class PTTChannelDetailFragment : ZMFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.zm_ptt_channel_detail_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument the method returns here, so the microphone view and the button are
        // left unconnected.
        val channelId = arguments?.getString("channel_id") ?: return
        // The factory passes in the channel id. With this fragment as owner, the provider returns
        // the same view model each time the view is recreated.
        val viewModel = ViewModelProvider(this, PttDetailViewModel.ChannelViewModelFactory(channelId))[PttDetailViewModel::class.java]
        view.findViewById<PttMicroPhoneView>(R.id.mic_layout)?.setChannel(channelId, this)
        view.findViewById<View>(R.id.connectBtn)?.setOnClickListener { viewModel.onConnectClicked() }
    }
}
