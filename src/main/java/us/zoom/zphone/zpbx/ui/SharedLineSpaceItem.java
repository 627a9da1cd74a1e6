/*
 * Provides a blank spacer row in the shared-line list: it inflates the space layout, ignores the
 * listener and binds no data.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.videomeetings.R;

public class SharedLineSpaceItem extends AbstractSharedLineItem {

    @Override
    public int getViewType() {
        return SharedLineItemType.ITEM_SPACE.ordinal();
    }

    public static BaseViewHolder createViewHolder(ViewGroup parent, SharedLineItemListener listener) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_shared_line_space_item, parent, false);
        return new SharedLineSpaceViewHolder(view);
    }

    @Override
    public String getDescription() {
        // Returns a fixed description, since the row carries no data to identify it.
        return "SharedLineSpaceItem";
    }

    /**
     * Nothing is bound, because the spacer layout is static.
     */
    @Override
    public void bindViewHolder(BaseViewHolder holder, List<Object> payloads) {

    }

    public static class SharedLineSpaceViewHolder extends BaseViewHolder {
        public SharedLineSpaceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
