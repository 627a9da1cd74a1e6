/*
 * Numbered-list button. It creates a NumberListStyle on demand and relays that style's change
 * events to the item listener. It checks the button when any NumberSpan touches the cursor or
 * selection.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Spanned;
import android.widget.EditText;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.NumberSpan;
import us.zoom.videomeetings.richtext.styles.NumberListStyle;
import us.zoom.videomeetings.richtext.styles.RichTextStyle2;

public class NumberListItem extends BaseToolbarItem {
    public NumberListItem(Context paramContext) {
        this.context = paramContext;
    }

    public RichTextStyle2<?> createStyle() {
        if (this.style == null) {
            EditText editText = getEditText();
            this.style = new NumberListStyle(this.context, editText, this.menuView);
            // The listener is fetched on each event, so one attached later still receives
            // onItemChanged for this item. With no listener the event is dropped.
            this.style.setListener(new RichTextStyle2.StyleListener() {
                public void onStyleChanged(RichTextStyle2<?> style) {
                    ItemListener itemListener = NumberListItem.this.getListener();
                    if (itemListener != null)
                        itemListener.onItemChanged(NumberListItem.this);
                }
            });
        }
        return this.style;
    }

    public int getIconResId() {
        return R.drawable.zm_tool_item_listnumber;
    }

    public CharSequence getTitle() {
        if (this.context == null)
            return null;
        return this.context.getString(R.string.zm_richtext_menu_number_268214);
    }

    public void onSelectionChanged(int start, int end) {
        EditText editText = getEditText();
        if (editText == null)
            return;
        Spanned editable = editText.getEditableText();
        clearSpans(NumberSpan.class);
        NumberSpan[] arrayOfNumberSpan;
        // A cursor at p > 0 reads the range p-1..p; a selection, or a cursor at 0, reads
        // start..end. Any overlapping NumberSpan, even a partial one, checks the button.
        if (start > 0 && start == end) {
            arrayOfNumberSpan = editable.getSpans(start - 1, start, NumberSpan.class);
        } else {
            arrayOfNumberSpan = editable.getSpans(start, end, NumberSpan.class);
        }
        ZMRichTextUtil.updateCheckStatus(createStyle(), arrayOfNumberSpan != null && arrayOfNumberSpan.length > 0);
    }
    
    /**
     * Does nothing before the style exists. Otherwise it unchecks the style and sends the
     * unchecked status through ZMRichTextUtil.
     */
    public void resetState() {
        if (this.style != null) {
            this.style.setChecked(false);
            ZMRichTextUtil.updateCheckStatus(createStyle(), false);
        }
    }
}
