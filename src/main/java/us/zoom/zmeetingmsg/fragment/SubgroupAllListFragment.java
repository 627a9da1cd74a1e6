/*
 * Shows a searchable list of sub chat groups and returns the group the user picks. getFilter cuts
 * the text in mEdtSelected down to the part after the last SubgroupItemSpan. FilterRunnable
 * applies that text to the list after a 300 ms delay, so only the last of several quick edits
 * takes effect. Picking a group sets an activity result carrying EXTRA_CHOOSE_GROUP and closes,
 * either as a tip or by finishing the activity. A weakly held handler, registered in onViewCreated
 * and unregistered in onDestroyView, refreshes the list on a conference status command. The sub
 * chat group listener reloads the list when groups change and closes the screen on enable or allow
 * changes.
 */
package us.zoom.zmeetingmsg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.SimpleSubChatGroupUIListener;
import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.util.HashSet;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.uicommon.fragment.ZMTipFragment;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.adapter.SubgroupItemSpan;
import us.zoom.zmeetingmsg.view.SubgroupAllListView;
import us.zoom.zmeetingmsg.view.mm.SubgroupListener;

public class SubgroupAllListFragment extends ZMTipFragment implements View.OnClickListener, ZMKeyboardDetector.KeyboardListener, SubgroupListener {

    protected static final String TAG = "SubgroupAllListFragment";
    /**
     * Argument key for the main session id that onResume reads and passes to the list.
     */
    public final static String ARG_MAIN_SESSIONID = "ARG_MAIN_SESSIONID";

    protected ZMEditText mEdtSelected;

    protected Button mBtnBack;

    /**
     * Runs the delayed filter, the deferred text handling, the relayout and the focus request;
     * queued filter runs are removed in onDestroy.
     */
    protected Handler mHandler = new Handler();

    protected SubgroupAllListView mListView;
    private String mMainSessionId;
    /**
     * Shared by all instances and filled once by the static block, so the conference status change
     * is the only command type this screen registers for.
     */
    private static final HashSet<ZmConfUICmdType> mMonitorConfUICmdTypes = new HashSet<>();
    private WeakConfUIHandler mWeakConfUIExternalHandler;
    static {
        mMonitorConfUICmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    private IZmSubchatUIListener mSubChatGroupUIListener = new SimpleSubChatGroupUIListener() {
        @Override
        public void OnSubChatGroupCreated(ConfAppProtos.SubChatGroupList groupInfos) {
            // Missing or empty group lists and id lists are ignored; otherwise the whole list
            // reloads.
            if (groupInfos == null || groupInfos.getGroupsList().size() == 0) {
                return;
            }
            onGroupAdded(groupInfos);
        }

        @Override
        public void OnSubChatGroupRemoved(List<String> groupIds) {
            if (groupIds == null || groupIds.isEmpty()) {
                return;
            }
            onGroupRemoved(groupIds);
        }

        @Override
        public void onSubChatEnableStatusChanged(boolean enable) {
            // Any change to whether sub chat is enabled or allowed closes the screen.
            dismiss();
        }

        @Override
        public void onAllowSubChatStatusChanged(boolean allowSubChat) {
            dismiss();
        }

    };

    private void onClickEditSelectedView() {
        mEdtSelected.requestFocus();
        KeyboardUtils.showSoftInput(getActivity(), mEdtSelected);
    }

    /**
     * Returns the text typed after the last group span. For a 10-character text whose last span
     * ends at 7, it returns characters 7 to 9; with no span it returns the whole text, and when
     * the last span reaches the end it returns an empty string.
     */
    private String getFilter() {
        Editable editable = mEdtSelected.getText();
        SubgroupItemSpan[] sources = editable.getSpans(0, editable.length(), SubgroupItemSpan.class);
        String ret = null;
        if (sources.length <= 0) {
            ret = editable.toString();
        } else {
            int lastPos = editable.getSpanEnd(sources[sources.length - 1]);
            int endPos = editable.length();
            if (lastPos < endPos) {
                ret = editable.subSequence(lastPos, endPos).toString();
            } else {
                ret = "";
            }
        }
        return ret;
    }

    /**
     * Null becomes empty, and a filter equal to the last one set, whether applied or still queued,
     * is ignored. Otherwise the queued run is cancelled and reposted 300 ms later, so typing a, ab
     * and abc within 300 ms applies only abc.
     */
    private void startFilter(String filter) {
        if (filter == null) {
            filter = "";
        }
        if (filter.equals(mRunnableFilter.getFilter2())) {
            return;
        }
        mRunnableFilter.setFilter(filter);
        mHandler.removeCallbacks(mRunnableFilter);
        mHandler.postDelayed(mRunnableFilter, 300);
    }

    @Override
    public void dismiss() {
        // Shown as a tip it dismisses itself; otherwise it finishes the hosting activity, if one
        // is still attached.
        if (getShowsTip()) {
            super.dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onKeyboardOpen() {
        mEdtSelected.setCursorVisible(true);
        if (mEdtSelected.hasFocus()) {
            mEdtSelected.setCursorVisible(true);
        }
    }

    @Override
    public void onKeyboardClosed() {
        mEdtSelected.setCursorVisible(false);

        if (mListView != null) {
            mListView.setForeground(null);
        }

        // The relayout is posted, so it runs after the current keyboard-closed callback has
        // finished.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListView != null) {
                    mListView.requestLayout();
                }
            }
        });
    }

    protected void initConfUICommand() {
        // Reuses an existing handler by retargeting it to this fragment, then registers it for the
        // Dialog session and the monitored command set.
        if (mWeakConfUIExternalHandler == null) {
            mWeakConfUIExternalHandler = new WeakConfUIHandler(this);
        } else {
            mWeakConfUIExternalHandler.setTarget(this);
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, mWeakConfUIExternalHandler, mMonitorConfUICmdTypes);
    }

    protected void unInitConfUICommand() {
        // Unregisters with the same handler and set used at registration, then drops the handler
        // so a later init builds a new one.
        if (mWeakConfUIExternalHandler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, mWeakConfUIExternalHandler, mMonitorConfUICmdTypes);
            mWeakConfUIExternalHandler = null;
        }
    }

    public void refreshSubgroupUI() {
        if (mListView != null) {
            mListView.refreshAdapter();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            onClickBtnBack();
        } else if (id == R.id.edtSelected) {
            onClickEditSelectedView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the keyboard detector reports keyboard open and close to this
        // fragment.
        View v = inflater.inflate(R.layout.zm_subgroup_more_list_view, null);
        ZMKeyboardDetector detector = (ZMKeyboardDetector) v.findViewById(R.id.keyboardDetector);
        detector.setKeyboardListener(this);

        mListView = (SubgroupAllListView) v.findViewById(R.id.groupsListView);
        if (mListView != null) {
            mListView.setUICallBack(this);
        }

        mEdtSelected = (ZMEditText) v.findViewById(R.id.edtSelected);
        if (mEdtSelected != null) {
            mEdtSelected.setHint(R.string.zm_hint_search);
        }

        mBtnBack = (Button) v.findViewById(R.id.btnBack);
        mBtnBack.setOnClickListener(this);

        mEdtSelected.setSelected(true);
        mEdtSelected.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(final Editable s) {
                // Filtering is posted to the handler so it reads the text after the edit has
                // completed, and it is skipped while the fragment is not resumed.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (!isResumed()) {
                            return;
                        }
                        String filter = getFilter();
                        startFilter(filter);
                    }
                });
            }
        });
        // After 100 ms, if the fragment is resumed, the search box takes focus and the soft
        // keyboard opens.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isResumed()) {
                    mEdtSelected.requestFocus();
                    KeyboardUtils.showSoftInput(getActivity(), mEdtSelected);
                }
            }
        }, 100);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle args = getArguments();
        // Without arguments nothing is pushed to the list; otherwise every resume sets the session
        // id and the current filter and reloads all groups.
        if (args == null) {
            return;
        }
        String mainSessionId = args.getString(ARG_MAIN_SESSIONID);
        mMainSessionId = mainSessionId;
        if (mListView != null) {
            mListView.setMainSessionId(mainSessionId);
            mListView.setFilter(getFilter());
            mListView.reloadAllGroupsItems();
            mListView.updateUI();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClickSubgroup(String groupId, boolean joinLeaveBtnFlag, boolean isSearchList) {
        // The chosen id travels in EXTRA_CHOOSE_GROUP; with no attached activity no result is set
        // and the screen stays open.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("EXTRA_CHOOSE_GROUP", groupId);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, resultIntent);
            dismiss();
        }
    }

    @Override
    public void onLongClickSubgroup(String groupId) {
    }

    protected void onClickBtnBack() {
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConfUICommand();
    }

    @Override
    public void onDestroy() {
        // Stops a queued filter from reaching the list after destruction.
        mHandler.removeCallbacks(mRunnableFilter);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unInitConfUICommand();
    }

    protected boolean onConfStatusChanged2(ConfStatusData data) {
        Logger2.info(TAG, "onConfStatusChanged2 result == " + data);
        // Only status command 153 refreshes the list and counts as handled; every other command
        // returns false.
        if (data.getCmd() != 153) {
            return false;
        }
        refreshSubgroupUI();
        return true;
    }

    /**
     * Both user status hooks report the event as unhandled, and the handler returns these values
     * unchanged.
     */
    protected boolean onUserStatusChanged(int userId, int userStatusChangeType, long action, int userID) {
        return false;
    }

    protected boolean onUsersStatusChanged(int userId, boolean add, int userStatusChangeType, List<Long> userList) {
        return false;
    }

    /**
     * Both group hooks ignore their argument and reload every group.
     */
    protected void onGroupAdded(ConfAppProtos.SubChatGroupList groupList) {
        if (mListView != null) {
            mListView.reloadAllGroupsItems();
        }
    }

    protected void onGroupRemoved(List<String> groups) {
        if (mListView != null) {
            mListView.reloadAllGroupsItems();
        }
    }

    /**
     * Holds the fragment through mRef; each callback returns false when the reference or the
     * fragment is gone or the fragment is not added, so commands that arrive late do nothing.
     */
    private static class WeakConfUIHandler extends WeakRefUiHandler<SubgroupAllListFragment> {

        public WeakConfUIHandler(SubgroupAllListFragment target) {
            super(target);
        }

        @Override
        public <T> boolean handleUICommand(ConfUICommand<T> cmd) {
            Logger2.debug(TAG, "handleUICommand cmd=%s", cmd.toString());
            if (mRef == null) {
                return false;
            }
            SubgroupAllListFragment fragment = mRef.get();
            if (fragment == null || !fragment.isAdded()) {
                return false;
            }
            ZmConfUICmdType cmdType = cmd.getCmdInfo().getType();
            T param = cmd.getData();
            // Only a status change carrying a ConfStatusData payload is forwarded.
            if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                if (param instanceof ConfStatusData) {
                    return fragment.onConfStatusChanged2((ConfStatusData)param);
                }
            }
            return false;
        }


        @Override
        public boolean onUserStatusChanged(int userId, int userStatusChangeType, long action, int userID) {
            Logger2.debug(TAG, "onUserStatusChanged");
            if (mRef == null) {
                return false;
            }
            SubgroupAllListFragment fragment = mRef.get();
            if (fragment == null || !fragment.isAdded()) {
                return false;
            }

            return fragment.onUserStatusChanged(userId, userStatusChangeType, action, userID);
        }

        @Override
        public boolean onUsersStatusChanged(int userId, boolean add, int userStatusChangeType, List<Long> userList) {
            Logger2.debug(TAG, "onUsersStatusChanged");
            if (mRef == null) {
                return false;
            }
            SubgroupAllListFragment fragment = mRef.get();
            if (fragment == null || !fragment.isAdded()) {
                return false;
            }

            return fragment.onUsersStatusChanged(userId, add, userStatusChangeType, userList);
        }
    }

    /**
     * Carries the latest filter for the delayed run; null is stored as empty, and because the
     * starting value is empty, an empty first filter does nothing in startFilter.
     */
    public class FilterRunnable implements Runnable {
        private String filter = "";

        public void setFilter(String filter) {
            this.filter = filter == null ? "" : filter;
        }

        @Override
        public void run() {
            if (mListView != null) {
                mListView.applyFilter(this.filter);
            }
        }

        public String getFilter2() {
            return this.filter;
        }
    }

    /**
     * One instance is reused for every post, so removeCallbacks can cancel the queued run.
     */
    protected FilterRunnable mRunnableFilter = new FilterRunnable();
}
