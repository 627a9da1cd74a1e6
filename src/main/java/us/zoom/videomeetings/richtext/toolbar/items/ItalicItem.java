/*
 * Keeps the italic toolbar button in step with the text at the cursor or selection, and builds its
 * ItalicStyle on first use. StyleValueSpans with values 2 or 3 decide the checked flag, which goes
 * to ZMRichTextUtil.updateStatus with a marker flag that is always false.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Editable;
import android.text.style.CharacterStyle;
import android.widget.EditText;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.StyleValueSpan;
import us.zoom.videomeetings.richtext.styles.ItalicStyle;
import us.zoom.videomeetings.richtext.styles.RichTextStyle2;

public class ItalicItem extends BaseToolbarItem {
    public ItalicItem(Context paramContext) {
        this.context = paramContext;
    }

    /**
     * Created once, with whatever edit text and menu view exist at the first call; either may be
     * null if the toolbar or view is not set yet.
     */
    public RichTextStyle2<?> createStyle() {
        if (this.style == null) {
            EditText editText = getEditText();
            this.style = new ItalicStyle(this.context, editText, this.menuView);
        }
        return this.style;
    }

    public int getIconResId() {
        return R.drawable.zm_tool_item_italic;
    }

    public CharSequence getTitle() {
        if (this.context == null)
            return null;
        return this.context.getString(R.string.zm_richtext_menu_italic_268214);
    }

    /**
     * Replaces the base MarkerSpan check with a constant false, so the second status flag never
     * turns on for this item.
     */
    protected boolean hasSpan(Editable editable, int start, int end) {
        return false;
    }

    public void onSelectionChanged(int selStart, int selEnd) {
        EditText editText = getEditText();
        if (editText == null)
            return;
        Editable editable = editText.getEditableText();
        boolean bool1 = false;
        boolean bool2 = false;
        // A collapsed cursor past 0 examines only the preceding character. For example, a cursor
        // at 7 reads spans over 6..7. A cursor at 0 falls through to the selection branch with
        // range 0..0.
        if (selStart > 0 && selStart == selEnd) {
            CharacterStyle[] arrayOfCharacterStyle = editable.getSpans(selStart - 1, selStart, CharacterStyle.class);
            for (int i = 0; i < arrayOfCharacterStyle.length; i++) {
                if(arrayOfCharacterStyle[i] instanceof StyleValueSpan) {
                    StyleValueSpan styleValueSpan = (StyleValueSpan)arrayOfCharacterStyle[i];
                    // At a cursor style values 2 and 3 count, and any such span touching the
                    // previous character is enough.
                    if (styleValueSpan.getStyle() == 2 || styleValueSpan.getStyle() == 3)
                        bool1 = true;
                }
            }
            bool2 = hasSpan(editable, selStart - 1, selStart);
        } else {
            CharacterStyle[] arrayOfCharacterStyle = editable.getSpans(selStart, selEnd, CharacterStyle.class);
            for (int i = 0; i < arrayOfCharacterStyle.length; i++) {
                if(arrayOfCharacterStyle[i] instanceof StyleValueSpan) {
                    StyleValueSpan styleValueSpan = (StyleValueSpan)arrayOfCharacterStyle[i];
                    // A span counts only when it spans the whole selection. For selection 3..9, a
                    // value-2 span over 3..9 counts, but one over 4..9 does not.
                    if (styleValueSpan.getStyle() == 2 && editable.getSpanStart(arrayOfCharacterStyle[i]) <= selStart && editable.getSpanEnd(arrayOfCharacterStyle[i]) >= selEnd) {
                        bool1 = true;
                    } else if (styleValueSpan.getStyle() == 3 && editable.getSpanStart(arrayOfCharacterStyle[i]) <= selStart && editable.getSpanEnd(arrayOfCharacterStyle[i]) >= selEnd) {
                        bool1 = true;
                    }
                }
            }
            bool2 = hasSpan(editable, selStart, selEnd);
        }
        ZMRichTextUtil.updateStatus(createStyle(), bool1, bool2);
    }
}
