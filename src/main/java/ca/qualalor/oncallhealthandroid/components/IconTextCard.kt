/*
 * Shows a title, an optional disclosure icon and an image that comes either from a drawable
 * resource or from a remote URL loaded with Picasso. Like other cards here, configure stores its
 * data in pendingData until onFinishInflate has bound the children, then replays it. Each
 * configure shows the loading indicator and hides the image. showImageView reverses that once the
 * image is ready, whether it was set directly or after Picasso finished, successfully or not.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.IconTextCardBinding
import ca.qualalor.oncallhealthandroid.helpers.DensityCalculator
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.lang.Exception

/**
 * Passed to DensityCalculator.calculate; the result is used as both target width and height for
 * the Picasso resize.
 */
private const val DENSITY_VALUE = 42

class IconTextCard(context: Context, attributes: AttributeSet): LinearLayout(context, attributes) {

    private lateinit var binding: IconTextCardBinding
    private var finishedInflating = false

    /**
     * Only the most recent configure made before inflation is kept and replayed.
     */
    private var pendingData: IconTextCardData? = null

    // region Lifecycle

    override fun onFinishInflate() {
        super.onFinishInflate()

        finishedInflating = true

        binding = IconTextCardBinding.bind(this)

        pendingData?.let {
            configure(it)
        }
    }

    // endregion

    // region Configuration

    fun configure(data: IconTextCardData) {
        if (!finishedInflating) {
            pendingData = data
            return
        }

        binding.title.text = data.title

        // Without a resource the icon is hidden, which also clears any icon from an earlier
        // configure.
        if (data.disclosureIconResource != null) {
            binding.disclosureIcon.setImageResource(data.disclosureIconResource)
            binding.disclosureIcon.visibility = View.VISIBLE
        } else {
            binding.disclosureIcon.visibility = View.GONE
        }

        // Reset on every configure so the spinner shows until one of the branches below calls
        // showImageView.
        binding.loadingIndicator.visibility = View.VISIBLE
        binding.imageView.visibility = View.GONE

        when (val imageType = data.imageType) {
            is ImageType.REMOTE -> {
                // The avatar is set first, so it is what shows when the URL is blank.
                binding.imageView.setImageResource(R.drawable.ic_avatar)

                // A URL that is empty or only whitespace skips Picasso and reveals the avatar at
                // once.
                if (imageType.url.trim().isNotEmpty()) {
                    val density = DensityCalculator.calculate(context, DENSITY_VALUE)
                    Picasso.get()
                        .load(imageType.url)
                        .resize(density, density)
                        .centerCrop()
                        .into(binding.imageView, object : Callback {
                            // Success and error both end the loading state, so the spinner never
                            // stays up after a finished request.
                            override fun onSuccess() {
                                showImageView()
                            }

                            override fun onError(e: Exception) {
                                showImageView()
                            }

                        })
                } else {
                    showImageView()
                }
            }
            is ImageType.LOCAL -> {
                binding.imageView.setImageResource(imageType.resourceId)
                showImageView()
            }
        }
    }

    /**
     * The only place that hides the loading indicator; every image path must reach it.
     */
    private fun showImageView() {
        binding.loadingIndicator.visibility = View.GONE
        binding.imageView.visibility = View.VISIBLE
    }

    // endregion

    // region Data Classes

    data class IconTextCardData(
        val title: String,
        val imageType: ImageType,
        @DrawableRes val disclosureIconResource: Int? = null
    )

    /**
     * Being sealed, the when in configure stays exhaustive, so adding a subtype forces a new
     * branch there.
     */
    sealed class ImageType {
        class REMOTE(val url: String): ImageType()
        class LOCAL(@DrawableRes val resourceId: Int): ImageType()
    }

    // endregion

}
