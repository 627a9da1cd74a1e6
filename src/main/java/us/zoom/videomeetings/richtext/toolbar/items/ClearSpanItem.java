/*
 * Button with the eraser icon, backed by ClearStyle. Its checked state follows whether any
 * HighlightSpan overlaps the character before the cursor or overlaps the selection.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Spanned;
import android.widget.EditText;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.HighlightSpan;
import us.zoom.videomeetings.richtext.styles.ClearStyle;
import us.zoom.videomeetings.richtext.styles.RichTextStyle2;

public class ClearSpanItem extends BaseToolbarItem {
    public ClearSpanItem(Context paramContext) {
        this.context = paramContext;
    }

    /**
     * Built once, with the edit text and menu view available on the first call.
     */
    public RichTextStyle2<?> createStyle() {
        if (this.style == null) {
            EditText editText = getEditText();
            this.style = new ClearStyle(this.context, editText, this.menuView);
        }
        return this.style;
    }

    public int getIconResId() {
        return R.drawable.zm_tool_item_eraser;
    }
    
    public CharSequence getTitle() {
        if (this.context == null)
            return null;
        return this.context.getString(R.string.zm_richtext_menu_eraser_574774);
    }

    public void onSelectionChanged(int start, int end) {
        EditText editText = getEditText();
        if (editText == null)
            return;
        Spanned editable = editText.getEditableText();
        boolean bool = false;
        // Uses the same range rule as the list items: a cursor at p > 0 reads p-1..p, otherwise
        // the selection range is used. A single HighlightSpan is enough to check the button.
        if (start > 0 && start == end) {
            HighlightSpan[] arrayOfHighlightSpan = editable.getSpans(start - 1, start, HighlightSpan.class);
            if (arrayOfHighlightSpan != null && arrayOfHighlightSpan.length > 0)
                bool = true;
        } else {
            HighlightSpan[] arrayOfHighlightSpan = editable.getSpans(start, end, HighlightSpan.class);
            if (arrayOfHighlightSpan != null && arrayOfHighlightSpan.length > 0)
                bool = true;
        }
        ZMRichTextUtil.updateCheckStatus(createStyle(), bool);
    }
}
