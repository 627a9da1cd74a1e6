/*
 * Mutable holder for an item view and its title, subtitle, URL and action button views, all null
 * until assigned.
 */
package us.zoom.unifywebview.viewholder

import android.view.View
import android.widget.Button
import android.widget.TextView

class ViewHolder {

    var itemView: View? = null
    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var urlView: TextView? = null
    var actionButton: Button? = null
}
