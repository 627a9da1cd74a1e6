package us.zoom.zmsg.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import us.zoom.zmsg.msgapp.MessengerInstance

/** The share-invite-link row; shown only when the account enables sharing invite links. */
class ShareInviteLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        fun isEnabled(inst: MessengerInstance?): Boolean =
            inst?.zoomMessenger?.isEnableShareInviteLink ?: false
    }
}
