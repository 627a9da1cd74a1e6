/*
 * Uses FaxHistoryAdapter to list FaxSession items.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context

class FaxSessionListAdapter(context: Context) : FaxHistoryAdapter<FaxSession>(context)
