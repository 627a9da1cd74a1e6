/*
 * Draws one selectable contact row by reusing the address-book search row: bindItem fills in the
 * contact details and shows a check mark that follows the selection flag.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zphone.zpbx.ui.IMAddrPbxSearchItemView

class PBXVoicemailForwardSelectItemView : IMAddrPbxSearchItemView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun bindItem(
        item: ZmBuddyMetaInfo,
        isSearchMode: Boolean,
        filter: String,
        isItemSelected: Boolean
    ) {
        bindBuddyInfo(
            item,
            filter,
            item.needIndicateZoomUser,
            false,
            true,
            isSearchMode,
            0,
            null
        )
        setMultiCheckedVisibility(VISIBLE)
        setmMultiImgChecked(isItemSelected)
    }

    /**
     * A click on the row does nothing here, because the list's item click handler toggles the
     * selection.
     */
    override fun onClick(v: View?) = Unit
    fun showAccountEmail(email: String) {
        // Does nothing when the row has no email view.
        emailView?.text = email
        emailView?.visibility = VISIBLE
    }
}
