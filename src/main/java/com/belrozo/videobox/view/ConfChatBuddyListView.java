package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.ConfChatAttendeeItem;

/**
 * The recipients a meeting chat message can be sent to (viewstub_chat_buddy_choose_list_view):
 * the meeting's users other than myself, one row each with the user's name. Subclasses add
 * further rows (the waiting room, users in silent mode) through addWaitingRoomItem and
 * reloadAllItems.
 */
public class ConfChatBuddyListView extends ListView {

    protected ConfChatBuddyListAdapter adapter;

    public ConfChatBuddyListView(Context context) {
        super(context);
        initAdapter(context);
    }

    public ConfChatBuddyListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAdapter(context);
    }

    public ConfChatBuddyListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAdapter(context);
    }

    private void initAdapter(Context context) {
        adapter = new ConfChatBuddyListAdapter(context);
        setAdapter(adapter);
    }

    public void reloadAllItems() {
        if (adapter != null) {
            adapter.clear();
            addAllAttendees();
            addWaitingRoomItem();
            adapter.notifyDataSetChanged();
        }
    }

    /** Adds a row for each meeting user, leaving out myself, multi-stream users and users in silent mode. */
    protected void addAllAttendees() {
        CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
        if (userList == null || adapter == null) {
            return;
        }
        CmmUser myself = userList.getMyself();
        int userCount = userList.getUserCount();
        for (int i = 0; i < userCount; i++) {
            CmmUser user = userList.getUserAt(i);
            if (user == null || user.isMultiStreamUser() || user.inSilentMode()) {
                continue;
            }
            if (myself != null && myself.getNodeId() == user.getNodeId()) {
                continue;
            }
            adapter.addItem(new ConfChatAttendeeItem(user));
        }
    }

    /** The waiting-room row; this list has none (the meeting sub-chat list adds it). */
    protected void addWaitingRoomItem() {
    }

    /** The rows of the recipient list: each shows the recipient's name. */
    public static class ConfChatBuddyListAdapter extends BaseAdapter {

        @NonNull
        private final Context context;
        @NonNull
        private final List<ConfChatAttendeeItem> items = new ArrayList<>();

        public ConfChatBuddyListAdapter(@NonNull Context context) {
            this.context = context;
        }

        public void addItem(@NonNull ConfChatAttendeeItem item) {
            items.add(item);
        }

        public void clear() {
            items.clear();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ConfChatAttendeeItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, @Nullable View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            TextView textView = view.findViewById(android.R.id.text1);
            String name = items.get(position).name;
            textView.setText(name == null ? "" : name);
            return view;
        }
    }
}
