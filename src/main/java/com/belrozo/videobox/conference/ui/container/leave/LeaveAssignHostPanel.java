/*
 * Shows a searchable list of participants to pick as the new host before leaving, and lets the
 * user assign that pick or go back to the normal leave screen. bindView finds the views, attaches
 * listeners and builds the adapter; updateUI then reloads the list, or falls back to the normal
 * leave screen when there is no adapter, no participant, or a conference setting that sends
 * everyone to the waiting room. Typing in the search box and scheduleUpdate both post delayed
 * runnables on one Handler, so a burst of calls collapses into a single run, and release clears
 * that Handler. Row taps and the assign button go to the LeaveViewModel, and hiding the panel
 * resets the search, the chosen host and the adapter.
 */
package com.belrozo.videobox.conference.ui.container.leave;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.SelectHostItem;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.adapter.SelectHostAdapter;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.view.SelectParticipantsAdapter;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.R;

public class LeaveAssignHostPanel extends LeaveContainer implements View.OnClickListener {

    private static final String TAG = "ZmLeaveAssignHostPanel";

    @Nullable
    private SelectParticipantsAdapter participantsAdapter;
    @Nullable
    private View backView;
    @Nullable
    private Button assignButton;
    @Nullable
    private EditText searchEditText;
    @Nullable
    private QuickSearchListView attendeesListView;
    @Nullable
    private View noParticipantsTip;

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that creates the
     * panel, and every delayed runnable below runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Looks rows up through the list view rather than the adapter; a null result or any row that
     * is not a SelectHostItem is ignored, so only real participants reach the view model.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Nullable
        private Object getItemAt(int position) {
            if (participantsAdapter != null && attendeesListView != null) {
                return attendeesListView.getItemAtPosition(position);
            }
            return null;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object obj = getItemAt(position);
            if (!(obj instanceof SelectHostItem)) {
                return;
            }
            SelectHostItem item = (SelectHostItem) obj;
            Logger2.error("onItemClick", "onItemClick, name: " + item.getScreenName());
            LeaveViewModel leaveViewModel = getLeaveViewModel();
            if (leaveViewModel != null) {
                leaveViewModel.onHostItemClick(item);
            }
            // The redraw comes after the view model call, so rows are rebuilt from whatever state
            // that call left.
            SelectParticipantsAdapter adapter = participantsAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Applies the current search text as the adapter filter, then refreshes the assign button and
     * the empty tip, because filtering can move the visible count to or from zero.
     */
    private Runnable filterRunnable = new Runnable() {
        @Override
        public void run() {
            String filterText = searchEditText.getText().toString();
            participantsAdapter.setFilter(filterText);
            updateEmptyTip();
        }
    };
    /**
     * Kept as one instance so scheduleUpdate can remove and repost the same runnable.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateUI();
        }
    };
    // Debounces filtering while the user is typing.
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit cancels the pending filter and restarts the 300 ms wait. For example,
            // keystrokes at 0, 100 and 200 ms give one filter run at 500 ms with the full text.
            // Setting the text from code, as the back button and hiding the panel do, also lands
            // here.
            handler.removeCallbacks(filterRunnable);
            handler.postDelayed(filterRunnable, 300);
            hasHandlerMessages = true;
        }
    };

    // The search box is shown only for long lists or while a filter is active.
    private void updateSearchVisibility() {
        if (participantsAdapter == null) {
            return;
        }
        // More than 8 means 9 or more rows. A non-empty search keeps the box visible even when the
        // count is 8 or less, for example 3 rows matching "an", so the user can still edit or
        // clear the filter.
        if (participantsAdapter.getCount() > 8 || hasSearchText()) {
            if (searchEditText != null) {
                searchEditText.setVisibility(View.VISIBLE);
            }
        } else {
            if (searchEditText != null) {
                searchEditText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a new SelectHostAdapter and installs it on the list. The adapter is stored only when
     * the list view was found; otherwise participantsAdapter stays null and updateUI sends the
     * user back to the normal leave screen.
     */
    private void setupListView() {
        if (containerView == null) {
            return;
        }
        Context context = containerView.getContext();
        SelectHostAdapter adapter = new SelectHostAdapter(context);
        if (attendeesListView != null) {
            attendeesListView.clearQuickSearchKeys();
            participantsAdapter = adapter;
            attendeesListView.addQuickSearchKey('*', null);
            attendeesListView.setAdapter(adapter);
            AdapterView<?> listView = attendeesListView.getListView();
            if (listView != null) {
                listView.setOnItemClickListener(itemClickListener);
            }
            if (attendeesListView != null && attendeesListView.shouldDisableQuickSearch()) {
                attendeesListView.setQuickSearchEnabled(false);
            }
        }
    }

    /**
     * Null-safe: a search box that was never found counts as having no text.
     */
    private boolean hasSearchText() {
        return searchEditText != null && !StringUtils.isEmptyOrNull(searchEditText.getText().toString());
    }

    /**
     * Both views follow getCount. At zero rows the assign button is hidden and the tip is shown,
     * and at any other count it is the reverse. With a null adapter neither view changes.
     */
    private void updateEmptyTip() {
        if (participantsAdapter != null && assignButton != null) {
            assignButton.setVisibility(participantsAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        }
        if (noParticipantsTip != null && participantsAdapter != null) {
            noParticipantsTip.setVisibility(participantsAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Must run before updateUI. It sets containerView, the listeners and the adapter, and
     * setupListView comes last because it reads containerView.
     */
    @Override
    public void bindView(@NonNull ViewGroup parentView) {
        super.bindView(parentView);
        containerView = parentView.findViewById(R.id.leaveAssignHostContainer);
        backView = parentView.findViewById(R.id.btnBack);
        assignButton = parentView.findViewById(R.id.btnAssign);
        searchEditText = parentView.findViewById(R.id.edtSearch);
        attendeesListView = parentView.findViewById(R.id.attendeesListView);
        attendeesListView.initView();
        attendeesListView.initSearchBar();
        noParticipantsTip = parentView.findViewById(R.id.tipNoParticipants);

        if (searchEditText != null) {
            searchEditText.addTextChangedListener(textWatcher);
        }
        if (backView != null) {
            backView.setOnClickListener(this);
        }
        if (assignButton != null) {
            assignButton.setOnClickListener(this);
        }
        setupListView();
    }
    @Override
    public void setContainerVisibility(int visibility) {
        super.setContainerVisibility(visibility);
        // Only hiding does any work. It clears the search text, the chosen host and the adapter
        // state so the panel opens fresh next time. Clearing the text fires the TextWatcher, which
        // posts one filter run 300 ms later.
        if (visibility == View.GONE) {
            Logger2.debug(TAG, "reset");
            if (searchEditText != null) {
                searchEditText.setText(null);
            }
            LeaveViewModel leaveViewModel = getLeaveViewModel();
            if (leaveViewModel != null) {
                leaveViewModel.setSelectedHost(null);
            } else {
                // With no view model the chosen host can't be cleared, so the case goes to
                // ThrowUtils.throwNullPointer with the tag setVisibility.
                ThrowUtils.throwNullPointer("setVisibility");
            }
            if (participantsAdapter != null) {
                participantsAdapter.reset();
            }
        }
    }

    @Override
    protected String getLogTag() {
        return "ZmLeaveAssignHostContainer";
    }

    @Override
    public void release() {
        // Skips the handler sweep when nothing was ever posted; otherwise any queued filter or
        // update run is dropped before the base release.
        if (hasHandlerMessages) {
            handler.removeCallbacksAndMessages(null);
        }
        super.release();
    }

    /**
     * The list is reloaded and redrawn before any count is read, so the checks see current data.
     * The emptiness check uses getAllCount, while the search box and the tip use getCount. A null
     * view model skips every fallback, and a null conference context skips the waiting-room check.
     */
    @Override
    public void updateUI() {
        Logger2.debug(TAG,"updateUI");
        LeaveViewModel leaveViewModel = getLeaveViewModel();
        if (participantsAdapter == null) {
            if (leaveViewModel != null) {
                leaveViewModel.backToNormalLeave();
            }
            return;
        }
        participantsAdapter.reloadAll();
        participantsAdapter.notifyDataSetChanged();
        if (participantsAdapter.getAllCount() == 0 && leaveViewModel != null) {
            leaveViewModel.backToNormalLeave();
            return;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        if (confContext != null && confContext.isPutAllIntoWaitingRoomWhenLeaveEnabled() && leaveViewModel != null) {
            leaveViewModel.backToNormalLeave();
            return;
        }
        updateSearchVisibility();
        updateEmptyTip();
    }

    /**
     * Back clears a non-empty search first, which queues a filter run, and then returns to the
     * normal leave screen. Assign calls assignHost with no arguments. With no view model, neither
     * button does more than that text clear.
     */
    @Override
    public void onClick(View v) {
        LeaveViewModel leaveViewModel = getLeaveViewModel();
        if (v == backView) {
            if (searchEditText != null && !StringUtils.isEmptyOrNull(searchEditText.getText().toString())) {
                searchEditText.setText("");
            }
            if (leaveViewModel != null) {
                leaveViewModel.backToNormalLeave();
            }
        } else if (v == assignButton) {
            if (leaveViewModel != null) {
                leaveViewModel.assignHost();
            }
        }
    }

    /**
     * Removes every pending callback and message on the handler, including an updateUI run queued
     * by scheduleUpdate, and leaves hasHandlerMessages unchanged.
     */
    public void cancelPendingFilter() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Each call restarts the 600 ms wait, so calls at 0, 200 and 500 ms produce a single updateUI
     * at 1100 ms.
     */
    public void scheduleUpdate() {
        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(updateRunnable, 600);
        hasHandlerMessages = true;
    }

    // Members the class's own code calls (its piece holding them is missing)
    // Set once the handler has been given a delayed run, so release() clears it.
    private boolean hasHandlerMessages;
}
