/*
 * Shows one phone-tab banner: bindBanner fills the inflated layout from a PhoneTabBannerBean and
 * hides the optional views whose values are absent. It then measures the content text at the
 * parent's inner width, caps its height at 100dp with scrolling for the rest, and rebuilds the row
 * of icon or text actions. Each bind resets the checkbox, so isCheckboxChecked reflects only input
 * made since the last bind.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPhoneTabBannerBinding

class PhoneTabBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "PhoneTabBannerView"
    }

    private val binding: ZmPhoneTabBannerBinding =
        ZmPhoneTabBannerBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * A hidden checkbox counts as unchecked even if its checked flag is set.
     */
    val isCheckboxChecked: Boolean
        get() = binding.checkbox.visibility == View.VISIBLE && binding.checkbox.isChecked

    fun bindBanner(bean: PhoneTabBannerBean) {
        // content
        binding.content.text = bean.content
        binding.content.requestLayout()
        // Lets the text scroll inside the capped height set below.
        binding.content.setMovementMethod(ScrollingMovementMethod())

        // title
        binding.title.apply {
            visibility = when (bean.title) {
                null -> View.GONE
                else -> View.VISIBLE
            }
            text = bean.title ?: ""
        }

        // sub content
        binding.subContent.apply {
            visibility = when (bean.subContent) {
                null -> View.GONE
                else -> View.VISIBLE
            }
            text = bean.subContent ?: ""
        }

        // checkbox
        binding.checkbox.apply {
            // Reset on every bind, so a state from a previous banner does not carry over.
            isChecked = false
            visibility = when (bean.checkBoxText) {
                // The checkbox hides on null or empty text, while title, sub content and page
                // count hide only on null, so an empty string still shows an empty view.
                null, "" -> View.GONE
                else -> View.VISIBLE
            }
            text = bean.checkBoxText ?: ""
        }

        // page count
        binding.pageCount.apply {
            visibility = when (bean.pageCount) {
                null -> View.GONE
                else -> View.VISIBLE
            }
            text = bean.pageCount ?: ""
        }


        // The content's current width, which is 0 before its first layout; used only when the
        // parent is not a ViewGroup.
        val availableW = binding.content.width
        // The parent's measured width minus its horizontal padding, which is the width the text is
        // measured against.
        val containerW = (parent as? ViewGroup)?.let { 
            it.measuredWidth - it.paddingLeft - it.paddingRight 
        } ?: availableW
        
        // Exact width and unspecified height give the full height the text needs at that width.
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(containerW, MeasureSpec.EXACTLY)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        binding.content.measure(widthMeasureSpec, heightMeasureSpec)

        // Example: text measuring 300px where 100dp comes to 275px gives a height of 275, and the
        // rest scrolls.
        val desiredHeight =
            minOf(
                binding.content.measuredHeight,
                UiUtils.dpToPxWithContext(this@PhoneTabBannerView.context, 100f)
            )
        // Written straight into the layout params; the requestLayout at the end applies it.
        binding.content.layoutParams.height = desiredHeight

        binding.actions.apply {
            // Clears the previous actions so that rebinding does not duplicate them.
            removeAllViews()
            for (action in bean.actions) {
                // Action types other than icon and text items are skipped.
                when (action) {
                    is PhoneTabIconItem -> {
                        addView(ImageView(context).apply {
                            setImageResource(action.iconRes)
                            contentDescription = action.iconDesc
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                // Margins are raw pixels, not dp.
                                setMargins(36, 0, 0, 0)
                            }
                            setOnClickListener(action.clickListener)
                        })
                    }

                    is PhoneTabTextItem -> {
                        addView(TextView(context).apply {
                            text = action.text
                            textSize = 14f
                            // The spoken description is built from a string resource with the
                            // action text filled in.
                            contentDescription = resources.getString(
                                R.string.zm_accessibility_button_99142, action.text
                            )
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(36, 0, 0, 0)
                            }
                            setTextColor(resources.getColor(R.color.zm_v1_blue_B400))
                            setOnClickListener(action.clickListener)
                        })

                    }
                }
            }
        }

        // Moves accessibility focus to the banner only when the bean asks for it.
        if (bean.requestAxFocus) {
            AccessibilityUtils.requestAccessibilityFocus(binding.root)
        }

        // Relayouts the banner so the new visibilities and the content height take effect.
        requestLayout()
    }

}
