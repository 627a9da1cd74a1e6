/*
 * Supplies the shared state and behaviour of the rich-text toolbar buttons. Each item holds its
 * context, a lazily built ImageView, a lazily created style and the toolbar it is attached to.
 * Subclasses supply the icon, the title and the style, and createView reads the icon and title to
 * set up a square button. getEditText reaches the editor only through the toolbar, so setToolbar
 * must run before any method that needs the text. The visible flag lives on the item so it can be
 * set before the view exists, and reset clears the selected state of both the view and the style.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.spans.MarkerSpan;
import us.zoom.videomeetings.richtext.styles.RichTextStyle2;
import us.zoom.videomeetings.richtext.toolbar.EditorToolbar;

public abstract class BaseToolbarItem implements ToolbarItem {
    protected Context context;

    private ItemListener listener;

    protected ImageView menuView;

    protected RichTextStyle2<?> style;

    private EditorToolbar toolbar;

    /**
     * Button edge length in dp. createView converts it to pixels for the current density, so the
     * button is a square 40 dp on each side.
     */
    private int iconSize = 40;

    private boolean visible = true;
    
    public EditorToolbar getToolbar() {
        return this.toolbar;
    }
    
    /**
     * Returns null until setToolbar has been called with a non-null toolbar. Subclass handlers
     * check for null and return early in that case.
     */
    public EditText getEditText() {
        if (this.toolbar != null)
            return this.toolbar.getEditText();
        return null;
    }
    
    public ItemListener getListener() {
        return this.listener;
    }
    
    // Only reads the bounds of each span of the given type; nothing is changed.
    protected <T> void clearSpans(Class<T> cls) {
        EditText editText = getEditText();
        if (editText == null)
            return;
        Editable editable = editText.getEditableText();
        int len = editable.length();
        Object[] arrayOfObject = editable.getSpans(0, len, cls);
        for (int i = 0; i < arrayOfObject.length; i++) {
            editable.getSpanStart(arrayOfObject[i]);
            editable.getSpanEnd(arrayOfObject[i]);
        }
    }

    /**
     * With a null context the current view is returned unchanged, and it may be null. The
     * ImageView is built only once: later calls return the same view whatever context they pass.
     * The icon, title, content description, tag and visibility are therefore taken from the first
     * successful call. getTitle is read twice, once for the content description string and once as
     * the view tag.
     */
    public View createView(Context paramContext) {
        if (paramContext == null)
            return this.menuView;
        if (this.menuView == null) {
            this.menuView = new ImageView(paramContext);
            int i = UiUtils.dpToPxWithContext(paramContext, (float) iconSize);
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(i, i);
            this.menuView.setLayoutParams(localLayoutParams);
            this.menuView.setImageResource(getIconResId());
            this.menuView.bringToFront();
            this.menuView.setBackgroundResource(R.drawable.zm_v2_rich_text_menu_bg);
            this.menuView.setContentDescription(paramContext.getString(R.string.zm_richtext_menu_not_pressed_268214, getTitle()));
            this.menuView.setTag(getTitle());
            this.menuView.setVisibility(this.visible ? View.VISIBLE : View.GONE);
        }
        return this.menuView;
    }

    /**
     * Default check for whether any MarkerSpan overlaps [start, end]; a null editable gives false.
     * BoldItem and ItalicItem override it, so for them the second status flag is always false.
     */
    protected boolean hasSpan(Editable editable, int start, int end) {
        if (editable == null)
            return false;
        MarkerSpan[] arrayOfMarkerSpan = editable.getSpans(start, end, MarkerSpan.class);
        return (arrayOfMarkerSpan != null && arrayOfMarkerSpan.length > 0);
    }

    public abstract int getIconResId();
    
    public RichTextStyle2<?> getSecondaryStyle() {
        return null;
    }
    
    public abstract CharSequence getTitle();

    public boolean isVisible() {
        return this.visible;
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    /**
     * Unchecks the button view and the style, each only if it has been created.
     */
    public void reset() {
        if (this.menuView != null)
            this.menuView.setSelected(false);
        if (this.style != null)
            this.style.setChecked(false);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setToolbar(EditorToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * The flag is stored even before the view exists, and createView applies it to a view built
     * later.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (this.menuView != null)
            this.menuView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Notified by the list and eraser items whenever their style reports a change, with the item
     * itself as the argument.
     */
    public static interface ItemListener {
        void onItemChanged(BaseToolbarItem param1BaseToolbarItem);
    }
}
