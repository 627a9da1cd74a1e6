/*
 * Shows an optional remote image loaded with Picasso above a subtitle line. configure can arrive
 * before the layout is inflated: the data is then parked in imageData and onFinishInflate replays
 * it once the binding exists. After inflation, each configure hides the image, shows the loading
 * indicator only when there is a URL, and the Picasso callback later swaps the two on success or
 * just drops the indicator on error.
 */
package com.qualalor.oncallformkit.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.qualalor.oncallformkit.databinding.ImageComponentBinding
import com.qualalor.oncallformkit.helpers.setKeyboardListener
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class ImageComponent constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    data class ImageData(
        val url: String?,
        val subtitle: String
    )

    private lateinit var binding: ImageComponentBinding
    /**
     * Guards every binding access, because binding is lateinit and only assigned in
     * onFinishInflate, so reading it earlier would throw.
     */
    private var finishedInflating = false
    /**
     * Only written on the pre-inflation path of configure, so it holds the data to replay and not
     * the data currently shown.
     */
    private var imageData: ImageData? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ImageComponentBinding.bind(this)
        finishedInflating = true
        imageData?.let {
            configure(it)
        }
    }

    fun configure(imageData: ImageData) {
        if (finishedInflating) {
            binding.root.setKeyboardListener()

            // reset image view states
            binding.loadingIndicator.isVisible = !imageData.url.isNullOrBlank()
            binding.imageView.isVisible = false

            val url = imageData.url
            if (!url.isNullOrBlank()) {
                Picasso.get()
                    .load(url)
                    .into(binding.imageView,
                        object : Callback {
                            override fun onSuccess() {
                                binding.loadingIndicator.isVisible = false
                                binding.imageView.isVisible = true
                            }

                            // On failure the image view stays hidden and nothing takes its place.
                            override fun onError(e: Exception?) {
                                binding.loadingIndicator.isVisible = false
                            }

                        })
            }

            // Set right away, before Picasso reports back, so the subtitle shows even while the
            // image is loading or missing.
            binding.subtitle.text = imageData.subtitle
        } else {
            this.imageData = imageData
        }
    }
}
