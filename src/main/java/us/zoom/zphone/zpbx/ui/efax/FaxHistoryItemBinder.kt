/*
 * Binds FaxHistoryItem rows by reusing FaxHistoryAdapter with that item type.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context

class FaxHistoryItemBinder(context: Context) :
    FaxHistoryAdapter<FaxHistoryItem>(context)
