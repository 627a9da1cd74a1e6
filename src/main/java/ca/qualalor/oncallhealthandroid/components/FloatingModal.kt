/*
 * A full-size overlay view with a dimmed background and a modal card that slides up from below. It
 * inflates its own layout and starts hidden, with the card pushed down by the view's height. show
 * fills in the texts and the optional text field, then fades the background in and slides the card
 * up. hide reverses both and sets the view to GONE when it finishes. Both animations run only when
 * the context is an Activity.
 */
package ca.qualalor.oncallhealthandroid.components

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import ca.qualalor.oncallhealthandroid.databinding.FloatingModalBinding
import ca.qualalor.oncallhealthandroid.helpers.hideKeyboard

open class FloatingModal: LinearLayout {

    companion object {
        /**
         * Shared by show and hide, so both transitions last 400 ms.
         */
        private const val animationDuration = 400L
        private const val alphaKey = "alpha"
        private const val translationYKey = "translationY"
    }

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this
     * LinearLayout.
     */
    val binding: FloatingModalBinding =
        FloatingModalBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * It is notified before the keyboard is hidden and the slide-out starts.
     */
    var modalDelegate: FloatingModalDelegate? = null

    constructor(context: Context, attributes: AttributeSet): super(context, attributes)

    init {
        // This empty listener consumes taps on the dimmed background so they do not reach the
        // views beneath the overlay.
        binding.background.setOnClickListener {
            // Do nothing
        }
        binding.closeButton.setOnClickListener {
            modalDelegate?.didTapCloseButton()
            hideKeyboard()
            hide()
        }
        // This is posted so it runs after layout, when height is known. For example, a height of
        // 1200 sets translationY to 1200, which puts the card just below the view's bottom edge.
        post {
            binding.modal.translationY = height.toFloat()
            visibility = GONE
        }
    }

    /**
     * @param textFieldConfiguration The configuration for a text field. If provided, the text field will be displayed.
     * @param title The title for the floating modal.
     * @param subtitle The subtitle for the floating modal.
     * @param buttonTitle The call to action text for the button.
     * @param completion An optional callback that gets run after the animation completes.
     */
    open fun show(textFieldConfiguration: TextFieldConfiguration? = null, title: String, subtitle: String, buttonTitle: String, completion: (() -> Unit)? = null) {
        // The text field is shown only when a configuration is given; otherwise it is set to GONE.
        textFieldConfiguration?.let {
            binding.textField.configure(it.style, it.text, it.placeholder, it.iconResourceId, it.inputType)
            binding.textField.visibility = VISIBLE
        } ?: run {
            binding.textField.visibility = GONE
        }
        binding.title.text = title
        binding.subtitle.text = subtitle
        binding.primaryButton.text = buttonTitle
        (context as? Activity)?.runOnUiThread {
            AnimatorSet().apply {
                // Each animator gets a single target value, so it animates from the property's
                // current value: the background alpha goes to 0.3 and the card goes to
                // translationY 0.
                playTogether(
                    ObjectAnimator.ofFloat(binding.background, alphaKey, 0.3f),
                    ObjectAnimator.ofFloat(binding.modal, translationYKey, 0f)
                )
                duration = animationDuration
                addListener(object: Animator.AnimatorListener{
                    override fun onAnimationStart(animation: Animator) {
                        // The view is made visible at the start because init and hide leave it
                        // GONE.
                        visibility = VISIBLE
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

    /**
     * @param completion An optional callback that runs after the animation completes.
     */
    fun hide(completion: (() -> Unit)? = null) {
        (context as? Activity)?.runOnUiThread {
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(binding.background, alphaKey, 0f),
                    ObjectAnimator.ofFloat(binding.modal, translationYKey, height.toFloat()),
                )
                duration = animationDuration
                addListener(object: Animator.AnimatorListener{
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // GONE is set only after the slide-out ends, so the exit animation stays
                        // visible; completion runs afterwards.
                        visibility = GONE
                        completion?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }
    }

    data class TextFieldConfiguration(val style: OCTextField.Style, val text: String? = null, val placeholder: String? = null, val iconResourceId: Int? = null, val inputType: Int? = null)
}
