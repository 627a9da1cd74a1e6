/*
 * Font-size button: supplies its icon and a lazily built FontSizeStyle, has no title, and ignores
 * selection changes.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.widget.EditText;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.styles.FontSizeStyle;
import us.zoom.videomeetings.richtext.styles.RichTextStyle2;

public class FontSizeItem extends BaseToolbarItem {
    public FontSizeItem(Context paramContext) {
        this.context = paramContext;
    }
    
    public RichTextStyle2<?> createStyle() {
        if (this.style == null) {
            EditText editText = getEditText();
            this.style = new FontSizeStyle(this.context, editText, this.menuView);
        }
        return this.style;
    }
    
    public int getIconResId() {
        return R.drawable.zm_tool_item_fontsize;
    }

    /**
     * The null title is passed into the content description string and used as the view tag in
     * createView.
     */
    public CharSequence getTitle() {
        return null;
    }
    
    public void onSelectionChanged(int selStart, int selEnd) {}
}
