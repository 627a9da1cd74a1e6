/*
 * Common abstract base for RecyclerView view holders in the SMS package.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SmsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
