/*
 * Adapts menu entries for the PMI context menu and keeps the scheduled meeting the menu acts on.
 * Entry labels are produced by ChatAppHelper using the MessengerModule instance.
 */
package com.belrozo.videobox.view.mm.pmi;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;

public class PMIContextMenuListAdapter<T extends MenuItem2> extends ContextMenuAdapter<T> {
    private static final String TAG = "PMIContextMenuListAdapter";
    private ScheduledMeetingItem item;

    public PMIContextMenuListAdapter(Context context, ScheduledMeetingItem item) {
        super(context);
        // A null meeting is replaced by a new, empty ScheduledMeetingItem, so getItem never
        // returns null.
        this.item = item == null ? new ScheduledMeetingItem() : item;
    }

    @Override
    protected String getItemText(@Nullable Object item) {
        // This parameter hides the meeting field; it is the menu entry whose text is needed, not
        // the meeting.
        return ChatAppHelper.getItemText(MessengerModule.getInstance(), item);
    }

    public ScheduledMeetingItem getItem() {
        return item;
    }

}
