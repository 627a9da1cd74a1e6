package us.zoom.zmsg.view.adapter

import android.view.View
import us.zoom.zmsg.view.adapter.javabeans.HyperLinkItemEntry

/**
 * Listener for clicks on a hyperlink item.
 */
fun interface OnHyperLinkItemClickListener {
    /**
     * As a fun interface it can be a lambda; view and entry are nullable, so implementations must
     * check them.
     */
    fun onItemClick(view: View?, entry: HyperLinkItemEntry?, position: Int)
}
