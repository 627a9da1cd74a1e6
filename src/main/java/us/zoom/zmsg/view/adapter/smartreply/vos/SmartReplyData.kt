/*
 * Holds one predicted reply text with optional text and background colors, where 0 means the
 * binder leaves that color unset. Equality compares all three fields, matching the data class's
 * generated hashCode.
 */
package us.zoom.zmsg.view.adapter.smartreply.vos

data class SmartReplyData(
    val predictionReplyText: String,
    val textColor: Int = 0,
    val backgroundColor: Int = 0
) : ReplyData {

    override fun equals(other: Any?): Boolean {
        return if (other is SmartReplyData) {
            val dvo = other
            if (dvo.predictionReplyText == predictionReplyText && dvo.textColor == textColor && dvo.backgroundColor == backgroundColor) {
                return true
            }
            false
        } else {
            super.equals(other)
        }
    }

    override fun toString(): String {
        return "SmartReplyDVO(PredictionReplyText=$predictionReplyText, textColor=$textColor, backgroundColor=$backgroundColor)"
    }

}
