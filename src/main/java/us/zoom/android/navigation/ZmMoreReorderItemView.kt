/*
 * Builds, entirely in code, a vertical item with a rounded, elevated icon tile above a single-line
 * scrolling label. Callers set the drawable and the text. setShakeEnabled starts or stops an
 * endless back-and-forth rotation of the icon. startShake always clears any previous animator
 * through stopShake first, and onDetachedFromWindow stops the shake so the infinite animator does
 * not outlive the view.
 */
package us.zoom.android.navigation

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import us.zoom.videomeetings.R

class ZmMoreReorderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    companion object {
        private const val DEFAULT_PADDING_DP = 8
        private const val SHAKE_ANGLE = 3f
        private const val SHAKE_DURATION_MS = 150L
    }

    private val icon: android.widget.ImageView
    private val label: android.widget.TextView
    private var shakeAnimator: android.animation.ObjectAnimator? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        icon = ImageView(context).apply {
            // The tile is 1.8 times as wide as it is tall. At density 2, 32 dp is 64 px and the
            // width is (64 * 1.8).toInt() = 115 px.
            layoutParams = LayoutParams((32.dpToPx() * 1.8F).toInt(), 32.dpToPx())
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(ContextCompat.getColor(context, R.color.fill_fill_default))
                cornerRadius = 8.dpToPx().toFloat()
            }
            // Clips the image to the outline of the rounded background.
            clipToOutline = true
            elevation =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    resources.displayMetrics,
                )
            setPadding(0, 4.dpToPx(), 0, 4.dpToPx())
        }

        label = TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.text_text_neutral))
            textSize = 12f
            isSingleLine = true
            maxLines = 1
            // Marquee scrolling only runs while the TextView is selected. A limit of -1 repeats it
            // forever, and the focus listener selects the label again whenever focus changes.
            ellipsize = TextUtils.TruncateAt.MARQUEE
            marqueeRepeatLimit = -1
            isSelected = true
            setOnFocusChangeListener { _, _ ->
                isSelected = true
            }
        }

        setPadding(4.dpToPx(), 0, 4.dpToPx(), 0)
        addView(icon)
        addView(label)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        label.onFocusChangeListener = null
        stopShake(icon)
    }

    fun setIcon(drawable: android.graphics.drawable.Drawable) {
        icon.setImageDrawable(drawable)
    }

    fun setShakeEnabled(shakeEnabled: Boolean) {
        if (shakeEnabled) startShake(icon) else stopShake(icon)
    }

    fun setText(text: CharSequence) {
        label.text = text
    }

    /**
     * Also resets the rotation to 0 and drops the hardware layer, so a stopped icon rests upright.
     */
    private fun stopShake(view: android.view.View) {
        shakeAnimator?.apply {
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
        }
        view.rotation = 0f
        shakeAnimator = null
        view.setLayerType(android.view.View.LAYER_TYPE_NONE, null)
    }

    private fun startShake(view: android.view.View) {
        stopShake(view)

        if (shakeAnimator == null) {
            // Renders the icon through a hardware layer while it rotates.
            view.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null)
        }

        // Swings between -3 and +3 degrees at 150 ms per sweep, reversing direction each time with
        // no end.
        shakeAnimator = android.animation.ObjectAnimator
            .ofFloat(view, "rotation", -SHAKE_ANGLE, +SHAKE_ANGLE)
            .apply {
                duration = SHAKE_DURATION_MS
                repeatCount = android.animation.ObjectAnimator.INFINITE
                repeatMode = android.animation.ObjectAnimator.REVERSE
                interpolator = LinearInterpolator()
                // Starting this animator cancels any other ObjectAnimator already running on the
                // same view and property.
                setAutoCancel(true)
                start()
            }
    }

    /**
     * Rounds to the nearest pixel: 4 dp at density 2.625 gives 10.5 + 0.5, which truncates to 11
     * px.
     */
    private fun Int.dpToPx(): Int =
        (this * resources.displayMetrics.density + 0.5f).toInt()
}
