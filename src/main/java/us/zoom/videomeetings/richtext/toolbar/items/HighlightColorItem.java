/*
 * Highlight-colour button backed by ColorStyle. Its checked state reports whether the cursor or
 * selection carries a background colour from a BackgroundColorSpanCompat.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Spanned;
import android.widget.EditText;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.BackgroundColorSpanCompat;
import us.zoom.videomeetings.richtext.styles.ColorStyle;
import us.zoom.videomeetings.richtext.styles.RichTextStyle2;

public class HighlightColorItem extends BaseToolbarItem {
    public HighlightColorItem(Context paramContext) {
        this.context = paramContext;
    }
    
    public RichTextStyle2<?> createStyle() {
        if (this.style == null) {
            EditText editText = getEditText();
            this.style = new ColorStyle(this.context, editText, this.menuView);
        }
        return this.style;
    }
    
    public int getIconResId() {
        return R.drawable.zm_tool_item_color;
    }
    
    public CharSequence getTitle() {
        return null;
    }
    
    public void onSelectionChanged(int selStart, int selEnd) {
        EditText editText = getEditText();
        // Does nothing until createStyle has built the style, and nothing without an attached edit
        // text.
        if (editText != null && this.style != null) {
            Spanned editable = editText.getEditableText();
            // -1 marks that no colour has been seen yet.
            int i = -1;
            if (selStart > 0 && selStart == selEnd) {
                BackgroundColorSpanCompat[] arrayOfColorSpanCompat = editable.getSpans(selStart - 1, selStart, BackgroundColorSpanCompat.class);
                if (arrayOfColorSpanCompat.length > 0)
                    i = arrayOfColorSpanCompat[-1 + arrayOfColorSpanCompat.length].getBackgroundColor();
                boolean bool = false;
                if (i != -1)
                    bool = true;
                ZMRichTextUtil.updateCheckStatus(createStyle(), bool);
                return;
            }
            BackgroundColorSpanCompat[] arrayOfColorSpanCompat = editable.getSpans(selStart, selEnd, BackgroundColorSpanCompat.class);
            // For a selection, the first span's colour is kept. At the first span with a different
            // colour the button is checked and the method returns. For colours A, A, B it stops at
            // B and checks the button; with no spans, i stays -1 and the button is unchecked.
            for (int j = 0; j < arrayOfColorSpanCompat.length; j++) {
                int k = arrayOfColorSpanCompat[j].getBackgroundColor();
                if (i == -1) {
                    i = k;
                } else if (i != k) {
                    boolean bool = false;
                    if (i != -1)
                        bool = true;
                    ZMRichTextUtil.updateCheckStatus(createStyle(), bool);
                    return;
                }
            }
            ZMRichTextUtil.updateCheckStatus(createStyle(), i != -1);
        }
    }
}
