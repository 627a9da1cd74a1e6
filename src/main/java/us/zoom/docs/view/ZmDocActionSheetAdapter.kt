/*
 * Binds document menu items through the base menu adapter, then sets the menu_text view's content
 * description, when that view exists, to a string resource formatted with the item's label.
 */
package us.zoom.docs.view

import android.content.Context
import android.view.View
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.videomeetings.R

class ZmDocActionSheetAdapter(
    context: Context
) : ZmBaseMenuActionSheetAdapter<ZmDocActionSheet.MenuItem2>(context) {

    override fun bindMenuItem(
        holder: RecyclerAdapterBase.BaseViewHolder,
        item: ZmDocActionSheet.MenuItem2
    ) {
        super.bindMenuItem(holder, item)
        holder.itemView.findViewById<View>(R.id.menu_text)?.contentDescription =
            mContext.getString(R.string.zm_accessibility_button_99142, item.label)
    }
}
