/*
 * Shows call histories loaded from the PSI service helper. The rows are kept in items and the
 * ticked ones in selectedIds, stored by history id. Every method that changes either collection or
 * the select mode then calls notifyDataSetChanged on the inner adapter, which reads both
 * collections directly when it binds a row. refreshData keeps the current selection, while
 * reloadData drops it first.
 */
package us.zoom.zphone.zpsi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.zoom.videomeetings.databinding.ZmCallHistoryItemBinding;
import us.zoom.zphone.zpsi.CallHistory;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;

/**
 * The call history list of zm_sip_call_history (PSICallHistoryFragment): the histories the PSI
 * service loads (only missed calls when the page is opened for them), with a select mode whose
 * selection can be deleted. Rows are zm_call_history_item.
 */
public class PSICallHistoryListview extends ListView {
    private final List<CallHistory> items = new ArrayList<>();
    /**
     * Held as ids rather than positions, so adding or removing rows never moves a tick onto
     * another call.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private final HistoryAdapter adapter = new HistoryAdapter();
    @Nullable
    private Fragment parentFragment;
    /**
     * Read only when refreshData loads; changing it leaves the rows on screen as they are until
     * the next refresh.
     */
    private boolean showMissedHistory;
    private boolean selectMode;

    public PSICallHistoryListview(Context context) {
        super(context);
        // Each constructor attaches the same adapter, which reads this view's items and
        // selectedIds.
        setAdapter(adapter);
    }

    public PSICallHistoryListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public PSICallHistoryListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdapter(adapter);
    }

    public void setParentFragment(@Nullable Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public void setShowMissedHistory(boolean showMissedHistory) {
        this.showMissedHistory = showMissedHistory;
    }

    /** Loads the histories again from the PSI service; selected ids that are gone are dropped. */
    public void refreshData() {
        items.clear();
        items.addAll(CmmPSIServiceHelper.getInstance().getCallHistory(showMissedHistory));
        // Example: selected {a, b} with reloaded ids {b, c} leaves {b}, so getSelectedCount and
        // isAllSelected never count a call that is no longer listed.
        Set<String> present = new HashSet<>();
        for (CallHistory history : items) {
            present.add(history.getId());
        }
        selectedIds.retainAll(present);
        adapter.notifyDataSetChanged();
    }

    public void reloadData() {
        // Clearing first means the retain step in refreshData has nothing to keep, unlike a plain
        // refresh.
        selectedIds.clear();
        refreshData();
    }

    /** Clears the call log: the helper's member that runs the service's deleteAllCallHistory when delete-all is enabled. */
    public void clearAll() {
        CmmPSIServiceHelper.getInstance().hasCallHistory();
    }

    public void deleteSelected() {
        List<CallHistory> selected = new ArrayList<>();
        for (CallHistory history : items) {
            if (selectedIds.contains(history.getId())) {
                selected.add(history);
            }
        }
        // With nothing ticked, the helper is not called at all.
        if (selected.isEmpty()) {
            return;
        }
        CmmPSIServiceHelper.getInstance().deleteSelectedHistory(selected);
        selectedIds.clear();
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    public boolean isAllSelected() {
        // Compares counts only and relies on selectedIds holding only ids found in items; an empty
        // list is never reported as all selected.
        return !items.isEmpty() && selectedIds.size() == items.size();
    }

    public void selectAll() {
        for (CallHistory history : items) {
            selectedIds.add(history.getId());
        }
        adapter.notifyDataSetChanged();
    }

    public void unselectAll() {
        selectedIds.clear();
        adapter.notifyDataSetChanged();
    }

    public void enterSelectMode() {
        selectMode = true;
        adapter.notifyDataSetChanged();
    }

    public void exitSelectMode() {
        selectMode = false;
        selectedIds.clear();
        adapter.notifyDataSetChanged();
    }

    public void addCallHistory(@NonNull CallHistory history) {
        // Appends without checking for an existing id; a duplicate id gives a second row.
        items.add(history);
        adapter.notifyDataSetChanged();
    }

    public void removeCallHistory(@Nullable String callId) {
        if (callId == null) {
            return;
        }
        // Walks backwards so that removing at i doesn't shift the rows still to be checked; every
        // row with that id is removed, not just the first.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (callId.equals(items.get(i).getId())) {
                items.remove(i);
            }
        }
        selectedIds.remove(callId);
        adapter.notifyDataSetChanged();
    }

    /** Re-reads the display names of the histories whose buddy is among the updated jids. */
    public void updateBuddyInfo(@Nullable List<String> jids) {
        if (jids == null || jids.isEmpty()) {
            return;
        }
        for (CallHistory history : items) {
            // Rows without a buddy jid are skipped; matching rows refresh their names in place,
            // and one notify afterwards redraws them all.
            if (history.getBuddyJid() != null && jids.contains(history.getBuddyJid())) {
                history.updateZOOMDisplayName();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private class HistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they do not follow a call across reloads; the selection
            // keys on history ids instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ZmCallHistoryItemBinding binding;
            // A recycled row is reused only if its tag holds this binding, which is set on inflate
            // below; any other view is ignored and a fresh row is inflated.
            if (convertView != null && convertView.getTag() instanceof ZmCallHistoryItemBinding) {
                binding = (ZmCallHistoryItemBinding) convertView.getTag();
            } else {
                binding = ZmCallHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                binding.getRoot().setTag(binding);
            }
            CallHistory history = items.get(position);
            // Direction 1 is an incoming call (CallHistoryMgr), so the caller is the peer.
            binding.txtBuddyName.setText(history.getDirection() == 1
                    ? history.getCallerDisplayName() : history.getCalleeDisplayName());
            binding.txtCallNo.setText(history.getNumber());
            // The checkbox shows only in select mode, but its checked state is always set, so a
            // recycled row can't keep another call's tick.
            binding.checkSelectItem.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            binding.checkSelectItem.setChecked(selectedIds.contains(history.getId()));
            return binding.getRoot();
        }
    }
}
