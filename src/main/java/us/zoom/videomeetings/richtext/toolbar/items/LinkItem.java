/*
 * Link button backed by LinkEditor. It counts the UrlClickableSpans in the cursor or selection
 * range and reports "exactly one" and "two or more" as the two flags to updateStatus.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan;
import us.zoom.videomeetings.richtext.styles.LinkEditor;
import us.zoom.videomeetings.richtext.styles.RichTextStyle2;

public class LinkItem extends BaseToolbarItem {
    public LinkItem(Context paramContext) {
        this.context = paramContext;
    }

    public RichTextStyle2<?> createStyle() {
        if (this.style == null) {
            EditText editText = getEditText();
            this.style = new LinkEditor(this.context, editText, this.menuView);
        }
        return this.style;
    }

    public int getIconResId() {
        return R.drawable.zm_tool_item_link;
    }

    public CharSequence getTitle() {
        if (this.context == null)
            return null;
        return this.context.getString(R.string.zm_richtext_menu_link_797510);
    }

    public void onSelectionChanged(int start, int end) {
        boolean bool1 = false;
        EditText editText = getEditText();
        if (editText == null)
            return;
        Editable editable = editText.getEditableText();
        // Unlike the other items, a cursor uses start..end directly, so at a collapsed cursor only
        // spans touching that exact position are found.
        UrlClickableSpan[] arrayOfURLSpan = editable.getSpans(start, end, UrlClickableSpan.class);
        boolean bool2 = false;
        if(arrayOfURLSpan != null) {
            // For example, one link gives (true, false), three links give (false, true), and none
            // give (false, false).
            bool2 = (arrayOfURLSpan.length == 1) ? true : false;
            bool1 = (arrayOfURLSpan.length >= 2) ? true : false;
        }
        ZMRichTextUtil.updateStatus(createStyle(), bool2, bool1);
    }
}
