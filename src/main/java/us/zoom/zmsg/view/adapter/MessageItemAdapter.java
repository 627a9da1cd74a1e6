/*
 * Shows a flat list of MCCMessageItem rows, each drawn by a MessageItemView that gets the
 * navigation's emoji manager and the messenger instance at bind time; new pages are appended with
 * addAll.
 */
package us.zoom.zmsg.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.zmsg.model.MCCMessageItem;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MessageItemView;

public class MessageItemAdapter extends RecyclerAdapterBase<MCCMessageItem> {

    private final MessengerInstance messageApp;
    private final NavigationComponent navigation;

    public MessageItemAdapter(Context context, MessengerInstance messageApp, NavigationComponent navigation) {
        super(context);
        this.messageApp = messageApp;
        this.navigation = navigation;
    }

    /** Appends a further page of messages after the present ones. */
    public void addAll(List<MCCMessageItem> items) {
        if (items == null || items.isEmpty()) return;
        // The old size is taken before adding, so the range covers only the new rows; e.g. 10
        // present plus 5 new notifies 10 to 14.
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        MCCMessageItem item = getItem(position);
        if(item == null) return;

        // The cast holds because onCreateViewHolder creates only MessageItemView holders.
        MessageItemView view = (MessageItemView) holder.itemView;
        view.bindMessage(navigation.getEmojiManager(), this.messageApp, item);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MessageItemView view = new MessageItemView(parent.getContext(), this.navigation);
        view.setLayoutParams(layoutParams);
        return new BaseViewHolder(view);
    }
}
