/*
 * Eraser button backed by EraserStyle, whose change events are relayed to the item listener. It
 * keeps no checked state of its own, because it ignores selection changes.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.widget.EditText;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.styles.EraserStyle;
import us.zoom.videomeetings.richtext.styles.RichTextStyle2;

public class EraserItem extends BaseToolbarItem {
    public EraserItem(Context paramContext) {
        this.context = paramContext;
    }

    public RichTextStyle2<?> createStyle() {
        if (this.style == null) {
            EditText editText = getEditText();
            this.style = new EraserStyle(this.context, editText, this.menuView);
            // The listener is read when the event fires; with no listener set, the change is not
            // reported.
            this.style.setListener(new RichTextStyle2.StyleListener() {
                public void onStyleChanged(RichTextStyle2<?> style) {
                    if (EraserItem.this.getListener() != null)
                        EraserItem.this.getListener().onItemChanged(EraserItem.this);
                }
            });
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

    /**
     * Empty, so moving the cursor never updates this button.
     */
    public void onSelectionChanged(int start, int end) {}
}
