/*
 * Section of a shape popup that can collapse: a title row with an expand icon above a four-column
 * grid of ToolbarItem icons. Tapping a visible item selects it and forwards its value, icon id and
 * description id to a ListPopup.SelectListener, while hidden items ignore taps. The expand icon's
 * rotation doubles as the expanded state: 0 means expanded and 270 means collapsed.
 * updateExpandState both reads and writes that rotation. setCollapsed is a separate mode that
 * removes the title row but keeps the grid shown.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.annotate.toolbar.popup.adpter.PopupItemAdapter;
import us.zoom.feature.annotate.toolbar.popup.model.ToolbarItem;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.uicommon.model.GridItemDecoration;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.videomeetings.R;

public class ShapePopupChildView extends ConstraintLayout {

    private static final int SPAN_COUNT = 4;

    private ListPopup.SelectListener listener;

    /**
     * When false, taps on the title row leave the grid as it is.
     */
    private boolean allowChangeExpand = true;

    private final PopupItemAdapter adapter;
    private final RecyclerView recyclerView;
    private final LinearLayout titleLayout;
    private final View expandIcon;
    private final TextView titleView;

    /**
     * True when the adapter holds no items.
     */
    public boolean isEmpty() {
        return CollectionUtils.isEmpty(adapter.getData());
    }

    public int getCurrentValue() {
        return adapter.getCurrentValue();
    }

    public void setAllowChangeExpand(boolean allowChangeExpand) {
        this.allowChangeExpand = allowChangeExpand;
    }

    public void setList(List<ToolbarItem> items) {
        adapter.replaceData(items);
    }

    public void setListener(ListPopup.SelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedValue(int value) {
        adapter.setCurrentValue(value);
    }

    public ShapePopupChildView(Context context) {
        this(context, null);
    }

    public ShapePopupChildView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.zm_anno_toolbar_popup_shape_child, this);
        String title = null;
        boolean hideIcon = false;
        if (attrs != null) {
            // Title and icon visibility come from XML attributes; without attrs the title is null
            // and the icon stays visible.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapePopupChildView, 0, 0);
            title = ta.getString(R.styleable.ShapePopupChildView_scvTitle);
            hideIcon = ta.getBoolean(R.styleable.ShapePopupChildView_scvHideIcon, false);
            // A TypedArray must be recycled once its values are read.
            ta.recycle();
        }

        adapter = new PopupItemAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new ZMBaseRecyclerViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull ZMBaseRecyclerViewAdapter adapter, @NonNull View view, int position) {
                // The item is looked up through this view's adapter field; the callback's adapter
                // parameter shadows it by name.
                ToolbarItem item = ShapePopupChildView.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }

                if (item.isHidden()) {
                    return;
                }

                // Updates the highlight before notifying, so the grid already shows the choice
                // when the listener runs.
                setSelectedValue(item.getValue());
                ListPopup.SelectListener listener = ShapePopupChildView.this.listener;
                if (listener != null) {
                    listener.onPopupFuncSelect(item.getValue(), item.getIconResId(), item.getDescResId());
                }
            }

        });

        recyclerView = findViewById(R.id.rvShapes);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
            recyclerView.addItemDecoration(new GridItemDecoration.Builder(context).horizontalSpacing(R.dimen.zm_anno_recycler_view_item_margin)
                    .verticalSpacing(R.dimen.zm_anno_recycler_view_item_margin).includeEdge(false).edgeSpacing(0).build());
        }


        titleLayout = findViewById(R.id.llTitle);
        if (titleLayout != null) {
            titleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allowChangeExpand) {
                        // Passing null makes updateExpandState toggle, with the current rotation
                        // deciding the new state.
                        updateExpandState(expandIcon, recyclerView, null);
                    }
                }
            });
        }
        expandIcon = findViewById(R.id.ivChildExpand);
        if (expandIcon != null) {
            expandIcon.setVisibility(hideIcon ? View.GONE : View.VISIBLE);
        }
        titleView = findViewById(R.id.tvName);
        if (titleView != null) {
            titleView.setText(title);
        }

    }

    private void updateExpandState(View expandIcon, RecyclerView list, @Nullable Boolean propExpand) {
        if (expandIcon == null || list == null) {
            return;
        }
        boolean expand;
        if (propExpand == null) {
            // Example: rotation 270 (collapsed) gives expand = true, so the icon turns to 0 and
            // the grid becomes visible; any other rotation collapses the section.
            expand = expandIcon.getRotation() == 270f;
        } else {
            expand = propExpand;
        }
        expandIcon.setRotation(expand ? 0 : 270f);
        // The content description follows the state, so screen readers announce expanded or
        // collapsed.
        expandIcon.setContentDescription(expandIcon.getResources().getString(expand ? R.string.zm_wb_shape_ax_expanded_401903 : R.string.zm_wb_shape_ax_collapsed_401903));
        list.setVisibility(expand ? View.VISIBLE : View.GONE);
    }

    /**
     * Trace for true: the title row goes, updateExpandState sets the icon to 270 and hides the
     * grid, and the grid is then shown again, so only the grid remains. For false: the title is
     * visible, the icon is at 0 and the grid is visible.
     */
    public void setCollapsed(boolean collapsed) {
        if (titleLayout != null) {
            titleLayout.setVisibility(collapsed ? GONE : View.VISIBLE);
        }
        updateExpandState(expandIcon, recyclerView, !collapsed);
        // Restores the grid that updateExpandState just hid, because in collapsed mode the grid is
        // shown without its title row.
        if (recyclerView != null && collapsed) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
