/*
 * Binds a SmartReplyData to a TextView, setting its text, colors and accessibility description;
 * other view types are left untouched.
 */
package us.zoom.zmsg.view.adapter.smartreply.vos

import android.view.View
import android.widget.TextView

class TextReplyItem(data: SmartReplyData) : AbstractSmartReplyVo<SmartReplyData>(data) {

    override fun <V : View> bind(v: V) {
        if(v is TextView){
            data.let {
                v.apply {
                    text = data.predictionReplyText
                    // A color of 0 is skipped, so the view keeps whatever color it already had.
                    if (it.textColor != 0) {
                        setTextColor(it.textColor)
                    }
                    if (it.backgroundColor != 0) {
                        setBackgroundColor(it.backgroundColor)
                    }
                    contentDescription = data.predictionReplyText

                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
            }
        }
    }
}
