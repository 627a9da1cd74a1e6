/*
 * Builds a notification banner from an inflated layout. The banner has an icon, title, message,
 * checkbox, action button and close button, drawn over a rounded drawable background. Chained
 * setters show each child only when it has non-empty text. setBannerType changes the background's
 * corner radius, and setBannerSentiment changes its fill colour and the icon; both do nothing if
 * the background has been replaced by another drawable type. dismiss either hides the banner or
 * removes it from its parent, and in both cases then notifies dismissListener. reset clears the
 * content but keeps type, sentiment and listeners.
 */
package us.zoom.prism.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK
import kotlin.annotation.AnnotationRetention
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.checkbox.ZMPrismCheckBox
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.log.PrismLog
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismBannerLayoutBinding

class ZMPrismBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0,
    defStyleRes: Int=0
) : ZMPrismFrameLayout(context, attrs, defStyleAttr,defStyleRes) {
    private val prismIcon: ZMPrismImageView
    private val prismTitle: ZMPrismTextView
    private val prismMessage: ZMPrismTextView
    private val prismClose: ZMPrismButton
    private val prismCheckBox: ZMPrismCheckBox
    private val prismAction: ZMPrismButton
    /**
     * Only setBannerType writes this, and only after its background check passes; init does not
     * apply a type to the drawable.
     */
    @BannerType
    var bannerType: Int = TYPE_FLAT
        private set
    /**
     * Called at the end of every dismiss call, in both modes, including the default close-button
     * handler.
     */
    var dismissListener: DismissListener? = null

    init {
        // Attaching to this view puts the layout's children inside the frame layout; the child
        // references are cached once here.
        val binding = ZmPrismBannerLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        prismIcon = binding.prismIcon
        prismTitle = binding.prismTitle
        prismMessage = binding.prismMessage
        prismClose = binding.prismClose
        prismCheckBox = binding.prismCheckBox
        prismAction = binding.prismAction

        // Initialize the default background
        background = ZMPrismRoundedDrawable().apply {
            setFillColorValue(ThemeResolverProvider.getResolver()
                .getColor(context, R.color.fill_fill_subtler_neutral))
        }

        // The banner is always clickable, so it takes touches even without a click listener;
        // onInitializeAccessibilityNodeInfo hides that from accessibility when no listener is set.
        isClickable = true
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        val nodeInfoCompat = AccessibilityNodeInfoCompat.wrap(info)
        // Without this, the always-clickable view would be announced as clickable and offer a
        // click action that does nothing.
        if (!hasOnClickListeners()) {
            nodeInfoCompat.isClickable = false
            nodeInfoCompat.removeAction(ACTION_CLICK)
        }
    }

    fun showAction(@StringRes id: Int, listener: OnClickListener?): ZMPrismBannerView {
        return showAction(context.getText(id), listener)
    }

    fun showAction(
        text: CharSequence?,
        listener: OnClickListener?
    ): ZMPrismBannerView {
        // Null or empty text hides the button and drops its listener, so an earlier listener
        // cannot fire; reset relies on this.
        if (text.isNullOrEmpty()) {
            prismAction.visibility = GONE
            prismAction.setOnClickListener(null)
        } else {
            prismAction.visibility = VISIBLE
            prismAction.text = text
            prismAction.setOnClickListener(listener)
        }

        return this
    }

    @JvmOverloads
    fun dismiss(remove: Boolean = false) {
        if (remove) {
            when (val parent = parent) {
                is ViewGroup -> {
                    parent.removeView(this)
                }
            }
        } else {
            visibility = GONE
        }
        dismissListener?.onDismiss(this)
    }

    fun show() {
        visibility = VISIBLE
    }

    @JvmOverloads
    fun showCloseButton(listener: OnClickListener? = null): ZMPrismBannerView {
        prismClose.visibility = VISIBLE
        if(listener != null) {
            prismClose.setOnClickListener(listener)
        } else {
            prismClose.setOnClickListener {
                onCloseClicked(it)
            }
        }
        return this
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * The close button's current click listener stays attached while hidden.
     */
    fun hideCloseButton(): ZMPrismBannerView {
        prismClose.visibility = GONE
        return this
    }

    fun setMessage(@StringRes id: Int): ZMPrismBannerView {
        return setMessage(context.getText(id))
    }

    fun setMessage(message: CharSequence?): ZMPrismBannerView {
        // Visibility follows the text, so an empty string hides the view just as null does.
        prismMessage.visibility = if (message.isNullOrEmpty()) GONE else VISIBLE
        prismMessage.text = message
        return this
    }

    fun setTitle(@StringRes id: Int): ZMPrismBannerView {
        return setTitle(context.getText(id))
    }

    fun setTitle(title: CharSequence?): ZMPrismBannerView {
        prismTitle.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
        prismTitle.text = title
        return this
    }

    fun setBannerType(@BannerType type: Int): ZMPrismBannerView {
        val background = background

        // If the background was replaced, the call logs and returns without recording the type.
        if (background !is ZMPrismRoundedDrawable) {
            PrismLog.e(TAG, "[setBannerType] The container background should be ZMPrismRoundedDrawable.")
            return this
        }

        // Any value other than the two constants is still stored but leaves the corner radius
        // unchanged.
        this.bannerType = type
        when (type) {
            TYPE_FLAT -> {
                background.cornerRadius = 0.0f
            }
            TYPE_ROUNDED -> {
                // getDimension returns the resource converted to pixels as a float.
                background.cornerRadius = context.resources.getDimension(R.dimen.dimension_control_radius_lg)
            }
        }
        return this
    }

    fun setBannerSentiment(@BannerSentiment type: Int): ZMPrismBannerView {
        val background = background

        if (background !is ZMPrismRoundedDrawable) {
            PrismLog.e(TAG, "[setBannerSentiment] The container background should be ZMPrismRoundedDrawable.")
            return this
        }

        // The sentiment itself is not stored; any unlisted value falls to else, giving the same
        // icon and neutral fill as SENTIMENT_INFORMATION.
        when (type) {
            SENTIMENT_SUCCESS -> {
                prismIcon.setImageResource(R.drawable.zm_prism_banner_success_icon)
                background.setFillColorValue(ThemeResolverProvider.getResolver().getColor(context, R.color.fill_fill_subtler_success))
            }
            SENTIMENT_WARNING -> {
                prismIcon.setImageResource(R.drawable.zm_prism_banner_warning_icon)
                background.setFillColorValue(ThemeResolverProvider.getResolver().getColor(context, R.color.fill_fill_subtler_warning))
            }
            SENTIMENT_DANGER -> {
                prismIcon.setImageResource(R.drawable.zm_prism_banner_danger_icon)
                background.setFillColorValue(ThemeResolverProvider.getResolver().getColor(context, R.color.fill_fill_subtler_error))
            }
            SENTIMENT_INFORMATION -> {
                prismIcon.setImageResource(R.drawable.zm_prism_banner_information_icon)
                background.setFillColorValue(ThemeResolverProvider.getResolver().getColor(context, R.color.fill_fill_subtler_neutral))
            }
            else -> {
                prismIcon.setImageResource(R.drawable.zm_prism_banner_information_icon)
                background.setFillColorValue(ThemeResolverProvider.getResolver().getColor(context, R.color.fill_fill_subtler_neutral))
            }
        }
        return this
    }

    /**
     * Each call unchecks the box, even when the text is unchanged.
     */
    fun showCheckBox(text: CharSequence?) : ZMPrismBannerView {
        prismCheckBox.text = text
        prismCheckBox.visibility = if(text.isNullOrEmpty()) GONE else VISIBLE
        prismCheckBox.isChecked = false
        return this
    }

    fun showCheckBox(@StringRes id: Int) : ZMPrismBannerView {
        return showCheckBox(context.getText(id))
    }

    /**
     * A hidden checkbox always reports false, whatever its checked state.
     */
    fun getIsCheckBoxChecked() : Boolean {
        return if(prismCheckBox.visibility == VISIBLE) {
            prismCheckBox.isChecked
        } else {
            false
        }
    }

    /**
     * Banner visibility, type, sentiment colours, dismissListener and the close button's listener
     * are left as they were. The cast selects the CharSequence overload of showAction.
     */
    fun reset() {
        setTitle(null)
        setMessage(null)
        showCheckBox(null)
        showAction(null as CharSequence?, null)
        hideCloseButton()
    }

    /**
     * Both annotations have source retention, so they are only checked at compile time and lint;
     * runtime values are not limited to the listed constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        SENTIMENT_INFORMATION,
        SENTIMENT_SUCCESS,
        SENTIMENT_WARNING,
        SENTIMENT_DANGER
    )
    annotation class BannerSentiment

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        TYPE_FLAT,
        TYPE_ROUNDED,
    )
    annotation class BannerType
    companion object {
        private const val TAG = "ZMPrismBannerView"

        /**
         * Values for setBannerSentiment.
         */
        const val SENTIMENT_INFORMATION = 0
        const val SENTIMENT_SUCCESS = 1
        const val SENTIMENT_WARNING = 2
        const val SENTIMENT_DANGER = 3

        /**
         * Values for setBannerType: flat has zero corner radius, rounded uses the large control
         * radius.
         */
        const val TYPE_FLAT = 0
        const val TYPE_ROUNDED = 1
    }

    /**
     * Listener for when the banner is dismissed.
     */
    fun interface DismissListener {
        /**
         * Called when the [banner] is dismissed.
         */
        fun onDismiss(banner: ZMPrismBannerView)
    }
}
