/*
 * Recycler adapter for the in-call panel that maps each PanelItem's action to one of three row
 * views: action 6 gets the record view, action 0 the mute view and any other action the generic
 * item view. Stable ids come from the action, so each action should appear once.
 * onCreateViewHolder builds the view class that onBindViewHolder later casts to for the same view
 * type.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;

public class SipInCallPanelAdapter<T extends SipInCallPanelView.PanelItem> extends RecyclerAdapterBase<SipInCallPanelView.PanelItem> {

    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_RECORD = 1;
    public static final int VIEW_TYPE_MUTE = 2;

    public SipInCallPanelAdapter(Context context) {
        super(context);
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        SipInCallPanelView.PanelItem item = getItem(position);
        // A null item gets the id -1.
        return item != null ? item.getAction() : -1;
    }

    @Override
    public int getItemViewType(int position) {
        SipInCallPanelView.PanelItem item = mData.get(position);
        // Null rows fall back to the generic item view type.
        return (item == null) ? VIEW_TYPE_ITEM : viewTypeForAction(item.getAction());
    }

    private int viewTypeForAction(int action) {
        if (action == 6) {
            return VIEW_TYPE_RECORD;
        } else if (action == 0) {
            return VIEW_TYPE_MUTE;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    public SipInCallPanelView.PanelItem findByAction(int action) {
        // Returns the first item with that action, or null when the data is empty.
        if (mData == null || mData.size() == 0) {
            return null;
        }
        for (SipInCallPanelView.PanelItem item : mData) {
            if (item.getAction() == action) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        SipInCallPanelView.PanelItem item = mData.get(position);
        // The casts hold because onCreateViewHolder created the holder's view for this same view
        // type.
        if (holder.getItemViewType() == VIEW_TYPE_RECORD) {
            final SipInCallPanelRecordView itemView = (SipInCallPanelRecordView) holder.itemView;
            itemView.setPanelItem(item);
        } else if (holder.getItemViewType() == VIEW_TYPE_MUTE) {
            final SipInCallPanelMuteView itemView = (SipInCallPanelMuteView) holder.itemView;
            itemView.setPanelItem(item);
        } else {
            final SipInCallPanelItemView itemView = (SipInCallPanelItemView) holder.itemView;
            itemView.setPanelItem(item);
        }
        // Enabled unless the item is disabled and not force-enabled, so force-enabled wins over
        // disabled.
        holder.itemView.setEnabled(!(!item.isForceEnabled() && item.isDisabled()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time, so a row that moved after binding still
                    // reports its current index.
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        FrameLayout frameLayout;
        switch (viewType) {
            case VIEW_TYPE_RECORD:
                frameLayout = new SipInCallPanelRecordView(mContext);
                break;
            case VIEW_TYPE_MUTE:
                frameLayout = new SipInCallPanelMuteView(mContext);
                break;
            default:
                // Unknown view types fall back to the generic item view.
                frameLayout = new SipInCallPanelItemView(mContext);
        }
        return new BaseViewHolder(frameLayout);
    }
}
