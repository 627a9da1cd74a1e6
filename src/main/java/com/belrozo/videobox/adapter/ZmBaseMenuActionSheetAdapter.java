package com.belrozo.videobox.adapter;

import android.content.Context;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;

/** Menu adapter of the meeting action sheets; bindMenuItem is the hook a sheet's adapter overrides. */
public class ZmBaseMenuActionSheetAdapter<T extends MenuItem2> extends ListAdapter2<T> {

    public ZmBaseMenuActionSheetAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(RecyclerAdapterBase.BaseViewHolder holder, T item) {
        if (holder != null && item != null) {
            bindMenuItem(holder, item);
        }
    }

    protected void bindMenuItem(RecyclerAdapterBase.BaseViewHolder holder, T item) {
        super.bind(holder, item);
    }
}
