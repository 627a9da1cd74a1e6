package com.qualalor.oncallformkit.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualalor.oncallformkit.databinding.VideoComponentBinding

class VideoComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(
    context,
    attrs
) {

    data class VideoData(
        val url: String?,
        val subtitle: String,
    )

    var delegate: VideoComponentDelegate? = null

    private lateinit var binding: VideoComponentBinding
    private var finishedInflating = false
    private var videoData: VideoData? = null

    // FullScreenVideo
    private var fullScreenView: View? = null
    /**
     * Kept from show to hide so the stored view can be handed back and fullscreen ended.
     */
    private var fullScreenCallback: WebChromeClient.CustomViewCallback? = null


    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VideoComponentBinding.bind(this)
        finishedInflating = true
        videoData?.let { configure(it) }
    }

    /**
     * Before inflation the data is only stored and replayed by onFinishInflate.
     */
    fun configure(videoData: VideoData) {
        if (finishedInflating) {
            val settings = binding.webView.settings // Make settings

            settings.javaScriptEnabled = true // Enable JS in settings

            binding.webView.webChromeClient = object : WebChromeClient() {
                // When we go fullscreen, store the view and custom view callback
                // and call our delegate function
                override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                    // A null view stores nothing, so a following hide call does nothing.
                    view?.let {
                        delegate?.didTapFullScreenButton(it)

                        fullScreenView = view
                        fullScreenCallback = callback
                    }
                }

                // When we minimize from fullscreen, we call the delegate function
                // and give it the previously stored view
                // We also call the custom view callback if it exists to hide
                // and clear the stored view
                override fun onHideCustomView() {
                    // The view is cleared afterwards, so a repeated hide call does nothing.
                    fullScreenView?.let {
                        delegate?.didTapMinimizeScreenButton(it)

                        fullScreenCallback?.onCustomViewHidden()

                        fullScreenView = null
                    }
                }
            }

            // A null url loads nothing, but the subtitle is still set.
            videoData.url?.let { binding.webView.loadUrl(it) }

            binding.subtitle.text = videoData.subtitle
        } else {
            this.videoData = videoData
        }
    }
}
