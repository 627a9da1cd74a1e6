/*
 * Context-menu adapter for call-park entries that replaces its whole list at once. It inflates
 * park-specific row layouts for view types 1 and 4, and any other view type falls back to the base
 * layout. After the base binding it applies each item's enabled flag and optional postfix text.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.videomeetings.R;

public class CallParkMenuAdapter extends ContextMenuAdapter<CallParkMenuItem> {
    public CallParkMenuAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getItemKey(Object obj) {
        // Every object maps to a null key here.
        return null;
    }

    public void setItems(ArrayList<CallParkMenuItem> list) {
        // Clearing first means a null or empty list leaves the menu empty instead of keeping old
        // entries; notifyDataSetChanged then redraws every row.
        mData.clear();
        if (!CollectionUtils.isEmpty(list)) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterBase.BaseViewHolder holder, int position) {
        // The base binding runs first, so the enabled state and postfix set below take effect over
        // whatever it left on the row.
        super.onBindViewHolder(holder, position);
        CallParkMenuItem item = getItem(position);
        TextView postfixView = holder.itemView.findViewById(R.id.menu_text_postfix);
        if (null != item) {
            // Update enabled state
            holder.itemView.setEnabled(item.enabled3 );
            // A layout without the postfix view still gets its enabled state but stops here.
            if (null == postfixView) return;
            // An empty or null postfix hides the view, so a recycled row never shows the previous
            // item's text.
            if (StringUtils.isEmptyOrNull(item.postfix)) {
                postfixView.setVisibility(View.GONE);
            } else {
                postfixView.setVisibility(View.VISIBLE);
                postfixView.setText(item.postfix);
            }
        } else {
            // A null item also hides the postfix view.
            if (null != postfixView) {
                postfixView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_context_menu_pbx_park_item, parent, false);
            return new BaseViewHolder(v);
        } else if (viewType == 4) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_context_expandable_menu_pbx_park_item, parent, false);
            return new BaseViewHolder(v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
