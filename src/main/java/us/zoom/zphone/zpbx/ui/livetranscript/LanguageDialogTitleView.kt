/*
 * Inflates a language dialog title view with a title and an optional subtitle, and returns its
 * root view, or null when the context is missing.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import us.zoom.videomeetings.databinding.ZmPbxLiveTranscriptLanguageDialogTitleViewBinding

object LanguageDialogTitleView {

    @JvmStatic
    fun createTitleView(context: Context?, title: String?, subtitle: String?): View? {
        context ?: return null
        // An empty or null title yields null rather than a view with a blank heading.
        if (TextUtils.isEmpty(title)) {
            return null
        }

        val binding =
            ZmPbxLiveTranscriptLanguageDialogTitleViewBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = title
        binding.tvSubtitle.text = subtitle
        // An empty subtitle row is collapsed so it takes no space.
        if (TextUtils.isEmpty(subtitle)) {
            binding.tvSubtitle.visibility = View.GONE
        } else {
            binding.tvSubtitle.visibility = View.VISIBLE
        }

        return binding.root
    }
}
