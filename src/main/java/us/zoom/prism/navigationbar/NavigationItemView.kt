package us.zoom.prism.navigationbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import us.zoom.prism.badge.BadgeDrawable
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.badge.ZMPrismNotifierBadgeImageView
import us.zoom.prism.badge.ZMPrismTextBadgeImageView
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView

/**
 * One item of ZMPrismNavigationBar: an icon with a notifier badge on its top end corner, the
 * label, and an optional text badge. Checked marks the selected item; the state is passed on to
 * the children as selected, so their state lists show it.
 */
@SuppressLint("ViewConstructor")
class NavigationItemView(context: Context) : ZMPrismLinearLayout(context), Checkable {

    private val iconView = ImageView(context)
    private val notifierBadge = ZMPrismNotifierBadgeImageView(context)
    private val textView = ZMPrismTextView(context)
    private val textBadgeView = ZMPrismTextBadgeImageView(context)
    private var checked = false

    /** The bar's badge style, used while this item's own style is FOLLOW_PARENT. */
    private var parentBadgeStyle = NotifierBadgeStyle.NONE
    private var badgeStyle = NotifierBadgeStyle.FOLLOW_PARENT

    init {
        gravity = Gravity.CENTER
        val iconFrame = FrameLayout(context)
        iconFrame.addView(iconView, FrameLayout.LayoutParams(WRAP, WRAP, Gravity.CENTER))
        iconFrame.addView(notifierBadge, FrameLayout.LayoutParams(WRAP, WRAP, Gravity.TOP or Gravity.END))
        addView(iconFrame, LinearLayout.LayoutParams(WRAP, WRAP))
        textView.gravity = Gravity.CENTER
        textView.maxLines = 1
        addView(textView, LinearLayout.LayoutParams(WRAP, WRAP))
        textBadgeView.visibility = View.GONE
        addView(textBadgeView, LinearLayout.LayoutParams(WRAP, WRAP))
        isClickable = true
        isFocusable = true
        applyOrientation(ZMPrismNavigationBar.HORIZONTAL)
        updateBadge()
    }

    /** Icon above the label in a horizontal bar, beside it in a vertical one. */
    fun applyOrientation(barOrientation: Int) {
        orientation = if (barOrientation == ZMPrismNavigationBar.HORIZONTAL) VERTICAL else HORIZONTAL
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
    }

    fun setBadgeStyle(style: NotifierBadgeStyle) {
        badgeStyle = style
        updateBadge()
    }

    fun setParentBadgeStyle(style: NotifierBadgeStyle) {
        parentBadgeStyle = style
        updateBadge()
    }

    fun setBadgeCount(count: Int) {
        notifierBadge.count = count
        updateBadge()
    }

    fun setMaxBadgeCount(count: Int) {
        notifierBadge.maxCount = count
    }

    fun setCustomBadgeDesc(desc: NotifierBadgeDrawable.CountFormatter?) {
        notifierBadge.customBadgeDesc = desc
    }

    fun setBadgeColorStyle(style: NotifierBadgeDrawable.ColorStyle) {
        notifierBadge.colorStyle = style
    }

    fun setTextBadge(text: CharSequence?) {
        textBadgeView.text = text
        textBadgeView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setTextBadgeColorStyle(style: BadgeDrawable.BadgeStyle) {
        textBadgeView.colorStyle = style
    }

    /**
     * FOLLOW_PARENT defers to the bar's style. A count of zero or less, or the style NONE, hides
     * the badge; DOT shows it without the number.
     */
    private fun updateBadge() {
        val style = badgeStyle.takeIf { it != NotifierBadgeStyle.FOLLOW_PARENT } ?: parentBadgeStyle
        val visible = notifierBadge.count > 0 &&
            (style == NotifierBadgeStyle.DOT || style == NotifierBadgeStyle.NUMBER)
        notifierBadge.showNumber = style == NotifierBadgeStyle.NUMBER
        notifierBadge.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            isSelected = checked
            refreshDrawableState()
        }
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        setChecked(!checked)
    }

    private companion object {
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
