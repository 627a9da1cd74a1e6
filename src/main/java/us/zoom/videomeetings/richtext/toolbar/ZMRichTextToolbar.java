/*
 * Builds a horizontally scrolling toolbar. A single horizontal LinearLayout inside the scroll view
 * holds the item views. The ToolbarItem objects are kept in a list and point back to the toolbar,
 * through which they reach the shared EditText.
 */
package us.zoom.videomeetings.richtext.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.richtext.toolbar.items.ToolbarItem;

/** Horizontally scrolling row of rich-text toolbar items acting on one EditText. */
public class ZMRichTextToolbar extends HorizontalScrollView implements EditorToolbar {

    private final LinearLayout container;
    private final List<ToolbarItem> toolItems = new ArrayList<>();
    @Nullable private EditText editText;

    public ZMRichTextToolbar(@NonNull Context context) {
        this(context, null);
    }

    public ZMRichTextToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMRichTextToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The row is WRAP_CONTENT wide, so it can grow past the visible width and scroll; it
        // matches the toolbar's height.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addItem(@NonNull ToolbarItem item) {
        // The item is attached to this toolbar before its view is built, so createView already
        // runs with the toolbar set.
        item.setToolbar(this);
        toolItems.add(item);
        View view = item.createView(getContext());
        // An item whose createView returns null is still kept in toolItems but shows nothing in
        // the row.
        if (view != null) {
            container.addView(view);
        }
    }

    /**
     * Views added this way appear in the row but are not recorded in toolItems.
     */
    public void addItem(@NonNull View view, @NonNull ViewGroup.LayoutParams params) {
        container.addView(view, params);
    }

    @NonNull
    public List<ToolbarItem> getToolItems() {
        return toolItems;
    }

    public void setEditText(@Nullable EditText editText) {
        this.editText = editText;
    }

    /**
     * Returns null until setEditText has been given an EditText.
     */
    @Override
    @Nullable
    public EditText getEditText() {
        return editText;
    }
}
