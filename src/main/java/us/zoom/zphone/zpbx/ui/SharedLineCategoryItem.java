/*
 * Models a titled section header in the shared-line list, and builds and binds its view.
 * createViewHolder inflates the header layout, and getViewType returns the category-title type so
 * the list can pair the item with that holder. bindViewHolder passes the item to the holder, which
 * shows the title or hides the view when there is none.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.videomeetings.R;

public class SharedLineCategoryItem extends ItemGroup<AbstractSharedLineItem>{
    private String title;
    private int titleIndex;

    public SharedLineCategoryItem(String title, int titleIndex) {
        this.title = title;
        this.titleIndex = titleIndex;
    }

    @NonNull
    public static BaseViewHolder createViewHolder(@NonNull ViewGroup parent,
                                                  AbstractSharedLineItem.SharedLineItemListener listener) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.zm_shared_line_category_title, parent, false);
        return new CategoryTitleViewHolder(view, listener);
    }

    @Override
    public int getViewType() {
        // The view type is the enum ordinal, so reordering SharedLineItemType changes this value.
        return AbstractSharedLineItem.SharedLineItemType.ITEM_CATETORY_TITLE.ordinal();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleIndex() {
        return titleIndex;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The cast assumes the holder came from createViewHolder; payloads are not looked at.
     */
    @Override
    public void bindViewHolder(@NonNull BaseViewHolder viewHolder, List<Object> payloads) {
        ((CategoryTitleViewHolder)viewHolder).bindItem(this);
    }

    @Override
    public String getItemKey() {
        // The key is only the view type, so every category item has the same key whatever its
        // title or index.
        return String.valueOf(getViewType());
    }

    public static class CategoryTitleViewHolder extends BaseViewHolder {
        private TextView titleView;

        public CategoryTitleViewHolder(View itemView,
                                       AbstractSharedLineItem.SharedLineItemListener listener) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);

        }

        public void bindItem(SharedLineCategoryItem item) {
            String title = item.getTitle();
            if (title != null) {
                titleView.setText(title);
                // The spoken description puts the shown title into a localized string resource.
                titleView.setContentDescription(titleView.getContext().getResources().getString(R.string.zm_sip_accessbility_shared_line_monitor_210373, titleView.getText()));
                titleView.setVisibility(View.VISIBLE);
            } else {
                // Only a null title hides the view; an empty title is still shown.
                titleView.setVisibility(View.GONE);
            }
        }
    }
}
