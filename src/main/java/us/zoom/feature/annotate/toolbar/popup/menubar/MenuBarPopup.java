/*
 * Popup that shows a grid of numeric options, each cell labelled with its show number, and reports
 * the chosen entry to a PopupFuncListener. The caller fills it with setItems and marks the current
 * choice with setSelectedValue. A tap moves the highlight first and then passes the entry's value
 * and show to the listener. Selection is matched on show rather than value, so setSelectedValue
 * expects a show number.
 */
package us.zoom.feature.annotate.toolbar.popup.menubar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.annotatedef.AnnotationDefs;
import us.zoom.feature.annotate.toolbar.popup.BaseToolbarPopup;
import us.zoom.uicommon.model.GridItemDecoration;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMViewHolder;
import us.zoom.videomeetings.R;

public class MenuBarPopup extends BaseToolbarPopup {

    private PopupFuncListener listener;
    private final TextSizeAdapter adapter;

    /**
     * value is what the listener receives as the chosen setting; show is both the cell label and
     * the key for selection.
     */
    public static final record MenuItem(int value, int show) {

    }

    public interface PopupFuncListener {

        void onPopupFuncSelect(int value, int show);

    }

    private static class TextSizeAdapter extends ZMBaseRecyclerViewAdapter<MenuItem, ZMViewHolder> {

        /**
         * Holds a show number, not a value, and is compared in convert.
         */
        private int currentValue;

        public TextSizeAdapter() {
            super(R.layout.zm_anno_menu_popup_textsize_item, new ArrayList<>());
        }

        public void setCurrentValue(int value) {
            this.currentValue = value;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ZMViewHolder vh, MenuItem model) {
            if (model == null) {
                return;
            }
            // Every bind resets the selected state, so recycled cells do not keep an old
            // highlight.
            vh.itemView.setSelected(model.show() == currentValue);
            TextView tvItem = vh.itemView.findViewById(R.id.tvItem);
            if (tvItem != null) {
                // show is an int, so it is converted to text; an int passed to setText directly
                // would be taken as a string resource id.
                tvItem.setText(String.valueOf(model.show()));
            }
        }
    }

    public MenuBarPopup(@NonNull Context context) {
        super(context);
        View contentView = getContentView();
        RecyclerView recyclerView = contentView.findViewById(R.id.rvList);
        // There is one column per entry in FONT_SIZES, so a list of that length fits on one row
        // and a longer list wraps.
        int spanCount = AnnotationDefs.FONT_SIZES.length;
        adapter = new TextSizeAdapter();
        adapter.setOnItemClickListener(new ZMBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ZMBaseRecyclerViewAdapter<?, ?> adapter,
                                    @NonNull View view, int position) {
                MenuItem item = MenuBarPopup.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The highlight moves before the listener runs, so the popup already shows the new
                // choice whatever the listener does next.
                MenuBarPopup.this.adapter.setCurrentValue(item.show());
                PopupFuncListener listener = MenuBarPopup.this.listener;
                if (listener != null) {
                    listener.onPopupFuncSelect(item.value(), item.show());
                }
            }
        });
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
            recyclerView.addItemDecoration(new GridItemDecoration.Builder(context).horizontalSpacing(R.dimen.zm_anno_recycler_view_item_margin)
                    .verticalSpacing(R.dimen.zm_anno_recycler_view_item_margin).includeEdge(false).edgeSpacing(0).build());
        }
    }

    public void setItems(List<MenuItem> items) {
        if (adapter != null) {
            // Replaces the whole list but keeps the current selection, which then applies to the
            // new items by show number.
            adapter.replaceData(items);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_anno_menu_popup_common;
    }


    public void setListener(PopupFuncListener listener) {
        this.listener = listener;
    }

    public void setSelectedValue(int value) {
        if (adapter != null) {
            adapter.setCurrentValue(value);
        }
    }
}
