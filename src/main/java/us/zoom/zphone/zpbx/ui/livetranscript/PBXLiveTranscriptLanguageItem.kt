/*
 * Menu entry for one transcript language that keeps its code beside the display text and, only
 * when an icon is given, an accessibility "selected" tag.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

import android.graphics.drawable.Drawable
import us.zoom.libtools.ZmBaseApplication
import us.zoom.uicommon.model.MenuItem2
import us.zoom.videomeetings.R

class PBXLiveTranscriptLanguageItem(
    val langCode: String, langStr: String, icon: Drawable?
) :
    MenuItem2(
        0, langStr, true, icon, null
    ) {
    init {
        val context = icon?.let { ZmBaseApplication.getAppContext() }
        setTag(context?.getString(R.string.zm_accessibility_icon_item_selected_19247))
    }
}
