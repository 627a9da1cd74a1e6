/*
 * Shows one Q&A list, either open, answered or dismissed questions with their answers, and lets
 * the user upvote, answer by typing or live, mark a live answer done, expand a feedback panel, and
 * dismiss, reopen or delete items from a long-press menu. createInstance stores the mode in the
 * arguments, and onCreateView reads it back and builds the RecyclerView around a
 * QaAnswererAdapter. onResume registers a QA listener and a conference UI command handler, and
 * onPause unregisters both. Every change event funnels into updateData, which either rebuilds the
 * adapter or updates questions in place depending on the sort settings, then lets updatePanelState
 * choose between the list, an empty-list message and a stream-conflict message. The ids of the
 * item a menu was opened for are kept in fields, so the menu listeners and saved instance state
 * can reach them.
 */
package us.zoom.feature.qa.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.TrackingHelper;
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
import us.zoom.feature.qa.QAAnswer;
import us.zoom.feature.qa.QaAuthor;
import us.zoom.feature.qa.QaDataManager;
import us.zoom.feature.qa.QaTabFragment;
import us.zoom.feature.qa.ZMQAHelperNew;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import us.zoom.feature.qa.dialog.QACommentDialog;
import us.zoom.feature.qa.entitys.QaAnswerItem;
import us.zoom.feature.qa.entitys.QaItem;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.recyclerview.baseadapter.RecyclerBaseAdapter;
import us.zoom.uicommon.widget.recyclerview.baseadapter.listener.OnItemChildClickListener;
import us.zoom.uicommon.widget.recyclerview.baseadapter.listener.OnItemLongClickListener;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;

/**
 * Q&A tab
 */
public class ZmQAAnswerTabFragment extends ZMDialogFragment implements QaTabFragment {

    private final static String TAG = "ZmQAAnswerTabFragment";
    /**
     * Argument key under which createInstance stores the questions mode and from which
     * onCreateView reads it back.
     */
    private final static String QUESTION_MODE_KEY = "KEY_QUESTION_MODE";
    /**
     * Menu kinds passed to showItemMenu; each kind decides which entries the action dialog lists
     * and which saved id field its click listener acts on.
     */
    private final static int MENU_DISMISS = 0;
    private final static int MENU_REOPEN = 1;
    private final static int MENU_DELETE = 2;
    /**
     * Command types the UI handler is registered for in onResume and unregistered for in onPause;
     * both calls pass this same set, so the two stay symmetric.
     */
    private final static HashSet<ZmConfUICmdType> uiCommandTypes =
            new HashSet<>();

    static {
        uiCommandTypes.add(ZmConfUICmdType.USER_EVENTS);
        uiCommandTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCommandTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        uiCommandTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    /**
     * View references are filled in onCreateView; the methods that touch them return early while
     * they are still null.
     */
    private ZMAlertView hintView;
    private View noItemPanel;
    private TextView messageText;
    private TextView messageText2;
    private RecyclerView recyclerView;

    /**
     * Stays null until onCreateView reaches the RecyclerView, and every method that uses it checks
     * for null first.
     */
    private QaAnswererAdapter adapter;

    /**
     * Ordinal of a QAQuestionsMode value; onCreateView replaces it from the arguments, falling
     * back to MODE_ATTENDEE_ALL_QUESTIONS when the key is absent.
     */
    private int questionsMode = QAQuestionsMode.MODE_OPEN_QUESTIONS.ordinal();

    /**
     * Created on the first onResume and reused afterwards, so the same instance is added in
     * onResume and removed in onPause.
     */
    private ZmAbsQAUIApi.QAListener answerListener;

    /**
     * Question id for the dismiss/delete menu; the menu listener reads it at click time,
     * closeDialogForQuestion compares against it, and it is saved across recreation.
     */
    private String dismissQuestionId;
    /**
     * Question id for the reopen/delete menu shown in the dismissed-questions mode; the menu
     * listener reads it at click time.
     */
    private String reOpenQuestionId;
    /**
     * Answer id for the delete-answer menu; the menu listener reads it at click time.
     */
    private String deleteAnswerId;

    /**
     * Kept across pause and resume; onResume re-targets it to this fragment instead of creating a
     * new one.
     */
    private QAFragmentCommandHandler uiCommandHandler;

    /**
     * -1 is the value updateData also passes when sorting is disabled; onCreateView replaces it
     * with the stored sort method.
     */
    private int sortMethod = -1;
    /**
     * Last menu dialog built by showItemMenu; onDestroy dismisses it, and so does
     * closeDialogForQuestion when its question changes status.
     */
    private ZmDialog actionDialog;

    public ZmQAAnswerTabFragment() {
    }

    /**
     * The mode goes through the arguments Bundle, which Android restores when it recreates a
     * fragment through the no-argument constructor.
     */
    public static ZmQAAnswerTabFragment createInstance(int questionMode) {
        ZmQAAnswerTabFragment fragment = new ZmQAAnswerTabFragment();

        Bundle args = new Bundle();
        args.putInt(QUESTION_MODE_KEY, questionMode);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * show or hide the qa feedback panel
     * @param position
     */
    private void handleMoreFeedback(int position) {
        Logger2.info(TAG,"onClickMoreFeedback");
        if (adapter == null) {
            return;
        }

        // Flips the expanded state of the row, then reruns the non-forced refresh so the adapter
        // rebuilds its rows with the feedback panel shown or hidden.
        adapter.toggleExpanded(position);
        refreshData(false);
    }

    private void refreshQuestion(String qid, QUESTION_REFRESH_TYPE refreshType) {
        // Wraps the single id in a list so it takes the same incremental path in updateData as
        // batches of received questions.
        List<String> mIds = new ArrayList<>();
        mIds.add(qid);
        updateData(false, mIds, refreshType);
    }

    /**
     * @param instType instance type
     * @param sessionId user ids
     */
    private void handleUserInfoChanged(int instType, List<Long> sessionId) {
        Logger2.info(TAG,"sinkUserInfoChanged, instType=%d", instType);
        updateUserInfo(instType, sessionId);
    }

    /**
     * Forwards each session id to the adapter one at a time; an empty list does nothing, and
     * nothing runs before the adapter exists.
     */
    private void updateUserInfo(int instType, List<Long> sessionId) {
        if (adapter == null) {
            return;
        }
        Logger2.debug(TAG,"updateUserInfo: mQuestionsMode=%d",questionsMode);
        for (long userId :sessionId) {
            adapter.updateUserInfo(instType,userId);
        }
    }

    /**
     * Closes the action dialog if it was opened for the given question.
     * @param key
     */
    private void closeDialogForQuestion(String key) {
        if (!StringUtils.isEmptyOrNull(key) && key.equals(dismissQuestionId)) {
            if (actionDialog != null && actionDialog.isShowing()) {
                actionDialog.dismiss();
            }
        }
    }

    /**
     * Returns quietly if the view has not been inflated yet.
     */
    private void updateHintView() {
        if (hintView == null) {
            return;
        }
        // Once the user closes the hint, the visibility listener set in onCreateView clears this
        // flag, so the hint stays hidden in later checks.
        boolean isFirstTime = ConfMultiInstStorageManagerForJava.getSharedStorage().isFirstTimeShowQAHint();
        // All four conditions must hold: open-questions mode, at least one question, attendees
        // allowed to view all questions, and the first-time flag still set; failing any one hides
        // the hint.
        if (questionsMode == QAQuestionsMode.MODE_OPEN_QUESTIONS.ordinal()
                && ZMQAHelperNew.getQuestionCount(questionsMode) > 0
                && ConfInstMgr.getInstance().getDefaultConfInst().isAllowAttendeeViewAllQuestion()
                && isFirstTime) {
            if (ConfHelper2.isWebinar()) {
                hintView.setText(R.string.zm_qa_msg_everyone_can_see_question_162313);
            } else {
                hintView.setText(R.string.zm_qa_meeting_msg_everyone_can_see_question_357017);
            }
            hintView.show();
        } else {
            hintView.hide();
        }
    }

    private void markLiveAnswerDone(String questionId) {
        // A failed mark shows a toast and returns without refreshing or tracking; an empty id
        // skips the data call but still refreshes and tracks.
        if (!StringUtils.isEmptyOrNull(questionId) && !QaDataManager.getInstance().markLiveAnswerDone(questionId)) {
            ZmToast.show(R.string.zm_qa_msg_mark_live_answer_done_failed, 1);
            return;
        }
        refreshData(false);

        TrackingHelper.trackEvent(92, 148);
    }

    /**
     * Needs every view from onCreateView; if any is missing, nothing changes.
     */
    private void updatePanelState() {
        if (recyclerView == null || messageText == null || messageText2 == null
                || noItemPanel == null || hintView == null) {
            return;
        }

        // A stream conflict overrides the question count: the list is made INVISIBLE, which keeps
        // its layout space, and only the conflict message is shown.
        if (ConfUnreadHelper.isStreamConflict()) {
            recyclerView.setVisibility(View.INVISIBLE);
            if (ConfHelper2.isWebinar()) {
                messageText.setText(R.string.zm_qa_msg_stream_conflict);
            } else {
                messageText.setText(R.string.zm_qa_meeting_msg_stream_conflict);
            }

            messageText2.setVisibility(View.GONE);
            noItemPanel.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);

            // The empty panel appears only at zero questions; the secondary text depends on
            // whether attendees may view all questions and whether the session is a webinar.
            if (ZMQAHelperNew.getQuestionCount(questionsMode) == 0) {
                // Example: open mode, webinar, attendees allowed to view all questions, no
                // questions, so txtMsg shows no-open-question and txtMsg2 shows the
                // everyone-can-see text, replacing the separate hint view.
                if (questionsMode == QAQuestionsMode.MODE_OPEN_QUESTIONS.ordinal()) {
                    messageText.setText(R.string.zm_qa_msg_no_open_question);

                    if (ConfInstMgr.getInstance().getDefaultConfInst().isAllowAttendeeViewAllQuestion()) {
                        if (ConfHelper2.isWebinar()) {
                            messageText2.setText(R.string.zm_qa_msg_everyone_can_see_question_162313);
                        }else {
                            messageText2.setText(R.string.zm_qa_meeting_msg_everyone_can_see_question_357017);
                        }
                    } else {
                        if (ConfHelper2.isWebinar()) {
                            messageText2.setText(R.string.zm_qa_msg_host_can_see_question_webinar_883749);
                        } else {
                            messageText2.setText(R.string.zm_qa_msg_host_can_see_question_meeting_883749);
                        }
                    }
                    messageText2.setVisibility(View.VISIBLE);
                    hintView.hide();
                } else if (questionsMode == QAQuestionsMode.MODE_ANSWERED_QUESTIONS.ordinal()) {
                    messageText.setText(R.string.zm_qa_msg_no_answered_question);
                    messageText2.setVisibility(View.GONE);
                } else if (questionsMode == QAQuestionsMode.MODE_DISMISSED_QUESTIONS.ordinal()) {
                    messageText.setText(R.string.zm_qa_msg_no_dismissed_question_34305);
                    messageText2.setVisibility(View.GONE);
                }
                // Shown for any mode at zero count; a mode other than the three handled ones keeps
                // whatever text txtMsg already had.
                noItemPanel.setVisibility(View.VISIBLE);
            } else {
                noItemPanel.setVisibility(View.GONE);
            }
        }
    }

    private void answerLiveQuestion(String questionId) {
        QaDataManager.getInstance().answerLiveQuestion(questionId);
    }

    private void openAnswerDialog(String questionId) {
        // Opens the typing dialog only when the host activity is a ZMActivity; otherwise the tap
        // does nothing.
        if (getActivity() instanceof ZMActivity) {
            QACommentDialog.show((ZMActivity) getActivity(), questionId);
        }
    }

    /**
     * Does not refresh the list itself; the list changes only when a later listener callback or
     * refresh runs.
     */
    private void dismissQuestion(String questionId) {
        QaDataManager.getInstance().dismissQuestion(questionId);
        TrackingHelper.trackEvent(63, 148);
    }

    /**
     * The id is not consulted; this reruns the same non-forced refresh as a general question
     * refresh.
     */
    private void refreshAfterReopen(String qid) {
        refreshData(false);
    }

    private void onAnswerUpdated(String answerId) {
        if (adapter == null) {
            return;
        }

        // Redraws only the matching answer row, passing item type 1 and the current mode, instead
        // of rebuilding the list.
        adapter.updateItemByType(1, answerId, questionsMode);
    }

    /**
     * handle the up vote
     * @param questionId
     * @param position
     */
    private void upvoteQuestion(String questionId, int position) {
        // Nothing runs before the adapter exists or when the id is empty.
        if (adapter == null) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(questionId)) {
            boolean success;
            // A known question uses the live upvote when it is a live question; an id with no
            // stored question falls back to the regular upvote.
            if (QaDataManager.getInstance().getQuestionById(questionId) != null) {
                if (QaDataManager.getInstance().isLiveQuestion(questionId)) {
                    success = QaDataManager.getInstance().upvoteLiveQuestion(questionId);
                } else {
                    success = QaDataManager.getInstance().upvoteQuestion(questionId);
                }
            } else {
                success = QaDataManager.getInstance().upvoteQuestion(questionId);
            }

            // On failure only a log is written and the row is left as it was; on success only the
            // tapped row is redrawn.
            if (!success) {
                Logger2.info(TAG,"upvoteQuestion %s error!", questionId);
                return;
            }
            Logger2.info(TAG,"onClickUpVote %s", questionId);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * shows the action menu for a question or an answer
     *
     * @param title
     */
    private void showItemMenu(String title, int type) {
        // Returns without a menu when the fragment is detached from a context.
        final Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        ZMMenuAdapter<MenuItem2> adapter = new ZMMenuAdapter<>(ctx, false);
        DialogInterface.OnClickListener listener = null;
        // Entries are added in display order, and the listener's which index follows that order,
        // so reordering entries means reordering the switch cases too; an unknown type gives an
        // empty menu with a null listener.
        switch (type) {
            case MENU_DISMISS:
                adapter.addItem(new MenuItem2(getString(R.string.zm_qa_btn_dismiss_question_34305), null));
                adapter.addItem(new MenuItem2(getString(R.string.zm_lbl_delete), null));
                listener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id field is read when the entry is clicked, not when the menu is
                        // built, so the long-press handler must set it before calling
                        // showItemMenu.
                        if (!StringUtils.isEmptyOrNull(dismissQuestionId)) {
                            switch (which) {
                                //Dismiss
                                case 0: {
                                    QaDataManager.getInstance().dismissQuestion(dismissQuestionId);
                                    TrackingHelper.trackEventWithLabel(90, 148, "dismiss");
                                }
                                break;
                                //DELETE
                                case 1: {
                                    QaDataManager.getInstance().deleteQuestion(dismissQuestionId);
                                    TrackingHelper.trackEventWithLabel(82, 148, "delete");
                                }
                                break;
                            }
                        }
                    }
                };
                break;
            case MENU_REOPEN:
                adapter.addItem(new MenuItem2(getString(R.string.zm_btn_reopen_41047), null));
                adapter.addItem(new MenuItem2(getString(R.string.zm_lbl_delete), null));
                listener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same pattern as the dismiss menu: entry 0 reopens, entry 1 deletes, both
                        // using the id stored when the menu opened.
                        if (!StringUtils.isEmptyOrNull(reOpenQuestionId)) {
                            switch (which) {
                                //RE_OPEN
                                case 0:
                                    QaDataManager.getInstance().reopenQuestion(reOpenQuestionId);
                                    break;
                                //DELETE
                                case 1:
                                    QaDataManager.getInstance().deleteQuestion(reOpenQuestionId);
                                    TrackingHelper.trackEventWithLabel(82, 128, "delete");
                                    break;
                            }
                        }
                    }
                };
                break;
            case MENU_DELETE:
                adapter.addItem(new MenuItem2(getString(R.string.zm_lbl_delete), null));
                listener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete menu has a single entry, so which is not checked.
                        if (!StringUtils.isEmptyOrNull(deleteAnswerId)) {
                            //DELETE
                            QaDataManager.getInstance().removeAnswer(deleteAnswerId);
                            TrackingHelper.trackEventWithLabel(82, 112, "delete");
                        }
                    }
                };
                break;
        }
        // Stored in the field so onDestroy and closeDialogForQuestion can close it; building a new
        // one replaces the reference without dismissing the previous dialog.
        actionDialog = new ZmDialog.ZmAlertDialogBuilder(ctx)
                .setTitle(title)
                .setTitleColor(getResources().getColor(R.color.zm_v2_txt_primary))
                .setAdapter(adapter, listener)
                .create();
        actionDialog.setCanceledOnTouchOutside(true);
        actionDialog.show();
    }


    @Override
    public void setSortMethod(int mode) {
        // Setting the same value is a no-op; a change forces a full refresh so rows are reordered.
        // The value is not written to shared storage here.
        if (sortMethod != mode) {
            sortMethod = mode;
            refreshData(true);
        }
    }

    @Override
    public int getSortMethod() {
        return sortMethod;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The mode must be read before the adapter is built, because the adapter constructor takes
        // it.
        Bundle args = getArguments();
        if (args != null) {
            questionsMode = args.getInt(QUESTION_MODE_KEY, QAQuestionsMode.MODE_ATTENDEE_ALL_QUESTIONS.ordinal());
        }

        // Restores the menu target ids, so a menu dialog shown again after recreation still acts
        // on the right item.
        if (savedInstanceState != null) {
            dismissQuestionId = savedInstanceState.getString("mDismissQuestionId", null);
            reOpenQuestionId = savedInstanceState.getString("mReOpenQuestionId", null);
            deleteAnswerId = savedInstanceState.getString("mDeleteAnswerId", null);
        }
        sortMethod = ConfMultiInstStorageManagerForJava.getSharedStorage().getQaSortMethod();
        View v = inflater.inflate(R.layout.zm_qa_tab_fragment, container, false);
        noItemPanel = v.findViewById(R.id.panelNoItemMsg);
        hintView = v.findViewById(R.id.hint);
        // Dismissing the hint clears the shared first-time flag that updateHintView checks.
        hintView.setVisibilityListener(new ZMAlertView.VisibilityListener() {
            @Override
            public void onDismiss() {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setFirstTimeShowQAHint(false);
            }

            @Override
            public void onShow() {

            }
        });
        messageText = v.findViewById(R.id.txtMsg);
        messageText2 = v.findViewById(R.id.txtMsg2);

        recyclerView = v.findViewById(R.id.recyclerView);
        // Without the list view the method returns null, the adapter stays null, and every
        // adapter-guarded method becomes a no-op.
        if (recyclerView == null) {
            return null;
        }

        // With accessibility on, item animations are dropped and stable ids are enabled, so
        // RecyclerView can match rows across updates instead of animating replacements.
        final boolean isAccessibilityEnabled = AccessibilityUtils.isAccessibilityEnabled(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; rows arrive with the forced refreshData in onResume.
        adapter = new QaAnswererAdapter(Collections.emptyList(), questionsMode, isAccessibilityEnabled);

        if (isAccessibilityEnabled) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener(){
            @Override
            public void onItemChildClick(RecyclerBaseAdapter<?, ?> adapter, View view, int position) {
                // Reads the item through the fragment's adapter field, not the callback parameter;
                // a stale position returning null is ignored.
                QaItem item = ZmQAAnswerTabFragment.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }

                // Only the listed item types react, and each reacts only to the child view ids
                // named in its case.
                switch (item.getItemType()) {
                    // question item
                    case 1:
                        if (view.getId() == R.id.llUpvote) {
                            upvoteQuestion(item.getKey(), position);
                        }
                        break;

                    // item with the feedback panel
                    case 6:
                        if (view.getId() == R.id.plMoreFeedback) {
                            handleMoreFeedback(position);
                        }
                        break;
                    // item with the answer buttons
                    case 7:
                        if (view.getId() == R.id.btnAnswerType) {
                            openAnswerDialog(item.getKey());
                        } else if (view.getId() == R.id.btnAnswerLive) {
                            answerLiveQuestion(item.getKey());
                        } else if (view.getId() == R.id.btnAnswerLiveDone) {
                            markLiveAnswerDone(item.getKey());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener(){
            @Override
            public boolean onItemLongClick(RecyclerBaseAdapter<?, ?> adapter, View view, int pos) {
                QaItem item = ZmQAAnswerTabFragment.this.adapter.getItem(pos);
                if (item == null) {
                    return false;
                }
                // Every menu depends on the item's QaAuthor payload, so an item without one gets
                // no menu.
                QaAuthor author = item.getPayload();
                if (author == null) {
                    return false;
                }
                if (item.getItemType() == 1) {//long click on a question item,then show also the dismiss/delete function.
                    // A question with answers pending or being typed gets no menu at all.
                    if (author.getPendingAnswerCount() > 0
                            || author.getTypingAnswerCount() > 0) {
                        return false;
                    }
                    String questionId = item.getKey();
                    ConfAppProtos.QAUserInfo userInfo = author.getSender().toProto();
                    String displayName = QaDataManager.getInstance().getDisplayName(userInfo);
                    // Title rules: anonymous gives the localized anonymous prefix plus the text,
                    // no display name gives the text alone, otherwise display name, colon, text;
                    // for example name Ann and text "When?" give "Ann: When?".
                    String title = "";
                    if (author.isAnonymous()) {
                        if (ConfHelper2.isWebinar()) {
                            title = getString(R.string.zm_qa_msg_anonymous_attendee_asked_41047) + ": "+ author.getText();
                        } else {
                            title = getString(R.string.zm_qa_meeting_msg_anonymous_participant_asked_357017) + ": "+ author.getText();
                        }
                    } else if (StringUtils.isEmptyOrNull(displayName)) {
                        title = author.getText();
                    } else {
                        title = displayName + ": " + author.getText();
                    }

                    if (!StringUtils.isEmptyOrNull(questionId)) {
                        // In the dismissed mode the question can be reopened; in every other mode
                        // it can be dismissed. Both menus also offer delete.
                        if (questionsMode == QAQuestionsMode.MODE_DISMISSED_QUESTIONS.ordinal()) {
                            reOpenQuestionId = questionId;
                            showItemMenu(title, MENU_REOPEN);
                        } else {
                            dismissQuestionId = questionId;
                            showItemMenu(title, MENU_DISMISS);
                        }
                    }
                } else if (item.getItemType() == 3) {
                    QaAnswerItem answerItem = (QaAnswerItem) item;
                    // The answer item's count is used as an index into the author's answers and
                    // checked against the range first; for example, count 2 with three answers
                    // picks the answer at index 2.
                    int ansCount = answerItem.getCount();
                    if (ansCount < author.getAnswerCount()) {
                        QAAnswer answer = author.getAnswerAt(ansCount);
                        if (answer != null) {
                            String answerId = answer.getAnswerID();
                            ConfAppProtos.QAUserInfo info = answer.getSenderInfo();
                            String displayName = QaDataManager.getInstance().getDisplayName(info);
                            String title = "";
                            // With no display name the title is left empty rather than showing the
                            // answer text alone.
                            if (StringUtils.isEmptyOrNull(displayName)) {
                                title = "";
                            } else {
                                title = displayName + ": " + answer.getText();
                            }
                            if (!StringUtils.isEmptyOrNull(answerId)) {
                                deleteAnswerId = answerId;
                                showItemMenu(title, MENU_DELETE);
                            }
                        }
                    }
                }
                // Always false, so the long click is never reported as consumed, even after a menu
                // is shown.
                return false;
            }
        });

        // Run only at creation; later data changes update the empty panel through
        // updatePanelState, not the hint.
        updateHintView();
        sortMethod = ConfMultiInstStorageManagerForJava.getSharedStorage().getQaSortMethod();
        return v;
    }

    @Override
    public void onDestroy() {
        // Closes any open menu, so it does not outlive the fragment.
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug(TAG,"onPause: mQuestionsMode=%d", questionsMode);
        // Pairs with the additions in onResume; the same listener instance, handler and command
        // set are removed, and the adapter's registration is undone.
        QAUIApi.getInstance().removeListener(answerListener);
        if (uiCommandHandler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Context, uiCommandHandler, uiCommandTypes);
        }

        if (adapter != null) {
            adapter.unregister();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // One listener maps each event to a refresh: per-question events pass their id and refresh
        // type, and status changes force a full refresh and close a matching menu.
        if (answerListener == null) {
            answerListener = new ZmAbsQAUIApi.SimpleQAUIListener() {

                @Override
                public void onQuestionRefresh(ConfAppProtos.QAUserInfo info, String id) {
                    refreshData(false);
                }

                @Override
                public void onQuestionReopened(ConfAppProtos.QAUserInfo info, String qid) {
                    refreshQuestion(qid, QUESTION_REFRESH_TYPE.reopen);
                }

                @Override
                public void onAnswerUpdated(ConfAppProtos.QAUserInfo info, String answerId) {
                    ZmQAAnswerTabFragment.this.onAnswerUpdated(answerId);
                }

                @Override
                public void onQuestionDeleted(ConfAppProtos.QAUserInfo info, String qid) {
                    refreshQuestion(qid, QUESTION_REFRESH_TYPE.delete);
                }

                @Override
                public void onQuestionStatusChanged(ConfAppProtos.QAUserInfo info, String id) {
                    refreshData(true);
                    closeDialogForQuestion(id);
                }

                @Override
                public void onQuestionDismissedOrClosed(ConfAppProtos.QAUserInfo info, String id) {
                    refreshAfterReopen(id);
                    closeDialogForQuestion(id);
                }

                @Override
                public void onRefreshAfterReopen(ConfAppProtos.QAUserInfo info, String id) {
                    refreshAfterReopen(id);
                }

                @Override
                public void onQuestionDismissed(ConfAppProtos.QAUserInfo info, String qid) {
                    refreshQuestion(qid, QUESTION_REFRESH_TYPE.dismiss);
                }

                @Override
                public void onLiveAnswerUpdated(ConfAppProtos.QAUserInfo info, String answerId) {
                    ZmQAAnswerTabFragment.this.onAnswerUpdated(answerId);
                }

                @Override
                public void onQuestionHidden(ConfAppProtos.QAUserInfo info, String qid) {
                    refreshQuestion(qid, QUESTION_REFRESH_TYPE.dismiss);
                }

                @Override
                public void onRecvAnswers(List<String> answerIds) {
                    // Maps answer ids to their question ids, skipping empty ids, unknown answers
                    // and answers without a question; two answers to one question add that id
                    // twice.
                    List<String> qIds = new ArrayList<>();
                    for (String aid : answerIds) {
                        if (StringUtils.isEmptyOrNull(aid)) {
                            continue;
                        }
                        QAAnswer answer = QaDataManager.getInstance().getAnswer(aid);
                        if (answer == null) {
                            continue;
                        }
                        String qid = answer.getQuestionID();
                        if (StringUtils.isEmptyOrNull(qid)) {
                            continue;
                        }
                        qIds.add(qid);
                    }
                    updateData(false, qIds, QUESTION_REFRESH_TYPE.remove);
                }

                @Override
                public void onRecvQuestions(List<String> questionIds) {
                    updateData(false, questionIds, QUESTION_REFRESH_TYPE.add);
                }
            };
        }

        QAUIApi.getInstance().addListener(answerListener);

        // The handler survives pauses and is only re-pointed at this fragment before being
        // registered again.
        if (uiCommandHandler == null){
            uiCommandHandler = new QAFragmentCommandHandler(this);
        } else {
            uiCommandHandler.setTarget(this);
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.Context, uiCommandHandler, uiCommandTypes);

        if (adapter != null) {
            adapter.register();
        }

        // Forces a full rebuild on each resume, since events that arrived while paused were not
        // received.
        refreshData(true);
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty ids are written; onCreateView reads them with a null default, so missing
        // keys restore as null.
        if (!StringUtils.isEmptyOrNull(dismissQuestionId)) {
            outState.putString("mDismissQuestionId", dismissQuestionId);
        }
        if (!StringUtils.isEmptyOrNull(reOpenQuestionId)) {
            outState.putString("mReOpenQuestionId", reOpenQuestionId);
        }
        if (!StringUtils.isEmptyOrNull(deleteAnswerId)) {
            outState.putString("mDeleteAnswerId", deleteAnswerId);
        }

        // The sort method is written as well; onCreateView takes its sort value from shared
        // storage.
        outState.putInt("mCurrentSortMethod", sortMethod);
    }

    /**
     * update data for the corresponding question id
     * @param needNotify
     * @param qids
     * @param refreshType
     */
    private void updateData(boolean needNotify, List<String> qids, QUESTION_REFRESH_TYPE refreshType) {
        // Any refresh before the adapter exists is logged and dropped.
        if (adapter == null) {
            Logger2.error(TAG,"updateData mCurrentSortMethod=%d, mQuestionsMode=%d, mZMQAPanelistViewerAdapter is null",sortMethod,questionsMode);
            return;
        }

        // When sorting is disabled, -1 is passed to the adapter no matter what sortMethod holds.
        int sort_method = ZMQAHelperNew.isSortEnabled() ? sortMethod : -1;

        // Full rebuild when forced, when sorting is disabled, or for any sortMethod other than 1;
        // only sortMethod 1 with sorting enabled goes to the incremental branch.
        if (needNotify || !ZMQAHelperNew.isSortEnabled() || sortMethod != 1) {
            adapter.refreshData(questionsMode, sort_method, true);
        } else {
            // Example: with sort method 1 and sorting on, refreshData(false) brings type none and
            // null ids here, so the adapter refreshes without notify and the method returns before
            // updatePanelState.
            if (refreshType == QUESTION_REFRESH_TYPE.none || CollectionUtils.isEmpty(qids)) {
                Logger2.error(TAG,"updateData mCurrentSortMethod=%d, mQuestionsMode=%d, questionIds is null or type is none",sortMethod,questionsMode);
                adapter.refreshData(questionsMode, sort_method, false);
                return;
            }
            // The ids are only checked for emptiness here; updateQuestions receives just the mode
            // and sort method.
            adapter.updateQuestions(questionsMode, sort_method);
        }

        updatePanelState();
    }

    /**
     * update all the question
     * @param needNotify
     */
    private void refreshData(boolean needNotify) {
        // No ids and type none, so the incremental branch in updateData always falls back to an
        // adapter refresh.
        updateData(needNotify, null, QUESTION_REFRESH_TYPE.none);
    }

    @Override
    public void refresh() {
        refreshData(true);
    }

    /**
     * Holds the fragment through a weak reference; each method returns false when the fragment is
     * gone or the event is not one it handles, and true once it has forwarded the event.
     */
    private static class QAFragmentCommandHandler extends WeakRefUiHandler<ZmQAAnswerTabFragment> {

        public QAFragmentCommandHandler(ZmQAAnswerTabFragment ref) {
            super(ref);
        }

        @Override
        public <T> boolean handleUICommand(ConfUICommand<T> cmd) {
            Logger2.debug(this.getClass().getName(), "handleUICommand cmd=%s", cmd.toString());

            if (mRef == null) {
                return false;
            }

            ZmQAAnswerTabFragment fragment = mRef.get();
            if (fragment == null) {
                return false;
            }

            ZmConfUICmdType type = cmd.getCmdInfo().getType();
            T data = cmd.getData();
            // Only conference status data is examined; command 36 forces a full refresh, commands
            // 153 and 233 do a non-forced one, and any other command is left unhandled.
            if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED && data instanceof ConfStatusData) {
                ConfStatusData confStatusData = (ConfStatusData)data;
                if (confStatusData.getCmd() == 36) {
                    fragment.refreshData(true);
                    return true;
                }
                if (confStatusData.getCmd() == 153) {
                    fragment.refreshData(false);
                    return true;
                }
                if (confStatusData.getCmd() == 233) {
                    fragment.refreshData(false);
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int instType, int status, long userId, int data) {
            Logger2.debug(this.getClass().getName(), "onUserStatusChanged cmd=%d userId=%d userAction=%d", status, userId, data);
            if (mRef == null) {
                return false;
            }

            ZmQAAnswerTabFragment fragment = mRef.get();
            if (fragment == null) {
                return false;
            }
            // For these three status values the single user id is wrapped in a list and passed on
            // for a row update.
            switch (status) {
                case 32:
                case 33:
                case 49:
                    List<Long> array = new ArrayList<>();
                    array.add(userId);
                    fragment.handleUserInfoChanged(instType, array);
                    return true;
            }

            return false;
        }

        @Override
        public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int type, List<Long> userList) {
            Logger2.debug(this.getClass().getName(), "onUsersStatusChanged insttype=%d, isLargeGroup=%b, cmd=%d", instType, isLargeGroup, type);
            if (mRef == null) {
                return false;
            }

            ZmQAAnswerTabFragment fragment = mRef.get();
            if (fragment == null) {
                return false;
            }
            // For these two types the whole user list is passed on unchanged.
            switch (type) {
                case 17:
                case 18:
                    fragment.handleUserInfoChanged(instType, userList);

                    return true;
            }
            return false;
        }
    }


    /**
     * Menu item that only shows a text label.
     */
    static class QAMenuItem extends MenuItem2 {
        /**
         * Label given at construction; getLabel and toString return it instead of the base class
         * label, and getIcon returns null, so only text is shown.
         */
        private String label2;

        public QAMenuItem(String label2) {
            super();
            this.label2 = label2;
        }

        @Override
        public String getLabel() {
            return label2;
        }

        @Override
        public String toString() {
            // Passes the label through StringUtils.safeString before returning it.
            return StringUtils.safeString(label2);
        }

        @Override
        public Drawable getIcon() {
            return null;
        }
    }
}
