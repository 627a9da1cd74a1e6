/*
 * Keeps every loaded session row in allItems and copies the ones that pass the current filter into
 * the base adapter's mData; RecyclerView positions index mData. Setting data, adding sessions and
 * changing the filter rebuild mData from allItems and redraw every row. A removal takes one row
 * out of both lists and notifies only that position. Updates to a single session change the item
 * found in allItems and redraw its shown row, if it is shown. Selection is a set of session ids
 * kept apart from the items, so it survives filtering and is applied at bind time. While the
 * adapter is active, binding first reloads any item marked as needing a refresh.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.databinding.ZmPbxMessageSessionBinding;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

/**
 * Rows of the PBX SMS session list. It keeps every loaded session and shows those that match the
 * filter; positions and {@link #getData()} refer to the shown rows.
 */
public class SmsSessionAdapter2 extends RecyclerAdapterBase<PBXMessageSessionItem> {

    /**
     * Unfiltered and in display order; addSession inserts new sessions at index 0.
     */
    private final List<PBXMessageSessionItem> allItems = new ArrayList<>();

    /**
     * Ids may refer to sessions that are not loaded or are hidden by the filter. removeSession
     * drops the removed id from here.
     */
    private final Set<String> selectedSessionIds = new HashSet<>();

    @Nullable
    private String filter;

    /** While inactive, rows are drawn from the state they hold and nothing is reloaded on bind. */
    private boolean active = true;

    public SmsSessionAdapter2(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because the
        // RecyclerView attaches the row itself.
        ZmPbxMessageSessionBinding binding = ZmPbxMessageSessionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        bindClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull PBXMessageSessionItem item) {
        // Reloading at bind time means only rows coming on screen pay for it. While inactive, the
        // mark stays until a later bind.
        if (active && item.needsRefresh()) {
            item.refresh();
        }
        ZmPbxMessageSessionBinding binding = ZmPbxMessageSessionBinding.bind(holder.itemView);
        Context context = holder.itemView.getContext();
        SmsUtils.bindContactAvatar(binding.avatarView, binding.imgPresence, item);
        binding.tvTitle.setText(item.getDisplayName());
        SmsItem latestMessage = item.getLatestMessage();
        // No latest message gives an empty brief, and a time of zero or less gives a blank time,
        // so a recycled row shows no stale text.
        binding.tvBrief.setText(latestMessage != null ? latestMessage.getSummaryText() : "");
        long time = item.getLastActiveTime();
        binding.tvTime.setText(time > 0 ? SmsUtils.formatSmsTime(context, time, false, false) : "");
        int unreadCount = item.getUnreadCount();
        binding.tvUnreadCount.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        // The count is written even when hidden, so the view never keeps another row's number.
        binding.tvUnreadCount.setText(String.valueOf(unreadCount));
        holder.itemView.setSelected(selectedSessionIds.contains(item.getId()));
    }

    @Override
    public void setData(List<PBXMessageSessionItem> data) {
        // The caller's list is copied, and null yields an empty list.
        allItems.clear();
        if (data != null) {
            allItems.addAll(data);
        }
        applyFilter();
    }

    public void addAll(List<PBXMessageSessionItem> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        allItems.addAll(items);
        applyFilter();
    }

    /** Adds the session at the top, or reloads it when it is already listed. */
    public void addSession(String sessionId) {
        // A listed session is reloaded and redrawn where it stands, without moving to the top. A
        // new one is built from the engine's session proto when that exists, otherwise from the id
        // alone. A null item adds nothing.
        int index = indexOf(allItems, sessionId);
        if (index >= 0) {
            allItems.get(index).refresh();
            notifySession(sessionId);
            return;
        }
        PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
        PBXMessageSessionItem item = session != null ? PBXMessageSessionItem.fromSession(session)
                : PBXMessageSessionItem.fromSessionId(sessionId);
        if (item == null) {
            return;
        }
        allItems.add(0, item);
        applyFilter();
    }

    public void removeSession(String sessionId) {
        int index = indexOf(allItems, sessionId);
        if (index < 0) {
            return;
        }
        allItems.remove(index);
        selectedSessionIds.remove(sessionId);
        // The shown position can differ from the allItems index. With allItems [A, B, C] and a
        // filter showing [A, C], removing C uses index 2 in allItems but position 1 here.
        int position = indexOf(mData, sessionId);
        if (position >= 0) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Marks every session for reload; rows reload when they are next bound or refreshed. */
    public void refreshAll() {
        // Only marks the items; the visible rows reload through onBindViewHolder after the full
        // notify.
        for (PBXMessageSessionItem item : allItems) {
            item.markForRefresh();
        }
        notifyDataSetChanged();
    }

    public void updateContactInfo(String sessionId) {
        int index = indexOf(allItems, sessionId);
        if (index < 0) {
            return;
        }
        allItems.get(index).updateDisplayName();
        notifySession(sessionId);
    }

    public void updateSessionFlag(String sessionId) {
        int index = indexOf(allItems, sessionId);
        if (index < 0) {
            return;
        }
        allItems.get(index).refresh();
        notifySession(sessionId);
    }

    public void updatePresence(String sessionId) {
        notifySession(sessionId);
    }

    /** Redraws, with its name looked up again, every shown session that has this buddy. */
    public void updateBuddyInfo(String jid) {
        // Only shown rows are scanned.
        for (int i = 0; i < mData.size(); i++) {
            PBXMessageSessionItem item = mData.get(i);
            if (item.hasContactJid(jid)) {
                item.updateDisplayName();
                notifyItemChanged(i);
            }
        }
    }

    public void updateOnlineBuddies(List<String> onlineBuddies) {
        if (CollectionUtils.isEmpty(onlineBuddies)) {
            return;
        }
        // The inner break redraws each row at most once, even when several online jids belong to
        // it.
        for (int i = 0; i < mData.size(); i++) {
            PBXMessageSessionItem item = mData.get(i);
            for (String jid : onlineBuddies) {
                if (item.hasContactJid(jid)) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Replaces the selection: the selected ids are selected and the unselected ids are not.
     */
    public void setSessionLists(List<String> moreList, List<String> selectedList, List<String> unselectedList) {
        // Removal runs after adding, so an id in both lists ends unselected. For example, selected
        // [a, b] and unselected [b] give {a}.
        selectedSessionIds.clear();
        if (selectedList != null) {
            selectedSessionIds.addAll(selectedList);
        }
        if (unselectedList != null) {
            selectedSessionIds.removeAll(unselectedList);
        }
        notifyDataSetChanged();
    }

    public void setSessionSelected(String sessionId, boolean isSelected) {
        if (isSelected) {
            selectedSessionIds.add(sessionId);
        } else {
            selectedSessionIds.remove(sessionId);
        }
        // The set changes even when the session is not shown; only a shown row is redrawn.
        notifySession(sessionId);
    }

    public void clearSelection(boolean notify) {
        selectedSessionIds.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /** Shows only the sessions whose name or a contact's number contains the filter text. */
    public void setFilter(String filter) {
        this.filter = filter;
        applyFilter();
    }

    private void applyFilter() {
        // mData is rebuilt from scratch each time, and the whole list is redrawn.
        mData.clear();
        for (PBXMessageSessionItem item : allItems) {
            if (matchesFilter(item)) {
                mData.add(item);
            }
        }
        notifyDataSetChanged();
    }

    private boolean matchesFilter(PBXMessageSessionItem item) {
        if (TextUtils.isEmpty(filter)) {
            return true;
        }
        // The filter is lowercased with the default locale, so names match case-insensitively. For
        // example, "Ann" matches the name "Joanne". Numbers are compared, as stored, against the
        // lowercased key.
        String key = filter.toLowerCase(Locale.getDefault());
        String name = item.getDisplayName();
        if (name != null && name.toLowerCase(Locale.getDefault()).contains(key)) {
            return true;
        }
        List<PhoneProtos.PBXMessageContact> contacts = item.getContacts();
        if (contacts != null) {
            for (PhoneProtos.PBXMessageContact contact : contacts) {
                // Only null contacts are skipped before the number is read.
                if (contact != null && contact.getPhoneNumber().contains(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void notifySession(String sessionId) {
        // Sessions hidden by the filter are not redrawn.
        int position = indexOf(mData, sessionId);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    private static int indexOf(List<PBXMessageSessionItem> items, String sessionId) {
        // A null or empty id returns -1. Otherwise ids are compared with equals, and the first
        // match wins.
        if (TextUtils.isEmpty(sessionId)) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (sessionId.equals(items.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }
}
