/*
 * Maps action-sheet icon names to drawable resources and loads them through ContextCompat for a
 * given context. An unknown name yields a null drawable, which ZmDocActionSheet.MenuItem2 uses to
 * leave the item without an icon.
 */
package us.zoom.docs.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import us.zoom.videomeetings.R

object DocIcons {

    /**
     * Keys are the names carried in MenuItem2.iconPath; any name missing here gets no icon.
     */
    val iconResIds = mapOf(
        "comment" to R.drawable.zm_ic_doc_comment,
        "copyFile" to R.drawable.zm_ic_doc_copy_file,
        "copyLink" to R.drawable.zm_ic_doc_copy_link,
        "flag" to R.drawable.zm_ic_doc_flag,
        "global" to R.drawable.zm_ic_doc_global,
        "moveTo" to R.drawable.zm_ic_doc_move_to,
        "newDatabase" to R.drawable.zm_ic_doc_new_database,
        "newPage" to R.drawable.zm_ic_doc_new_page,
        "saveTemplates" to R.drawable.zm_ic_doc_save_templates,
        "share" to R.drawable.zm_ic_doc_share,
        "star" to R.drawable.zm_ic_doc_star,
        "trash" to R.drawable.zm_ic_doc_trash,
        "write" to R.drawable.zm_ic_doc_write
    )

    /**
     * Keys match exactly, so "trash" loads zm_ic_doc_trash while "Trash" or an empty name returns
     * null before any resource lookup.
     */
    fun loadIcon(context: Context, iconName: String): Drawable? {
        val iconId = iconResIds[iconName] ?: return null
        return ContextCompat.getDrawable(context, iconId)
    }
}
