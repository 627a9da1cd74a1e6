package us.zoom.captions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.ZmTranslationSettingsFragmentBinding

/**
 * The translation settings page, shown on the caller's fragment manager under its class name.
 */
class ZmTranslationSettingsFragment : ZMDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmTranslationSettingsFragmentBinding.inflate(inflater, container, false)
        binding.btnClose.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        private val TAG = ZmTranslationSettingsFragment::class.java.name

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                ZmTranslationSettingsFragment().showNow(fragmentManager, TAG)
            }
        }
    }
}
