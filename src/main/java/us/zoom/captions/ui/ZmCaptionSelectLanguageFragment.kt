package us.zoom.captions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.SimpleActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.ZmCaptionSelectLanguageBinding

/**
 * The caption language picker page. Callers open it with the kind of language being chosen and
 * either an option flag or the language to start from; the page keeps them in its arguments.
 */
class ZmCaptionSelectLanguageFragment : ZMDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ZmCaptionSelectLanguageBinding.inflate(inflater, container, false).root
    }

    companion object {
        const val ARG_SELECT_TYPE = "select_type"
        const val ARG_OPTION = "option"
        const val ARG_LANGUAGE = "language"

        @JvmStatic
        fun show(activity: FragmentActivity, selectType: Int, option: Boolean) {
            val args = Bundle().apply {
                putInt(ARG_SELECT_TYPE, selectType)
                putBoolean(ARG_OPTION, option)
            }
            SimpleActivity.show(activity, ZmCaptionSelectLanguageFragment::class.java.name, args, 0)
        }

        @JvmStatic
        fun show(activity: FragmentActivity, selectType: Int, language: Int) {
            val args = Bundle().apply {
                putInt(ARG_SELECT_TYPE, selectType)
                putInt(ARG_LANGUAGE, language)
            }
            SimpleActivity.show(activity, ZmCaptionSelectLanguageFragment::class.java.name, args, 0)
        }
    }
}
