/*
 * Full-screen loading overlay: a dimmed background that swallows taps, plus a toast panel that
 * slides up from the bottom. show and hide each run a 400 ms AnimatorSet on the UI thread that
 * fades the background and moves the toast at the same time, then call the optional completion
 * when it ends. Both do nothing unless the context is an Activity.
 */
package ca.qualalor.oncallhealthandroid.components

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ca.qualalor.oncallhealthandroid.databinding.LoadingBlockerBinding

class LoadingToast(context: Context, attributes: AttributeSet) : ConstraintLayout(context, attributes) {

    private val binding = LoadingBlockerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // An empty listener still makes the background clickable, so taps stop here instead of
        // reaching the screen underneath while loading.
        binding.background.setOnClickListener { }

        // Once laid out, move the toast below its own height and hide the view.
        post {
            // height is that of the whole LoadingToast, not the toast child; a 1200 px tall
            // overlay parks the toast at translationY 1200.
            binding.toast.translationY = height.toFloat()
            visibility = View.GONE
        }
    }

    fun show(message: String? = null, completion: (() -> Unit)? = null) {
        (context as? Activity)?.let { activity ->
            binding.message.text = message
            // A null message hides the text view, so only the toast panel shows.
            binding.message.visibility =
                if (message == null) View.GONE else View.VISIBLE

            activity.runOnUiThread {
                AnimatorSet().apply {
                    // Single-value ofFloat animates from the current value, so alpha goes from
                    // wherever it is (0 after hide) to 0.3, and the toast slides up to its
                    // laid-out position.
                    playTogether(
                        ObjectAnimator.ofFloat(binding.background, alphaKey, .3f),
                        ObjectAnimator.ofFloat(binding.toast, translationYKey, 0f)
                    )
                    duration = 400
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            this@LoadingToast.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            completion?.invoke()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    start()
                }
            }
        }
    }

    fun hide(completion: (() -> Unit)? = null) {
        (context as? Activity)?.let { activity ->
            activity.runOnUiThread {
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(binding.background, alphaKey, 0f),
                        ObjectAnimator.ofFloat(binding.toast, translationYKey, height.toFloat())
                    )
                    duration = 400
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // Going GONE only after the slide finishes lets the toast be seen
                            // leaving, and completion then runs with the overlay already hidden.
                            this@LoadingToast.visibility = View.GONE
                            completion?.invoke()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    start()
                }
            }
        }
    }

    companion object {
        private const val alphaKey = "alpha"
        private const val translationYKey = "translationY"
    }
}
