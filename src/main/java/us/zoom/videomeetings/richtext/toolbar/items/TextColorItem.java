/*
 * Text-colour button that opens a ColorPopup below the edit text when clicked, then applies the
 * chosen colour. When the popup asks for text colour, the colour goes to the TextColorStyle from
 * createStyle; otherwise it goes to a secondary ColorStyle. Both styles are built lazily and
 * capture the edit text and menu view present when first requested. The item is its own
 * PopupActionListener, so the popup calls applyColor on it.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.popup.ColorPopup;
import us.zoom.videomeetings.richtext.popup.PopupActionListener;
import us.zoom.videomeetings.richtext.spans.TextColorSpan;
import us.zoom.videomeetings.richtext.styles.ColorStyle;
import us.zoom.videomeetings.richtext.styles.RichTextStyle2;
import us.zoom.videomeetings.richtext.styles.TextColorStyle;

public class TextColorItem extends BaseToolbarItem implements PopupActionListener {
    /**
     * Secondary style for the non-text colour path, kept apart from the primary style and built by
     * getSecondaryStyle.
     */
    protected RichTextStyle2<?> colorStyle;
    
    private ColorPopup popup;
    
    public TextColorItem(Context paramContext) {
        this.context = paramContext;
    }
    
    /**
     * The popup is built once and reused. It is anchored to the edit text at a vertical offset of
     * -5 dp, converted to pixels.
     */
    private void showPopup() {
        if (this.popup == null)
            this.popup = new ColorPopup(this.context, this);
        int i = ZMRichTextUtil.dpToPx(this.context, -5);
        this.popup.showAsDropDown(getEditText(), 0, i);
    }
    
    public RichTextStyle2<?> createStyle() {
        if (this.style == null) {
            EditText editText = getEditText();
            this.style = new TextColorStyle(this.context, editText, this.menuView);
        }
        return this.style;
    }
    
    public RichTextStyle2<?> getSecondaryStyle() {
        if (this.colorStyle == null) {
            EditText editText = getEditText();
            this.colorStyle = new ColorStyle(this.context, editText, this.menuView);
        }
        return this.colorStyle;
    }
    
    public int getIconResId() {
        return R.drawable.zm_tool_item_color;
    }
    
    public CharSequence getTitle() {
        return null;
    }
    
    /**
     * Attaches the popup click handler to the view from the base class. Each call sets it again on
     * the same cached view, replacing the previous listener.
     */
    public View createView(Context paramContext) {
        View view = super.createView(paramContext);
        if (view != null)
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View param1View) {
                    TextColorItem.this.showPopup();
                }
            });
        return view;
    }
    
    public void onSelectionChanged(int selStart, int selEnd) {
        int i = -1;
        EditText editText = getEditText();
        // Returns at once until createStyle has built the style, or when no toolbar supplies an
        // edit text.
        if (editText == null || this.style == null)
            return;
        Spanned editable = editText.getEditableText();
        if (selStart > 0 && selStart == selEnd) {
            TextColorSpan[] arrayOfTextColorSpan = editable.getSpans(selStart - 1, selStart, TextColorSpan.class);
            if (arrayOfTextColorSpan.length > 0)
                i = arrayOfTextColorSpan[-1 + arrayOfTextColorSpan.length].getForegroundColor();
            return;
        }
        TextColorSpan[] arrayOfTextColorSpan = editable.getSpans(selStart, selEnd, TextColorSpan.class);
        for (int j = 0; j < arrayOfTextColorSpan.length; j++) {
            int k = arrayOfTextColorSpan[j].getForegroundColor();
            if (i == -1) {
                i = k;
            } else if (i != k) {
                return;
            }
        }
    }
    
    /**
     * When applyText is true, the colour goes to the primary style, which createStyle builds as a
     * TextColorStyle. Otherwise it goes to the secondary ColorStyle.
     */
    @Override
    public void applyColor(int color, boolean applyText) {
        if (applyText) {
            TextColorStyle textStyle = (TextColorStyle)createStyle();
            textStyle.applyColor(color, true);
        } else {
            ColorStyle colorStyle = (ColorStyle)getSecondaryStyle();
            if (colorStyle != null)
                colorStyle.applyColor(color, false);
        }
    }
}
