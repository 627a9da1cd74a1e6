/*
 * Indent button for one of two directions, fixed at construction: the decrease flag picks the
 * icon, the title and the direction given to IndentStyle. Its selection handler reports both
 * status flags as false.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.widget.EditText;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.BulletLeadingMarginSpan;
import us.zoom.videomeetings.richtext.styles.IndentStyle;
import us.zoom.videomeetings.richtext.styles.RichTextStyle2;

public class IndentItem extends BaseToolbarItem {
    /**
     * True makes this the decrease-indent button and false the increase-indent one. It is passed
     * to IndentStyle when the style is first built.
     */
    private boolean decrease;
    
    public IndentItem(Context paramContext, boolean paramBoolean) {
        this.context = paramContext;
        this.decrease = paramBoolean;
    }
    
    public RichTextStyle2<?> createStyle() {
        if (this.style == null) {
            EditText editText = getEditText();
            this.style = new IndentStyle(this.context, editText, this.menuView, this.decrease);
        }
        return this.style;
    }
    
    public int getIconResId() {
        return this.decrease ?  R.drawable.zm_tool_item_indent_decrease : R.drawable.zm_tool_item_indent_increase;
    }
    
    public CharSequence getTitle() {
        if (this.context == null)
            return null;
        return this.decrease ? this.context.getString(R.string.zm_richtext_menu_decreasing_indent_764528) : this.context.getString(R.string.zm_richtext_menu_increasing_indent_764528);
    }
    
    public void onSelectionChanged(int selStart, int selEnd) {
        EditText editText = getEditText();
        if (editText == null)
            return;
        editText.getEditableText();
        clearSpans(BulletLeadingMarginSpan.class);
        // Indent has no on/off state, so both flags are false on every selection change.
        ZMRichTextUtil.updateStatus(createStyle(), false, false);
    }
}
