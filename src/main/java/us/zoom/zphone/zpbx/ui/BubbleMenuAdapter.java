/*
 * Context-menu adapter for one session that can show a bubble icon beside certain menu entries.
 * Rows of view type 3 get only the base binding. Every other row goes through the overridden bind,
 * which adds the bubble decision on top of the base binding.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zphone.zpbx.CallHistoryManager;

public class BubbleMenuAdapter<T extends MenuItem2> extends ContextMenuAdapter<T> {
    /**
     * Session passed to the bubble check on every bind; set once in the constructor.
     */
    String sessionId;

    public BubbleMenuAdapter(Context context, String sessionId) {
        super(context);
        this.sessionId = sessionId;
    }

    @Override
    protected String getItemKey(Object obj) {
        return ChatAppHelper.getItemKey(MessengerModule.getInstance(), obj);
    }

    @Override
    protected void bind(RecyclerAdapterBase.BaseViewHolder holder, T item) {
        super.bind(holder, item);
        ImageView ivBubbleView = (ImageView)holder.itemView.findViewById(R.id.ivBubble);
        if (ivBubbleView != null) {
            // The icon shows only for a non-null item with action 28 or 24 while the call history
            // manager reports a bubble for this session. Any other case sets it to GONE, so a
            // recycled row never keeps a stale icon.
            if (item != null && (item.getAction() == 28 ||
                    item.getAction() == 24) &&
                    CallHistoryManager.getInstance().shouldShowBubble(sessionId)) {
                ivBubbleView.setVisibility(View.VISIBLE);
            } else {
                ivBubbleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        T item = (T) getItem(position);
        // View type 3 bypasses the override and calls the base bind directly, so those rows never
        // touch the bubble icon.
        if (holder.getItemViewType() == 3) {
            super.bind(holder, item);
        } else {
            bind(holder, item);
        }
    }
}
