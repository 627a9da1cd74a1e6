/*
 * Keeps the underline toolbar button in step with the text. Its UnderlineStyle is made on first
 * use and reused after that. On each selection change, the item decides whether underline applies
 * and passes that result to ZMRichTextUtil.updateStatus.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.UnderlineTextSpan;
import us.zoom.videomeetings.richtext.styles.RichTextStyle2;
import us.zoom.videomeetings.richtext.styles.UnderlineStyle;

/**
 * Shows whether underline applies at the cursor or across the selection; the work itself is done
 * by UnderlineStyle.
 */
public class UnderlineItem extends BaseToolbarItem {
    public UnderlineItem(Context paramContext) {
        this.context = paramContext;
    }

    public RichTextStyle2<?> createStyle() {
        // The style is built only once, so the edit text and menu view it holds are those present
        // at the first call.
        if (this.style == null) {
            EditText editText = getEditText();
            this.style = new UnderlineStyle(this.context, editText, this.menuView);
        }
        return this.style;
    }

    public int getIconResId() {
        return R.drawable.zm_tool_item_underline;
    }

    public CharSequence getTitle() {
        if (this.context == null)
            return null;
        return this.context.getString(R.string.zm_richtext_menu_underline);
    }

    /**
     * Turns off the MarkerSpan check, so the second status flag is always false for underline.
     */
    protected boolean hasSpan(Editable editable, int start, int end) {
        return false;
    }

    public void onSelectionChanged(int selStart, int selEnd) {
        EditText editText = getEditText();
        if (editText == null)
            return;
        Editable editable = editText.getEditableText();
        boolean underlined = false;
        boolean marked;
        // When the caret is past position 0, only the character before it is checked. For example,
        // a caret at 5 looks at 4..5. A caret at 0 falls to the range branch.
        if (selStart > 0 && selStart == selEnd) {
            underlined = editable.getSpans(selStart - 1, selStart, UnderlineTextSpan.class).length > 0;
            marked = hasSpan(editable, selStart - 1, selStart);
        } else {
            for (UnderlineTextSpan span : editable.getSpans(selStart, selEnd, UnderlineTextSpan.class)) {
                // A range counts as underlined only if one span covers all of it. For example,
                // spans 0..3 and 3..8 over a selection of 1..6 give false.
                if (editable.getSpanStart(span) <= selStart && editable.getSpanEnd(span) >= selEnd) {
                    underlined = true;
                    break;
                }
            }
            marked = hasSpan(editable, selStart, selEnd);
        }
        ZMRichTextUtil.updateStatus(createStyle(), underlined, marked);
    }
}
