/*
 * Shows the Q&A questions list for a question asker and keeps it current while the fragment is
 * resumed. In onResume it adds a Q&A listener and registers a conference UI-command handler;
 * onPause removes both and cancels any queued refresh. Every event is funneled into
 * scheduleRefresh, which posts one delayed message at a time to a main-looper Handler. When that
 * message runs, handleRefresh picks a full or partial adapter update and updateEmptyView swaps
 * between the list and the empty or stream-conflict panel. The refreshPending and refreshDelay
 * fields are shared by every caller and throttle how often the list is rebuilt.
 */
package us.zoom.feature.qa.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.common.AppFeatureHelper;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfUnreadHelper;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.qa.QAQuestionsMode;
import us.zoom.feature.qa.QAUIApi;
import us.zoom.feature.qa.QUESTION_REFRESH_TYPE;
import us.zoom.feature.qa.QaAuthor;
import us.zoom.feature.qa.QaDataManager;
import us.zoom.feature.qa.QaTabFragment;
import us.zoom.feature.qa.ZMQAHelperNew;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import us.zoom.feature.qa.dialog.QACommentDialog;
import us.zoom.feature.qa.entitys.QaItem;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;

public class ZmQAAskerTabFragment extends ZMDialogFragment implements QaTabFragment {
    /**
     * Bundle key for the questions mode passed by newInstance and read back in onCreateView.
     */
    private static final String QUESTION_MODE_KEY = "KEY_QUESTION_MODE";

    /**
     * Conference UI command types the handler subscribes to; the same set is used to register in
     * onResume and unregister in onPause so both calls match.
     */
    private static final HashSet<ZmConfUICmdType> uiCmdTypes;
    static {
        uiCmdTypes = new HashSet<>();
        uiCmdTypes.add(ZmConfUICmdType.USER_EVENTS);
        uiCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    private static final String TAG = "ZmQAQuestionerTabFragment";

    @Nullable
    private QAAskerAdapter adapter;

    @Nullable
    private ZmAbsQAUIApi.SimpleQAUIListener listener;

    @Nullable
    private MyWeakConfUIExternalHandler handler;

    /**
     * See {@link QAQuestionsMode}.
     */
    private int questionsMode = QAQuestionsMode.MODE_ATTENDEE_ALL_QUESTIONS.ordinal();

    /**
     * Sort method of questions.
     */
    private int sortMethod = -1;

    @Nullable
    private View emptyPanel;

    @Nullable
    private TextView messageText;

    @Nullable
    private TextView subMessageText;

    @Nullable
    private ZMAlertView hintView;

    @Nullable
    private RecyclerView recyclerView;

    /**
     * The message "what" code for queued refreshes, used both when posting and when removing
     * messages from refreshHandler.
     */
    private final int refreshMessageWhat = 1;
    /**
     * Delay in milliseconds for the next queued refresh; onResume resets it to 0 so the first
     * refresh is immediate, and scheduleRefresh recomputes it after each post.
     */
    private int refreshDelay = 200;
    /**
     * True while a refresh message is queued; scheduleRefresh ignores new requests until
     * handleMessage or onPause clears it.
     */
    private boolean refreshPending = false;

    public ZmQAAskerTabFragment() {}

    /**
     * Stores the mode in the arguments Bundle rather than a field so it survives the framework
     * recreating the fragment; onCreateView reads it back.
     */
    @NonNull
    public static ZmQAAskerTabFragment newInstance(int questionMode) {
        ZmQAAskerTabFragment fragment = new ZmQAAskerTabFragment();

        Bundle args = new Bundle();
        args.putInt(QUESTION_MODE_KEY, questionMode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void refresh() {
        // Always a forced refresh, so handleRefresh does a full adapter update.
        refreshData(true);
    }

    @Override
    public void setSortMethod(int sortMethod) {
        // Only a real change triggers a forced refresh; setting the same value again does nothing.
        if (this.sortMethod != sortMethod) {
            this.sortMethod = sortMethod;
            refreshData(true);
        }
    }

    @Override
    public int getSortMethod() {
        return sortMethod;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to the all-questions mode when the key is absent.
            questionsMode = bundle.getInt(QUESTION_MODE_KEY, QAQuestionsMode.MODE_ATTENDEE_ALL_QUESTIONS.ordinal());
        }

        // The sort method is read from shared storage each time the view is created.
        sortMethod = ConfMultiInstStorageManagerForJava.getSharedStorage().getQaSortMethod();

        View root = inflater.inflate(R.layout.zm_qa_tab_fragment, container, false);
        emptyPanel = root.findViewById(R.id.panelNoItemMsg);
        messageText = root.findViewById(R.id.txtMsg);
        subMessageText = root.findViewById(R.id.txtMsg2);
        hintView = (ZMAlertView)root.findViewById(R.id.hint);
        // The hint view starts hidden.
        hintView.hide();
        recyclerView = root.findViewById(R.id.recyclerView);

        boolean isAccessibilityEnabled = AccessibilityUtils.isAccessibilityEnabled(getContext());
        // Without the list there is nothing to show, so no view is returned and the adapter is
        // never created; later refreshes then just log and return.
        if(recyclerView == null) {
            return null;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts empty; data arrives through the refresh that onResume schedules.
        adapter = new QAAskerAdapter(Collections.EMPTY_LIST, isAccessibilityEnabled);
        // With accessibility on, item animations are turned off and stable ids are enabled, which
        // lets RecyclerView keep existing rows instead of animating replacements.
        if(isAccessibilityEnabled) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);

        // Clicks on child views are routed by item type and view id; this.adapter is the field,
        // while the lambda parameter of the same name is unused.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            QaItem item = this.adapter.getItem(position);
            if (item == null) {
                return;
            }

            // 1: question item, 4: answer item
            switch (item.getItemType()) {
                case 1:
                    if (view.getId() == R.id.llUpvote) {
                        upvoteQuestion(item.getKey(), position);
                    }
                    break;

                case 4:
                    if (view.getId() == R.id.plMoreFeedback) {
                        onMoreFeedbackClicked(position);
                    } else if (view.getId() == R.id.btnComment) {
                        showCommentDialog(item.getKey());
                    }
                    break;
            }
        });

        return root;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing the listener and unregistering the handler here keeps events from reaching a
        // paused fragment.
        QAUIApi.getInstance().removeListener(listener);

        if (handler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Context, handler, uiCmdTypes);
        }

        // Dropping the queued message and clearing the flag means the next onResume can schedule a
        // refresh at once instead of being blocked by a stale pending state.
        refreshHandler.removeMessages(refreshMessageWhat);
        refreshPending = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDelay = 0;

        if (listener == null) {
            // The listener is built once and reused across resumes; each callback maps a Q&A event
            // to a full, single-question or item-level refresh.
            listener = new ZmAbsQAUIApi.SimpleQAUIListener() {
                @Override
                public void onRecvQuestions(@NonNull List<String> questionIdList) {
                    // A copy of the id list is passed so the Bundle holds its own ArrayList.
                    scheduleRefresh(false, new ArrayList<>(questionIdList),
                            QUESTION_REFRESH_TYPE.add);
                }

                @Override
                public void onRecvAnswers(@NonNull List<String> list) {
                    refreshData(false);
                }

                @Override
                public void onQuestionReopened(ConfAppProtos.QAUserInfo qaUserInfo, @Nullable String receiverId) {
                    refreshQuestion(receiverId, QUESTION_REFRESH_TYPE.reopen);
                }

                @Override
                public void onQuestionItemUpdated(ConfAppProtos.QAUserInfo qaUserInfo, @Nullable String receiverId) {
                    onQuestionItemChanged(receiverId);
                }

                @Override
                public void onQuestionDeleted(ConfAppProtos.QAUserInfo qaUserInfo, @Nullable String receiverId) {
                    refreshQuestion(receiverId, QUESTION_REFRESH_TYPE.delete);
                }

                @Override public void onQuestionInfoChanged(ConfAppProtos.QAUserInfo qaUserInfo, @Nullable String receiverId) {
                    refreshData(false);
                }

                @Override
                public void onQuestionListUpdated(ConfAppProtos.QAUserInfo qaUserInfo, @Nullable String receiverId) {
                    onQuestionListChanged(receiverId);
                }

                @Override
                public void onQuestionStatusUpdated(ConfAppProtos.QAUserInfo qaUserInfo, @Nullable String receiverId) {
                    ZmQAAskerTabFragment.this.onQuestionStatusChanged(receiverId);
                }

                @Override
                public void onQuestionStateUpdated(ConfAppProtos.QAUserInfo qaUserInfo, @Nullable String receiverId) {
                    ZmQAAskerTabFragment.this.onQuestionStatusChanged(receiverId);
                }

                @Override public void onQuestionDismissed(ConfAppProtos.QAUserInfo qaUserInfo, @Nullable String receiverId) {
                    refreshQuestion(receiverId, QUESTION_REFRESH_TYPE.dismiss);
                }

                @Override
                public void onQuestionItemRefreshed(ConfAppProtos.QAUserInfo qaUserInfo, @Nullable String receiverId) {
                    onQuestionItemChanged(receiverId);
                }

                @Override
                public void onQuestionListRefreshed(ConfAppProtos.QAUserInfo qaUserInfo, @Nullable String receiverId) {
                    onQuestionListChanged(receiverId);
                }
            };
        }
        // Added on every resume and removed on every pause, so it is only active while the
        // fragment is resumed.
        QAUIApi.getInstance().addListener(listener);

        // The handler is reused across resumes; setTarget points it back at this fragment.
        if (handler == null) {
            handler = new MyWeakConfUIExternalHandler(this);
        } else {
            handler.setTarget(this);
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.Context, handler, uiCmdTypes);

        // Forced refresh with the delay just reset to 0, so the list is rebuilt as soon as the
        // main looper runs the message.
        refreshData(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the current sort method in the outgoing state bundle.
        outState.putInt("mCurrentSortMethod", sortMethod);
    }

    // -------------------------------------------------------------------------------------------
    // Private methods
    // -------------------------------------------------------------------------------------------

    private void refreshQuestion(String questionId, QUESTION_REFRESH_TYPE questionRefreshType) {
        // Wraps a single id (possibly null) in a list and queues a non-forced refresh tagged with
        // the given refresh type.
        ArrayList<String> questionId1 = new ArrayList<>();
        questionId1.add(questionId);

        scheduleRefresh(false, questionId1, questionRefreshType);
    }

    private void refreshData(boolean forceRefresh) {
        // A refresh with no ids and type none; if not forced and the partial path is chosen,
        // handleRefresh falls back to updateQuestions.
        scheduleRefresh(forceRefresh, null, QUESTION_REFRESH_TYPE.none);
    }

    private void scheduleRefresh(boolean forceRefresh, ArrayList<String> questionId,
                                 QUESTION_REFRESH_TYPE questionRefreshType) {
        // Requests that arrive while one is queued are dropped, not merged, so the queued
        // message's force flag, ids and type are the ones that run.
        if (refreshPending) {
            return;
        }

        // All parameters travel in the message Bundle because the handler runs later on the main
        // looper, not in this call.
        Message message = new Message();
        message.what = refreshMessageWhat;
        Bundle bundle = new Bundle();
        bundle.putBoolean("forceRefresh", forceRefresh);
        bundle.putStringArrayList("questionId", questionId);
        bundle.putSerializable("questionRefreshType", questionRefreshType);
        message.setData(bundle);
        refreshHandler.sendMessageDelayed(message, refreshDelay);

        // The next delay grows with the number of questions in steps of 300: with 650 questions,
        // 650 / 300 = 2, plus 1 gives 3 refresh intervals; with 0 to 299 it is one interval.
        // Because refreshPending is set, the next request cannot be posted until this message has
        // run.
        refreshDelay = (ZMQAHelperNew.getQuestionCount(questionsMode) / 300 + 1) * AppFeatureHelper.getRefreshInterval();
        refreshPending = true;
    }

    /**
     * Runs on the main looper, so adapter and view updates happen on the UI thread.
     */
    private Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == refreshMessageWhat) {
                handleRefresh(msg.getData());
                updateEmptyView();
                // Cleared only after the update, so requests made during handleRefresh are
                // dropped.
                refreshPending = false;
            }
        }
    };

    /**
     * Turns a queued refresh Bundle into an adapter call; it does not touch visibility, which
     * updateEmptyView handles afterward.
     */
    private void handleRefresh(Bundle data) {
        if (adapter == null) {
            Logger2.error(TAG, "[refresh] mCurrentSortMethod=%d, mQuestionsMode=%d, mZMQAPanelistViewerAdapter is null", sortMethod, questionsMode);
            return;
        }

        boolean forceRefresh = data.getBoolean("forceRefresh");
        ArrayList<String> questionIdList = data.getStringArrayList("questionId");
        QUESTION_REFRESH_TYPE type = (QUESTION_REFRESH_TYPE) data.getSerializable("questionRefreshType");

        // With upvoting off the sort method is replaced by -1 for this update, without changing
        // the stored field.
        int sortMethod = ZMQAHelperNew.isUpvoteEnabled() ? this.sortMethod : -1;

        // A partial update is possible only when not forced, upvoting is on and the sort method is
        // 1; any other case rebuilds the whole list.
        boolean fullUpdate = forceRefresh || !ZMQAHelperNew.isUpvoteEnabled() || sortMethod != 1;

        if (fullUpdate) {
            adapter.updateQuestions(questionsMode, sortMethod, true);
        } else {
            // On the partial path, a missing id list or the none type falls back to
            // updateQuestions with false as the last argument, and logs it.
            if (type == QUESTION_REFRESH_TYPE.none || CollectionUtils.isEmpty(questionIdList)) {
                Logger2.error(TAG, "updateData mCurrentSortMethod=%d, mQuestionsMode=%d, questionIds is null or type is none", sortMethod, questionsMode);
                adapter.updateQuestions(questionsMode, sortMethod, false);
            } else {
                // The id list only decides which path is taken; refreshQuestions receives just the
                // mode and sort method.
                adapter.refreshQuestions(questionsMode, sortMethod);
            }
        }
    }

    /**
     * Returns early if any view is missing, which happens when onCreateView returned before the
     * views were set up.
     */
    private void updateEmptyView() {
        if (recyclerView == null || messageText == null || subMessageText == null || emptyPanel == null) {
            return;
        }
        // A stream conflict hides the list with INVISIBLE (it keeps its space) and shows the panel
        // with a webinar or meeting message and no sub-message.
        if (ConfUnreadHelper.isStreamConflict()) {
            recyclerView.setVisibility(View.INVISIBLE);
            if (ConfHelper2.isWebinar()) {
                messageText.setText(R.string.zm_qa_msg_stream_conflict);
            } else {
                messageText.setText(R.string.zm_qa_meeting_msg_stream_conflict);
            }
            subMessageText.setVisibility(View.GONE);
            emptyPanel.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        // The empty panel depends on the helper's question count for the current mode, not on what
        // the adapter holds.
        if (ZMQAHelperNew.getQuestionCount(questionsMode) == 0) {
            messageText.setText(R.string.zm_qa_msg_no_question);
            if (ConfHelper2.isWebinar()) {
                subMessageText.setText(R.string.zm_qa_attendee_msg_162313);
            } else {
                subMessageText.setText(R.string.zm_qa_meeting_asker_msg_357017);
            }
            subMessageText.setVisibility(View.VISIBLE);
            emptyPanel.setVisibility(View.VISIBLE);
        } else {
            emptyPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the current user's upvote on a question: it revokes if already upvoted, otherwise
     * upvotes, and redraws only that row on success.
     */
    private void upvoteQuestion(@Nullable String questionItemKey, int position) {
        if (adapter == null || !ZMQAHelperNew.isUpvoteEnabled()) {
            return;
        }

        if (StringUtils.isEmptyOrNull(questionItemKey)) {
            return;
        }

        // Unknown or dismissed questions cannot be voted on.
        QaAuthor questionItem = QaDataManager.getInstance().getQuestionById(questionItemKey);
        if (questionItem == null || questionItem.isMarkedAsDismissed()) {
            return;
        }

        boolean upvoteQuestion;
        if (QaDataManager.getInstance().isQuestionUpvoted(questionItemKey)) {
            // The variable holds failure: the data call returning false makes it true, which logs
            // the error and skips the redraw.
            upvoteQuestion = !QaDataManager.getInstance().revokeUpvoteQuestion(questionItemKey);
        } else {
            upvoteQuestion = !QaDataManager.getInstance().upvoteQuestion(questionItemKey);
        }
        if (upvoteQuestion) {
            Logger2.info(TAG, "upvoteQuestion %s error!", questionItemKey);
            return;
        }

        Logger2.info(TAG, "onClickUpVote %s", questionItemKey);
        // Only the clicked row is redrawn; the list order is left unchanged here.
        adapter.notifyItemChanged(position);
    }

    private void onMoreFeedbackClicked(int position) {
        if (adapter == null) {
            return;
        }

        // The expanded state lives in the adapter; the following non-forced refresh updates the
        // list to match it.
        adapter.toggleExpanded(position);
        refreshData(false);
    }

    /**
     * Opens the comment dialog for a question, skipping empty keys and unknown or dismissed
     * questions.
     */
    private void showCommentDialog(@Nullable String questionItemKey) {
        if (StringUtils.isEmptyOrNull(questionItemKey)) {
            return;
        }

        QaAuthor question = QaDataManager.getInstance().getQuestionById(questionItemKey);
        if (question == null || question.isMarkedAsDismissed()) {
            return;
        }

        // The dialog needs a ZMActivity host; any other activity type means nothing is shown.
        if (getActivity() instanceof ZMActivity) {
            QACommentDialog.show(((ZMActivity) getActivity()), questionItemKey);
        }
    }

    /**
     * The receiver id is not used; any list change queues a non-forced refresh of the whole list.
     */
    private void onQuestionListChanged(@Nullable String receiverId) {
        refreshData(false);
    }

    private void onQuestionItemChanged(@Nullable String receiverId) {
        if (adapter == null) {
            return;
        }

        // Updates items of type 1 matching the receiver id directly in the adapter, bypassing the
        // refresh queue and its delay.
        adapter.updateItemByType(1, receiverId);
    }

    private void onQuestionStatusChanged(@Nullable String receiverId) {
        refreshData(false);
    }

    /**
     * Entry point for user changes coming from the conference handler; it logs and passes the ids
     * on.
     */
    private void sinkUserInfoChanged(int instType, List<Long> userIdList) {
        Logger2.info(TAG, "sinkUserInfoChanged, instType=%d", instType);

        notifyUsersChanged(instType, userIdList);
    }

    private void notifyUsersChanged(int instType, List<Long> userIdList) {
        if (adapter == null) {
            return;
        }

        // Each user id is unboxed and updated separately in the adapter.
        for (long userId : userIdList) {
            adapter.updateUserInfo(instType, userId);
        }
    }

    private void onAttendeeAnswerDisabled() {
        // If attendees may no longer answer, any open comment dialog is dismissed before the list
        // is refreshed.
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isAllowAttendeeAnswerQuestion() && getActivity() != null) {
            QACommentDialog.dismissDialog(getActivity().getSupportFragmentManager());
        }

        refreshData(false);
    }
    // -------------------------------------------------------------------------------------------
    // Private class
    // -------------------------------------------------------------------------------------------

    private static class MyWeakConfUIExternalHandler extends WeakRefUiHandler<ZmQAAskerTabFragment> {
        /**
         * Log tag for this handler, kept apart from the fragment's own TAG.
         */
        private final String tag = "ZmQAAskerTabFragment::MyWeakConfUIExternalHandler";

        public MyWeakConfUIExternalHandler(ZmQAAskerTabFragment fragment) {
            super(fragment);
        }

        @Override
        public <T> boolean handleUICommand(@NonNull ConfUICommand<T> command) {
            Logger2.debug(tag, "handleUICommand cmd=%s", command.toString());
            // The handler holds the fragment weakly; once the reference is gone the command is not
            // handled.
            if (mRef == null) {
                return false;
            }

            ZmQAAskerTabFragment fragment = mRef.get();
            if (fragment == null) {
                return false;
            }

            ZmConfUICmdType cmdType = command.getCmdInfo().getType();
            T data = command.getData();
            if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                if (!(data instanceof ConfStatusData)) {
                    return false;
                }

                ConfStatusData confStatusData = (ConfStatusData) data;
                int status = confStatusData.getCmd();
                // Status 36 forces a full refresh, 37 goes through the attendee-answer check, and
                // 153 and 233 queue a non-forced refresh.
                switch (status) {
                    case 36:
                        fragment.refreshData(true);
                        return true;

                    case 37:
                        fragment.onAttendeeAnswerDisabled();
                        return true;

                    case 153:
                    case 233:
                        fragment.refreshData(false);
                        return true;
                }
            }

            return false;
        }

        @Override
        public boolean onUserStatusChanged(int instType, int cmd, long userId, int uap) {
            Logger2.debug(tag, "onUserStatusChanged cmd=%d userId=%d userAction=%d", cmd, userId, uap);

            if (mRef == null) {
                return false;
            }

            ZmQAAskerTabFragment fragment = mRef.get();
            if (fragment == null) {
                return false;
            }

            if (cmd != 32 && cmd != 33 && cmd != 49) {
                return false;
            }

            List<Long> userIdList = new ArrayList<>();
            userIdList.add(userId);
            fragment.sinkUserInfoChanged(instType, userIdList);
            return true;
        }

        @Override
        public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int cmd, List<Long> userIdList) {
            Logger2.debug(tag, "onUsersStatusChanged insttype=%d, isLargeGroup=%b, cmd=%d", instType, isLargeGroup, cmd);

            if (mRef == null) {
                return false;
            }

            ZmQAAskerTabFragment fragment = mRef.get();
            if (fragment == null) {
                return false;
            }

            if (cmd != 17 && cmd != 18){
                return false;
            }

            fragment.sinkUserInfoChanged(instType, userIdList);
            return true;
        }
    }
}
