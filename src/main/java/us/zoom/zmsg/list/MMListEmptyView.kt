/*
 * Empty-state view for a list with an icon, a main tip, an optional sub tip and an optional
 * tappable action text. It inflates its layout once in the constructor and keeps the four views.
 * After that, each setContent call fills them in and hides the optional rows it is not given.
 */
package us.zoom.zmsg.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.databinding.LayoutZmListEmptyViewBinding

class MMListEmptyView : LinearLayout {

    private val iconView: ZMPrismImageView
    private val tipsView: ZMPrismTextView
    private val subTipsView: ZMPrismTextView
    private val actionView: ZMPrismTextView

    constructor(context: Context) : this(context, null)

    /**
     * Inflates the layout straight into this LinearLayout and keeps references to its child views,
     * so setContent never looks them up again.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val binding = LayoutZmListEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
        iconView = binding.ivIcon
        tipsView = binding.tvTips
        subTipsView = binding.tvSubTips
        actionView = binding.tvReact
    }


    /**
     * The icon and main tip are always set. A zero subTipsRes or rectRes hides that row instead.
     * The listener is attached only when rectRes is nonzero, so a later call with 0 hides the
     * action text but leaves the earlier listener on it.
     */
    fun setContent(
        @DrawableRes iconRes: Int,
        @StringRes tipsRes: Int,
        @StringRes subTipsRes: Int,
        @StringRes rectRes: Int = 0,
        listener: OnClickListener? = null
    ) {
        iconView.setImageResource(iconRes)
        tipsView.setText(tipsRes)
        if (subTipsRes != 0) {
            subTipsView.text = context.getString(subTipsRes)
            subTipsView.visibility = View.VISIBLE
        } else {
            subTipsView.visibility = View.GONE
        }
        if (rectRes != 0) {
            actionView.text = context.getString(rectRes)
            actionView.visibility = View.VISIBLE
            actionView.setOnClickListener(listener)
        } else {
            actionView.visibility = View.GONE
        }
    }
}
