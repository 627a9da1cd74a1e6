package us.zoom.component.features.driver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import us.zoom.videomeetings.databinding.FragmentDriverBinding

/**
 * The driver scene's fragment (ZmDriverScenePage shows it through DriverManager.createFragment). It
 * inflates the fragment_driver layout; the scene's state is not wired to its views here.
 */
class ZmDriverFragment : Fragment() {

    private var binding: FragmentDriverBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentDriverBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
