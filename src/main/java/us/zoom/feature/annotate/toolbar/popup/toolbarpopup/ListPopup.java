/*
 * Base popup that shows ToolbarItem entries in a RecyclerView grid with a given number of columns.
 * The adapter tracks the current value; a tapped item becomes current and is then reported to the
 * SelectListener with its value, icon and description resources. Subclasses supply the items
 * through setItems and may override getLayoutId and isFixedWidth.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.annotate.toolbar.popup.BaseToolbarPopup;
import us.zoom.feature.annotate.toolbar.popup.adpter.PopupItemAdapter;
import us.zoom.feature.annotate.toolbar.popup.model.ToolbarItem;
import us.zoom.uicommon.model.GridItemDecoration;
import us.zoom.videomeetings.R;

public class ListPopup extends BaseToolbarPopup {

    protected RecyclerView recyclerView;
    protected final PopupItemAdapter adapter;
    private SelectListener selectListener;

    public ListPopup(Context context, int spanCount) {
        super(context);
        View contentView = getContentView();
        // isFixedWidth is called here, while a subclass's own fields are still unset, so overrides
        // must not depend on them. The adapter is created even when the content view is missing,
        // so setItems and setCurrentValue still work.
        adapter = new PopupItemAdapter(new ArrayList<>(), isFixedWidth());
        if (contentView != null) {
            recyclerView = contentView.findViewById(R.id.rvList);
            setupRecycler(context, spanCount);
        }
    }

    private void setupRecycler(Context context, int spanCount) {
        if (adapter != null) {
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // The item is read from the adapter by position. Its highlight moves before the
                // listener runs, and moves even when no listener is set.
                ToolbarItem item = (ToolbarItem) this.adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                this.adapter.setCurrentValue(item.getValue());
                if (selectListener != null) {
                    selectListener.onPopupFuncSelect(item.getValue(), item.getIconResId(),
                            item.getDescResId());
                }
            });
        }
        if (recyclerView != null) {
            // The grid layout installed here is the one setSpanCount2 later changes.
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new GridItemDecoration.Builder(context)
                    .horizontalSpacing(R.dimen.zm_anno_recycler_view_item_margin)
                    .verticalSpacing(R.dimen.zm_anno_recycler_view_item_margin)
                    .includeEdge(false)
                    .build());
        }
    }

    public void setSpanCount2(int spanCount) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // The span count changes only when the manager is a GridLayoutManager; otherwise the
            // call is ignored.
            if (lm instanceof GridLayoutManager) {
                ((GridLayoutManager) lm).setSpanCount(spanCount);
            }
        }
    }

    public int getCurrentValue() {
        // -1 is returned when there is no adapter.
        return adapter != null ? adapter.getCurrentValue() : -1;
    }

    public void setListener(SelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_anno_menu_popup_common;
    }

    public void setItems(List<ToolbarItem> data) {
        if (adapter != null) {
            // Replaces the whole list rather than appending to it.
            adapter.replaceData(data);
        }
    }

    public void setCurrentValue(int value) {
        if (adapter != null) {
            adapter.setCurrentValue(value);
        }
    }

    /**
     * Read once by the constructor to configure the adapter, so its result at that moment is the
     * one that counts.
     */
    protected boolean isFixedWidth() {
        return false;
    }

    public interface SelectListener {
        void onPopupFuncSelect(int value, int iconResId, int descResId);
    }
}
