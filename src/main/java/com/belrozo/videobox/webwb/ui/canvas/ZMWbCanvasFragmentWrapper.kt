/*
 * Hosts the whiteboard canvas as the whiteboard inside-scene of the main scene switcher. It only
 * inflates its binding layout and reports its scene and tags. The live-data and UI registration
 * hooks that BaseInsideSceneFragment requires are left empty. The base class's conf live-data
 * registry is exposed to callers through getConfLiveData.
 */
package com.belrozo.videobox.webwb.ui.canvas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry
import us.zoom.component.features.webwhiteboard.ui.canvas.ZMWbCanvasFragmentKt
import us.zoom.switchscene.fragment.BaseInsideSceneFragment
import us.zoom.switchscene.ui.data.MainInsideScene
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.WebwbCanvasFragmentWrapperLayoutBinding

class ZMWbCanvasFragmentWrapper : BaseInsideSceneFragment<MainInsideScene>() {
    private var binding: WebwbCanvasFragmentWrapperLayoutBinding? = null

    companion object {
        private const val TAG = "ZMWbCanvasFragmentWrapper"
    }

    override fun getFragmentTAG(): String {
        // This fragment tag is separate from the TAG value returned by getTAG.
        return "cloud_document_fragment"
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent ViewGroup, and the binding is kept in a field for later
        // access.
        binding = WebwbCanvasFragmentWrapperLayoutBinding.inflate(inflater)
        return binding?.root
    }

    override fun getCurrentInsideScene(): MainInsideScene = MainInsideScene.WhiteboardScene

    override fun initLiveData() {
    }

    override fun registerUIs() {
    }

    override fun unRegisterUIs() {
    }

    fun getConfLiveData(): ConfLiveDataRegistry = mBaseAddOrRemoveConfLiveDataImpl

    private fun findCanvasFragment(): ZMWbCanvasFragmentKt? {
        // Returns null when no child fragment has that id or when it is of another type.
        return childFragmentManager.findFragmentById(R.id.canvasUiFragment) as? ZMWbCanvasFragmentKt
    }
}
