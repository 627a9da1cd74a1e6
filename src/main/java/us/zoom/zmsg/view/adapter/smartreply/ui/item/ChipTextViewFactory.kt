/*
 * Creates reply TextViews in code. Chips get padding, 14sp centered blue text and a background
 * from SmartReplyUiFactory. Plain views use 13sp centered text and set no padding or background.
 * Both use LinearLayout params that wrap their width and match the parent's height.
 */
package us.zoom.zmsg.view.adapter.smartreply.ui.item

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.adapter.smartreply.ui.factory.SmartReplyUiFactory
import us.zoom.zmsg.view.adapter.smartreply.ui.factory.TextViewFactory

object ChipTextViewFactory : TextViewFactory {

    override fun createChipView(context: Context): TextView {
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            setPadding(
                UiUtils.dpToPxWithContext(context, 16f),
                UiUtils.dpToPxWithContext(context, 6f),
                UiUtils.dpToPxWithContext(context, 16f),
                UiUtils.dpToPxWithContext(context, 6f)
            )
            setTextColor(context.getColor(R.color.zm_v2_btn_txt_blue_normal))
            // The size is given in sp, so it scales with the user's font setting.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
            // The background is fetched through SmartReplyUiFactory instead of from
            // ChipBackgroundFactory directly. Changing that object's backgroundFactory therefore
            // changes chip styling here as well.
            background = SmartReplyUiFactory.backgroundFactory.createBackground(context)
        }
    }

    override fun createPlainTextView(context: Context): TextView {
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            setTextColor(context.getColor(R.color.zm_v2_btn_txt_blue_normal))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            gravity = Gravity.CENTER
        }
    }
}
