/*
 * Keeps an in-memory list of rows, each a group id, an optional session id and a display name, and
 * shows it through an inner adapter in a vertical linear layout. loadSubgroups rebuilds the list
 * with the main row first, then the groups from SubChatMgr. Later calls append, rename or remove
 * rows and redraw one row or all. init supplies the tap listener and the messenger; before init,
 * new group rows get no session id and every unread count is 0. The selected session id is read on
 * each bind to place the selected mark.
 */
package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmMeetingSubgroupItemViewBinding;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The sub-chat group list of the meeting chat (zm_meeting_subgroup_list_view): one row per chat session, the main
 * ("everyone") session first, then the sub-chat groups, each with its display name, unread count and whether it is
 * the selected session. Taps go to the {@link SubgroupListener} given to {@link #init}.
 */
public class MeetingSubgroupRecyclerView extends RecyclerView {

    /**
     * This fixed group id is looked up like any other group id, so removeSubgroups or
     * updateSubgroupName given this id act on the main row.
     */
    private static final String MAIN_GROUP_ID = "MAIN_GROUP_EVERYONE";

    /**
     * name is the only mutable field and is changed by updateSubgroupName. A row with a null
     * sessionId is never found by session, never selected and shows no unread count.
     */
    private static class Row {
        final String groupId;
        @Nullable
        final String sessionId;
        @Nullable
        String name;

        Row(String groupId, @Nullable String sessionId, @Nullable String name) {
            this.groupId = groupId;
            this.sessionId = sessionId;
            this.name = name;
        }
    }

    /**
     * The list order is the display order. Every mutation below is followed by a notify, so the
     * adapter's positions stay in step with the list.
     */
    @NonNull
    private final List<Row> rows = new ArrayList<>();
    @Nullable
    private SubgroupListener listener;
    @Nullable
    private MessengerInstance messengerInstance;
    /**
     * Read by onBindViewHolder, so changing it needs a redraw, as selectSession does.
     */
    @Nullable
    private String selectedSessionId;

    public MeetingSubgroupRecyclerView(@NonNull Context context) {
        super(context);
        setup(context);
    }

    public MeetingSubgroupRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public MeetingSubgroupRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * Every constructor runs this, so the view works whether built in code or from XML. The
     * adapter reads rows directly, so no data is handed to it.
     */
    private void setup(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new RowAdapter());
    }

    /**
     * Rows that already exist are not redrawn here, so call init before loadSubgroups to give
     * those rows session ids.
     */
    public void init(@Nullable SubgroupListener listener, @Nullable MessengerInstance messengerInstance) {
        this.listener = listener;
        this.messengerInstance = messengerInstance;
    }

    /**
     * Fills the list with the main session (mainSessionId) and the meeting's sub-chat groups; returns the ids of
     * those groups.
     */
    @NonNull
    public List<String> loadSubgroups(@Nullable String mainSessionId) {
        // Clearing first drops rows added earlier by addSession or addSubgroups, and puts the main
        // row back at index 0.
        rows.clear();
        rows.add(new Row(MAIN_GROUP_ID, mainSessionId, getResources().getString(R.string.zm_mi_everyone_122046)));
        // Only the groups actually added are returned. Ones with an empty id or an id already in
        // rows are skipped by addGroups.
        List<String> groupIds = addGroups(SubChatMgr.getInstance().getSubChatGroupList());
        notifyChanged();
        return groupIds;
    }

    public void addSubgroups(@Nullable ConfAppProtos.SubChatGroupList list, boolean notifyOnly) {
        // New groups go after the existing rows. The whole list is redrawn even when nothing was
        // added.
        addGroups(list);
        notifyChanged();
    }

    public void updateSubgroupName(@Nullable String groupId, @Nullable String name) {
        int index = indexOfGroup(groupId);
        // A group id with no row leaves the list and the view as they are.
        if (index < 0) {
            return;
        }
        rows.get(index).name = name;
        notifyRow(index);
    }

    public void removeSubgroups(@Nullable List<String> groupIds) {
        if (groupIds == null || groupIds.isEmpty()) {
            return;
        }
        // Walks backwards so that removing index i does not shift rows still to be checked. Every
        // row with a listed id goes.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (groupIds.contains(rows.get(i).groupId)) {
                rows.remove(i);
            }
        }
        notifyChanged();
    }

    /** Adds a row for the session of that group unless the session has one. */
    public void addSession(@Nullable String sessionId, @Nullable String groupId) {
        // Duplicates are checked by session id only.
        if (sessionId == null || groupId == null || indexOfSession(sessionId) >= 0) {
            return;
        }
        ConfAppProtos.CmmSubChatGroupInfo info = SubChatMgr.getInstance().getSubChatGroupById(groupId);
        // An unknown group gives a null name to getSubgroupDisplayName, the same helper addGroups
        // uses.
        String name = MeetingChatUtils.getSubgroupDisplayName(groupId, info != null ? info.getGroupName() : null);
        rows.add(new Row(groupId, sessionId, name));
        notifyChanged();
    }

    public void selectSession(@Nullable String sessionId) {
        // Every row is redrawn so the old selection loses its mark and the new one gains it.
        selectedSessionId = sessionId;
        notifyChanged();
    }

    public void scrollToSession(@Nullable String sessionId, boolean isAutoOpenThread) {
        int index = indexOfSession(sessionId);
        // An unknown or null session leaves the scroll position unchanged.
        if (index >= 0) {
            scrollToPosition(index);
        }
    }

    /** Redraws the row of that session (its unread count). */
    public void refreshSession(@Nullable String sessionId) {
        int index = indexOfSession(sessionId);
        if (index >= 0) {
            // Rebinding reads the unread count from the messenger again, so no stored count needs
            // updating.
            notifyRow(index);
        }
    }

    public void refresh() {
        notifyChanged();
    }

    /** Redraws the row of that session after a change of its messages or members (status) by that user. */
    public void updateSessionStatus(@Nullable String sessionId, int status, @Nullable CmmUser user) {
        refreshSession(sessionId);
    }

    /** Redraws the rows after a member (by join index) was renamed. */
    public void updateUserName(long uniqueJoinIndex, @Nullable String screenName) {
        notifyChanged();
    }

    @NonNull
    private List<String> addGroups(@Nullable ConfAppProtos.SubChatGroupList list) {
        // A null list yields an empty list and adds no rows.
        List<String> groupIds = new ArrayList<>();
        if (list == null) {
            return groupIds;
        }
        // Resolved once for the loop. Without a messenger, each new row gets a null session id.
        ZoomMessenger zoomMessenger = messengerInstance != null ? messengerInstance.getZoomMessenger() : null;
        for (ConfAppProtos.CmmSubChatGroupInfo info : list.getGroupsList()) {
            String groupId = info.getGroupId();
            // Skips empty ids and ids already shown. Example: with rows [main, A] and list [A, B],
            // only B is added and [B] is returned.
            if (StringUtils.isEmptyOrNull(groupId) || indexOfGroup(groupId) >= 0) {
                continue;
            }
            String sessionId = zoomMessenger != null ? zoomMessenger.getMeetChatSubChatJidFromGroupId(groupId) : null;
            rows.add(new Row(groupId, sessionId, MeetingChatUtils.getSubgroupDisplayName(groupId, info.getGroupName())));
            groupIds.add(groupId);
        }
        return groupIds;
    }

    private int indexOfGroup(@Nullable String groupId) {
        for (int i = 0; i < rows.size(); i++) {
            if (StringUtils.isSameString(rows.get(i).groupId, groupId)) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfSession(@Nullable String sessionId) {
        // A null id never matches, even a row whose session id is null.
        if (sessionId == null) {
            return -1;
        }
        for (int i = 0; i < rows.size(); i++) {
            if (StringUtils.isSameString(rows.get(i).sessionId, sessionId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A full redraw is used for structural changes, where single-row notifications would need the
     * changed positions.
     */
    private void notifyChanged() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void notifyRow(int index) {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * The count is read live at bind time rather than stored. It is 0 with no messenger, no
     * session id or an unknown session.
     */
    private int unreadCountOf(@Nullable String sessionId) {
        ZoomMessenger zoomMessenger = messengerInstance != null ? messengerInstance.getZoomMessenger() : null;
        if (zoomMessenger == null || sessionId == null) {
            return 0;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        return session != null ? session.getUnreadMessageCount() : 0;
    }

    private static class RowHolder extends ViewHolder {
        final ZmMeetingSubgroupItemViewBinding binding;

        RowHolder(ZmMeetingSubgroupItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class RowAdapter extends Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(ZmMeetingSubgroupItemViewBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // The click lambdas capture this row, and groupId is final, so a tap reports the group
            // bound here.
            Row row = rows.get(position);
            holder.binding.txtGroupName.setText(row.name);
            // The mark needs both a non-null session id and a match with the selected one.
            holder.binding.groupSelected.setVisibility(
                    row.sessionId != null && StringUtils.isSameString(row.sessionId, selectedSessionId)
                            ? View.VISIBLE : View.GONE);
            int unread = unreadCountOf(row.sessionId);
            holder.binding.unreadMsgCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // The text is set even when hidden, so a recycled view carries no stale count.
            holder.binding.unreadMsgCount.setText(String.valueOf(unread));
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickSubgroup(row.groupId, true, true);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onLongClickSubgroup(row.groupId);
                }
                // Returns false without a listener, so the long press is left unconsumed.
                return listener != null;
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
