/*
 * Paragraph button: supplies its icon and a lazily built ParagraphStyle2, has no title, and
 * ignores selection changes.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.widget.EditText;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.styles.ParagraphStyle2;
import us.zoom.videomeetings.richtext.styles.RichTextStyle2;

public class ParagraphItem extends BaseToolbarItem {
    public ParagraphItem(Context paramContext) {
        this.context = paramContext;
    }
    
    /**
     * Built once, with the edit text and menu view available at the first call.
     */
    public RichTextStyle2<?> createStyle() {
        if (this.style == null) {
            EditText editText = getEditText();
            this.style = new ParagraphStyle2(this.context, editText, this.menuView);
        }
        return this.style;
    }
    
    public int getIconResId() {
        return R.drawable.zm_tool_item_paragraph;
    }

    public CharSequence getTitle() {
        return null;
    }
    
    public void onSelectionChanged(int selStart, int selEnd) {}
}
