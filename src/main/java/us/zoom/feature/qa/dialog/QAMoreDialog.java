/*
 * Shows the host's Q&A settings panel as a dialog fragment. It has two creation paths:
 * onCreateDialog, which builds an alert dialog, and onCreateView, which returns a plain view. Both
 * inflate the same layout and hand it to bindViews. refreshUi reads the current settings from the
 * default conference instance and context and passes them to the update methods, which set check
 * marks, visibility, enabled state and text color. Clicks go through onClick to methods that send
 * a numeric conference command chosen from the current value, and they change the control only
 * when handleConfCmd returns true. A handler registered in onResume and removed in onPause
 * refreshes the panel on selected status commands and closes it when Q&A is no longer available.
 */
package us.zoom.feature.qa.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.lang.ref.Reference;
import java.util.HashSet;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.qa.ZmQAActivity;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * 问答设置弹框
 */
public class QAMoreDialog extends ZMDialogFragment implements View.OnClickListener {

    /**
     * Clickable row for the submit-question setting; the click lands on this row, and
     * submitQaCheck only shows the resulting value.
     */
    private View submitQaOption;
    private CheckedTextView submitQaCheck;

    private View allowAskAnonymousOption;
    private CheckedTextView allowAskAnonymousCheck;

    private View canUpVoteOption;
    private View canCommentOption;
    private CheckedTextView canUpVoteCheck;
    private CheckedTextView canCommentCheck;

    /**
     * These two rows act as a single choice between seeing all questions and seeing answered ones
     * only; the visibility of allQuestionsSelected and answerOnlySelected marks the current
     * choice.
     */
    private View allQuestionsOption;
    private View answerOnlyOption;

    private ImageView allQuestionsSelected;
    private ImageView answerOnlySelected;

    private TextView submitQaText;
    private TextView allowAskAnonymousText;
    private TextView canCommentText;
    private TextView canUpVoteText;
    /**
     * Bound only in onCreateView, so on the onCreateDialog path it stays null and
     * updateAttendeeOptions skips this label.
     */
    private TextView allowViewText;
    private TextView allQuestionsText;
    private TextView answerOnlyText;
    private View autoReplyOption;
    private TextView autoReplyText;
    /**
     * Shown together with the comment and upvote rows while all questions are visible, and hidden
     * with them otherwise.
     */
    private View divider;

    /**
     * Created on the first onResume and then reused across pause and resume, with setTarget
     * pointing it at this instance again.
     */
    private UiCommandHandler uiCommandListener;

    /**
     * Bound only in onCreateView; the onCreateDialog layout path never wires a back button.
     */
    private ImageButton backButton;

    /**
     * Static set shared by all instances, passed unchanged to both register and unregister so the
     * two calls cover the same command types.
     */
    private static final HashSet<ZmConfUICmdType> uiCommandTypes = new HashSet<>();

    static {
        uiCommandTypes.add(ZmConfUICmdType.USER_EVENTS);
        uiCommandTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCommandTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        uiCommandTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    /**
     * Lets the back key or a tap outside dismiss the fragment.
     */
    public QAMoreDialog() {
        setCancelable(true);
    }

    /**
     * The row is visible only while attendees may submit questions. It is enabled only when the
     * context reports the anonymous setting as changeable, and with no context it stays disabled
     * and grey.
     */
    private void updateAskAnonymousOption(boolean isAllowAskQuestion) {
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // Starts false, so a missing context leaves the row, the check and the text in their
        // disabled look.
        boolean enabled = false;
        if (defaultConfContext != null) {
            enabled = defaultConfContext.isAnonymousQAChangable();
        }

        if (allowAskAnonymousOption != null) {
            allowAskAnonymousOption.setEnabled(enabled);
            allowAskAnonymousOption.setVisibility(isAllowAskQuestion ? View.VISIBLE : View.GONE);
        }


        if (allowAskAnonymousCheck != null) {
            allowAskAnonymousCheck.setEnabled(enabled);

            // The check state is read from the conference instance, not from the parameter, so it
            // shows the stored value whether or not the row is visible.
            boolean isAllowAskAnonymously = confInst.isAllowAskQuestionAnonymously();
            allowAskAnonymousCheck.setChecked(isAllowAskAnonymously);
        }

        if (allowAskAnonymousText != null) {
            allowAskAnonymousText.setTextColor(getResources().getColor(
                    enabled ? R.color.zm_v2_txt_primary : R.color.zm_v2_txt_secondary));
        }
    }

    /**
     * Picks webinar or meeting wording for the three labels first. Then, if a context exists, it
     * sets enablement of the view-all choice and which marker shows. In view-all mode it also
     * shows the comment and upvote rows and fills them.
     */
    private void updateAttendeeOptions(boolean allowAttendeeViewAllQuestion) {
        if (allowViewText != null) {
            if (ConfHelper2.isWebinar()) {
                allowViewText.setText(R.string.zm_qa_msg_allow_attendee_to_view_41047);
            } else {
                allowViewText.setText(R.string.zm_qa_meeting_msg_allow_attendee_to_view_357017);
            }
        }

        if (canUpVoteText != null) {
            if (ConfHelper2.isWebinar()) {
                canUpVoteText.setText(R.string.zm_lbl_attendees_can_upvote_41047);
            } else {
                canUpVoteText.setText(R.string.zm_lbl_qa_meeting_can_upvote_357017);
            }
        }

        if (canCommentText != null) {
            if (ConfHelper2.isWebinar()) {
                canCommentText.setText(R.string.zm_lbl_attendees_can_comment_41047);
            } else {
                canCommentText.setText(R.string.zm_lbl_qa_meeting_can_comment_357017);
            }
        }

        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        IDefaultConfContext defaultCtx = ConfInstMgr.getInstance().getDefaultConfContext();
        // Without a context the method stops after the labels, so the markers, sub-rows and
        // enabled states keep whatever they showed before.
        if (defaultCtx == null) {
            return;
        }

        Resources res = getResources();
        // Both choice rows share one state. When the setting is not changeable, they are disabled,
        // their markers drop to 0.3 alpha and their text turns the secondary color.
        if (defaultCtx.isAllowAttendeeViewAllQuestionChangable()) {
            if (allQuestionsOption != null) {
                allQuestionsOption.setEnabled(true);
            }

            if (answerOnlyOption != null) {
                answerOnlyOption.setEnabled(true);
            }

            // 置灰效果
            if (allQuestionsSelected != null) {
                allQuestionsSelected.setAlpha(1f);
            }

            if (answerOnlySelected != null) {
                answerOnlySelected.setAlpha(1f);
            }

            if (allQuestionsText != null) {
                allQuestionsText.setTextColor(res.getColor(R.color.zm_v2_txt_primary));
            }

            if (answerOnlyText != null) {
                answerOnlyText.setTextColor(res.getColor(R.color.zm_v2_txt_primary));
            }
        } else {
            if (allQuestionsOption != null) {
                allQuestionsOption.setEnabled(false);
            }

            if (answerOnlyOption != null) {
                answerOnlyOption.setEnabled(false);
            }

            if (allQuestionsSelected != null) {
                allQuestionsSelected.setAlpha(0.3f);
            }

            if (answerOnlySelected != null) {
                answerOnlySelected.setAlpha(0.3f);
            }

            if (allQuestionsText != null) {
                allQuestionsText.setTextColor(res.getColor(R.color.zm_v2_txt_secondary));
            }

            if (answerOnlyText != null) {
                answerOnlyText.setTextColor(res.getColor(R.color.zm_v2_txt_secondary));
            }
        }

        // Exactly one marker is visible. INVISIBLE rather than GONE keeps the hidden marker's
        // space, so neither row changes size when the choice flips.
        if (allowAttendeeViewAllQuestion) {
            allQuestionsSelected.setVisibility(View.VISIBLE);
            answerOnlySelected.setVisibility(View.INVISIBLE);
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }

            if (canCommentOption != null) {
                canCommentOption.setVisibility(View.VISIBLE);
            }

            if (canUpVoteOption != null) {
                canUpVoteOption.setVisibility(View.VISIBLE);
            }

            // The check values are re-read from the conference instance every time the rows are
            // shown, so they match stored settings after a switch from answer-only mode.
            if (canUpVoteCheck != null) {
                boolean isCanUpVote = confInst.isAllowAttendeeUpvoteQuestion();
                canUpVoteCheck.setChecked(isCanUpVote);
            }

            if (canCommentCheck != null) {
                boolean isCanComment = confInst.isAllowAttendeeAnswerQuestion();
                canCommentCheck.setChecked(isCanComment);
            }

            // The enabled state and color are applied only when the row, the check and the label
            // all exist; if any one is missing, none of the three changes.
            if (canUpVoteOption != null && canUpVoteCheck != null && canUpVoteText != null) {
                if (defaultCtx.isAllowAttendeeUpvoteQuestionChangable()) {
                    canUpVoteOption.setEnabled(true);
                    canUpVoteCheck.setEnabled(true);
                    canUpVoteText.setTextColor(res.getColor(R.color.zm_v2_txt_primary));
                } else {
                    canUpVoteOption.setEnabled(false);
                    canUpVoteCheck.setEnabled(false);
                    canUpVoteText.setTextColor(res.getColor(R.color.zm_v2_txt_secondary));
                }
            }

            if (canCommentOption != null && canCommentCheck != null && canCommentText != null) {
                if (defaultCtx.isAllowAttendeeAnswerQuestionChangable()) {
                    canCommentOption.setEnabled(true);
                    canCommentCheck.setEnabled(true);
                    canCommentText.setTextColor(res.getColor(R.color.zm_v2_txt_primary));
                } else {
                    canCommentOption.setEnabled(false);
                    canCommentCheck.setEnabled(false);
                    canCommentText.setTextColor(res.getColor(R.color.zm_v2_txt_secondary));
                }
            }
        } else {
            // In answer-only mode the comment and upvote rows and the divider are hidden, and
            // their check states are left as they were.
            allQuestionsSelected.setVisibility(View.INVISIBLE);
            answerOnlySelected.setVisibility(View.VISIBLE);
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
            if (canCommentOption != null) {
                canCommentOption.setVisibility(View.GONE);
            }
            if (canUpVoteOption != null) {
                canUpVoteOption.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns without any change if any of its three views is missing. A locked subsetting, which
     * isWebinarQaSubsettingLocked reports only for webinars, disables and greys the row. The
     * checked state is set from the argument either way.
     */
    private void updateSubmitQuestionOption(boolean allowSubmitQa) {
        if (submitQaOption == null || submitQaText == null || submitQaCheck == null) {
            return;
        }

        if (ConfHelper2.isWebinar()) {
            submitQaText.setText(R.string.zm_qa_msg_allow_submit_question_435687);
        } else {
            submitQaText.setText(R.string.zm_qa_meeting_msg_allow_submit_question_435687);
        }

        if (isWebinarQaSubsettingLocked()) {
            submitQaText.setTextColor(getResources().getColor(R.color.zm_v2_txt_secondary));
            submitQaOption.setEnabled(false);
            submitQaCheck.setEnabled(false);
        } else {
            submitQaText.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            submitQaOption.setEnabled(true);
            submitQaCheck.setEnabled(true);
        }
        submitQaCheck.setChecked(allowSubmitQa);
    }

    /**
     * Finds the dialog by the class-name tag and dismisses it. It does nothing when the manager is
     * null or no fragment carries that tag.
     */
    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        QAMoreDialog messageDialog = (QAMoreDialog) fragmentManager.findFragmentByTag(
                QAMoreDialog.class.getName());
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
    }

    /**
     * Passes the class name to ZmQAActivity; dismissDialog and refreshDialog look the fragment up
     * under that same name.
     */
    public static void show(@NonNull ZMActivity parentActivity) {
        ZmQAActivity.show(parentActivity, QAMoreDialog.class.getName());
    }

    /**
     * Shared by both creation paths. It wires click listeners for the rows, then calls refreshUi
     * so the new view starts from the current conference state rather than from layout defaults.
     */
    private void bindViews(View v) {
        submitQaOption = v.findViewById(R.id.optionAllowSubmitQA);
        submitQaText = v.findViewById(R.id.txtAllowSubmitQA);
        submitQaCheck = v.findViewById(R.id.chkAllowSubmitQA);
        if (submitQaOption != null) {
            submitQaOption.setOnClickListener(this);
        }

        allowAskAnonymousOption = v.findViewById(R.id.optionChkAllowAskAnonymousQA);
        canCommentOption = v.findViewById(R.id.optionChkCanComment);
        canUpVoteOption = v.findViewById(R.id.optionChkCanUpVote);

        if (allowAskAnonymousOption != null) {
            allowAskAnonymousOption.setOnClickListener(this);
        }

        if (canCommentOption != null) {
            canCommentOption.setOnClickListener(this);
        }

        if (canUpVoteOption != null) {
            canUpVoteOption.setOnClickListener(this);
        }

        autoReplyOption = v.findViewById(R.id.optionAutoReply);
        autoReplyOption.setOnClickListener(this);

        autoReplyText = v.findViewById(R.id.txtAutoReply);
        allowAskAnonymousText = v.findViewById(R.id.txtAllowAskAnonymousQA);
        allowAskAnonymousCheck = v.findViewById(R.id.chkAllowAskAnonymousQA);

        canUpVoteCheck = v.findViewById(R.id.chkCanUpVote);
        canCommentCheck = v.findViewById(R.id.chkCanComment);
        canCommentText = v.findViewById(R.id.txtCanComment);
        canUpVoteText = v.findViewById(R.id.txtCanUpVote);

        allQuestionsOption = v.findViewById(R.id.llAllQuestions);
        answerOnlyOption = v.findViewById(R.id.llAnswerQaOnly);
        allQuestionsSelected = v.findViewById(R.id.imgSelectedAllQuestions);
        answerOnlySelected = v.findViewById(R.id.imgSelectedAnswerQaOnly);
        allQuestionsText = v.findViewById(R.id.txtAllQuestions);
        answerOnlyText = v.findViewById(R.id.txtAnswerQaOnly);
        divider = v.findViewById(R.id.viewDivider);

        if (allQuestionsOption != null) {
            allQuestionsOption.setOnClickListener(this);
        }
        if (answerOnlyOption != null) {
            answerOnlyOption.setOnClickListener(this);
        }
        // This refresh covers the first frame; onResume refreshes again once the handler is
        // registered.
        refreshUi();
    }

    /**
     * Wraps the activity in the dialog theme so the inflated view picks up dialog styling; the
     * root is null because the builder's setView attaches it.
     */
    private View createContentView() {
        View v = View.inflate(new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material),
                R.layout.zm_dialog_qa_more, null);
        bindViews(v);
        return v;
    }

    /**
     * Reaches the dialog only through the Reference in mRef, and returns false whenever that
     * reference or its target is missing.
     */
    private static class UiCommandHandler extends WeakRefUiHandler<QAMoreDialog> {

        public UiCommandHandler(QAMoreDialog that) {
            super(that);
        }

        /**
         * Returns true and refreshes only for CONF_CMD_STATUS_CHANGED whose data is ConfStatusData
         * with one of six command codes; every other command returns false.
         */
        @Override
        public <T> boolean handleUICommand(ConfUICommand<T> command) {
            Logger2.debug(getClass().getName(), "handleUICommand cmd=%s", command.toString());

            Reference mRef = this.mRef;
            if (mRef == null) {
                return false;
            }
            final QAMoreDialog that = (QAMoreDialog) mRef.get();
            if (that == null) {
                return false;
            }

            ZmConfUICmdType type = command.getCmdInfo().getType();
            T data = command.getData();

            // For example, a status command of 309 refreshes the dialog and returns true, while a
            // command of 34 falls through and returns false.
            if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                if (data instanceof ConfStatusData) {
                    int status = ((ConfStatusData) data).getCmd();
                    if (status == 33 || status == 32
                            || status == 35 || status == 36
                            || status == 37 || status == 309) {
                        that.refreshUi();
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * Only statuses 1, 53 and 54 go further; the others return false before the reference is
         * touched. A matching status returns true even when finishIfNotAllowed leaves the dialog
         * open.
         */
        @Override
        public boolean onUserStatusChanged(int confInstType, int status, long userId, int event) {
            Logger2.debug(getClass().getName(), "onUserStatusChanged cmd=%d userId=%d userAction=%d",
                    status, userId, event);
            if (status != 1 && status != 53 && status != 54) {
                return false;
            }
            Reference mRef = this.mRef;
            if (mRef == null) {
                return false;
            }
            final QAMoreDialog that = (QAMoreDialog) mRef.get();
            if (that == null) {
                return false;
            }

            that.finishIfNotAllowed();
            return true;
        }
    }

    /**
     * Sends a command only when attendees cannot yet view all questions, so tapping the row that
     * is already selected does nothing. The view updates only if handleConfCmd returns true;
     * otherwise it waits for the next refresh.
     */
    private void selectAllQuestions() {
        IDefaultConfInst defaultconfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        boolean allowAttendeeViewAllQuestion = defaultconfInst.isAllowAttendeeViewAllQuestion();
        if (!allowAttendeeViewAllQuestion) {
            if (ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(143)) {
                updateAttendeeOptions(true);
            }
        }
    }

    /**
     * The mirror of selectAllQuestions: it acts only when all questions are currently viewable,
     * and it updates the view only on a successful command.
     */
    private void selectAnswerOnly() {
        IDefaultConfInst defaultconfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        boolean allowAttendeeViewAllQuestion = defaultconfInst.isAllowAttendeeViewAllQuestion();
        if (allowAttendeeViewAllQuestion) {
            if (ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(144)) {
                updateAttendeeOptions(false);
            }
        }
    }

    /**
     * Opens the auto-reply dialog only when the hosting activity is a ZMActivity; otherwise the
     * click is ignored.
     */
    private void openAutoReplyDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            ZMQAAutoReplyDialog.showAutoReplyDialog((ZMActivity) activity);
        }
    }

    private void closeDialog() {
        finishFragment(true);
    }

    /**
     * The command code comes from the stored value before the change: 140 when submitting is
     * allowed, 139 when it is not. For example, with allow true it sends 140, and on success it
     * unchecks the box and hides the anonymous row through updateAskAnonymousOption(false).
     */
    private void toggleSubmitQuestion() {
        IDefaultConfInst defaultconfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        boolean allow = defaultconfInst.isAllowAttendeeSubmitQuestion();

        if (ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(allow ? 140 : 139)) {
            if (submitQaCheck != null) {
                submitQaCheck.setChecked(!allow);
            }
            updateAskAnonymousOption(!allow);
        }
    }

    /**
     * Sends 142 when anonymous questions are allowed and 141 when they are not. On success it
     * flips the check from the value read before the command rather than reading the stored value
     * again.
     */
    private void toggleAnonymousQuestion() {
        IDefaultConfInst defaultconfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        boolean isAllowAskQuestionAnonymously = defaultconfInst.isAllowAskQuestionAnonymously();

        if (ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(
                isAllowAskQuestionAnonymously ? 142 : 141)) {
            if (allowAskAnonymousCheck != null) {
                allowAskAnonymousCheck.setChecked(!isAllowAskQuestionAnonymously);
            }
        }
    }

    /**
     * Same pattern: 148 when commenting is allowed and 147 when it is not; the check flips only on
     * success.
     */
    private void toggleCanComment() {
        IDefaultConfInst defaultconfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        boolean isCanComment = defaultconfInst.isAllowAttendeeAnswerQuestion();

        if (ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(isCanComment ? 148 : 147)) {
            if (canCommentCheck != null) {
                canCommentCheck.setChecked(!isCanComment);
            }
        }
    }

    /**
     * Same pattern: 146 when upvoting is allowed and 145 when it is not; the check flips only on
     * success.
     */
    private void toggleCanUpVote() {
        IDefaultConfInst defaultconfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        boolean isCanVote = defaultconfInst.isAllowAttendeeUpvoteQuestion();

        if (ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(isCanVote ? 146 : 145)) {
            if (canUpVoteCheck != null) {
                canUpVoteCheck.setChecked(!isCanVote);
            }
        }
    }

    /**
     * 问答不可用时主动关闭QA窗口
     */
    private void finishIfNotAllowed() {
        // Called from the handler on the user status changes it accepts; when Q&A is still
        // available the dialog stays open.
        if (!ConfHelper2.isQaAvailable()) {
            finishFragment(true);
        }
    }

    /**
     * Reads the submit permission once and passes it to both the submit and anonymous updates, so
     * the anonymous row's visibility always matches the submit check shown.
     */
    private void refreshUi() {
        IDefaultConfInst defaultconfInst = ConfInstMgr.getInstance().getDefaultConfInst();

        // 是否允许参会者提问
        boolean isAllowAttendeeSubmitQuestion = defaultconfInst.isAllowAttendeeSubmitQuestion();
        updateSubmitQuestionOption(isAllowAttendeeSubmitQuestion);
        // 是否允许匿名提问,如果允许提问的状态下才显示匿名提问与允许参会提问相关按钮以及设置选项
        updateAskAnonymousOption(isAllowAttendeeSubmitQuestion);
        // 参会者是否能够看到所有问题
        updateAttendeeOptions(defaultconfInst.isAllowAttendeeViewAllQuestion());

        // 自动回复
        updateAutoReplyStatus();
    }

    /**
     * The row is visible only when all three auto-reply checks pass; otherwise it is GONE and its
     * text is not touched.
     */
    private void updateAutoReplyStatus() {
        if (autoReplyOption == null || autoReplyText == null) {
            return;
        }
        boolean showAutoReply = ConfHelper2.isSimuliveWebinar() && ConfHelper2.isAutoReplyAvailable()
                && ConfHelper2.isAutoReplyAllowed();
        if (!showAutoReply) {
            autoReplyOption.setVisibility(View.GONE);
            return;
        }

        autoReplyOption.setVisibility(View.VISIBLE);
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status == null) {
            // The row is already visible here, so when there is no status object the text keeps
            // its previous value.
            return;
        }
        ConfAppProtos.AutoReplyInfo info = status.getSimuliveWebinarAutoReplyStatus();
        // A missing info object counts as off, the same as an info object whose enable flag is
        // false.
        if (info != null && info.getEnable()) {
            autoReplyText.setText(R.string.zm_switch_on_186458);
        } else {
            autoReplyText.setText(R.string.zm_switch_off_186458);
        }
    }

    /**
     * Dispatches by view id; any other id is ignored. The btnBack branch can fire only on the
     * onCreateView path, where backButton gets this listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.optionAllowSubmitQA) {
            toggleSubmitQuestion();
        } else if (id == R.id.optionChkAllowAskAnonymousQA) {
            toggleAnonymousQuestion();
        } else if (id == R.id.optionChkCanComment) {
            toggleCanComment();
        } else if (id == R.id.optionChkCanUpVote) {
            toggleCanUpVote();
        } else if (id == R.id.llAnswerQaOnly) {
            selectAnswerOnly();
        } else if (id == R.id.llAllQuestions) {
            selectAllQuestions();
        } else if (id == R.id.optionAutoReply) {
            openAutoReplyDialog();
        } else if (id == R.id.btnBack) {
            closeDialog();
        }
    }

    /**
     * 创建AlertDialog
     *
     * @return The AlertDialog
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Dialog path. The content view comes from createContentView, so this dialog has no back
        // button and no bound allowViewText label.
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(getActivity())
                .setCancelable(true)
                .setTheme(R.style.ZMDialog_Material)
                .setView(createContentView())
                .setNegativeButton(R.string.zm_btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {

                            }

                        });
        Dialog dialog = builder.create();
        // A tap outside the dialog window cancels it, in addition to the fragment-level cancelable
        // flag.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View path. It binds the two views that only this layout path uses before bindViews runs,
        // which matters because bindViews calls refreshUi and updateAttendeeOptions sets
        // allowViewText.
        final View v = inflater.inflate(R.layout.zm_dialog_qa_more, container, false);
        allowViewText = v.findViewById(R.id.txtAllowView);

        backButton = v.findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);

        bindViews(v);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregisters with the same command-type set used in onResume. The handler is kept, not
        // cleared, so the next onResume can reuse it.
        if (uiCommandListener != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, uiCommandListener, uiCommandTypes);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration here pairs with unregistration in onPause. The refresh that follows picks
        // up any setting changes made while the dialog was paused and no commands were received.
        if (uiCommandListener == null) {
            uiCommandListener = new UiCommandHandler(this);
        } else {
            uiCommandListener.setTarget(this);
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, uiCommandListener, uiCommandTypes);
        refreshUi();
    }

    /**
     * Lets other code refresh an open dialog. It does nothing for a null or inactive activity, or
     * when the tagged fragment is absent or not added.
     */
    public static void refreshDialog(ZMActivity zmActivity) {
        if (zmActivity == null || !zmActivity.isActive()) {
            return;
        }

        FragmentManager fragmentManager = zmActivity.getSupportFragmentManager();
        QAMoreDialog dialog = (QAMoreDialog) fragmentManager.findFragmentByTag(
                QAMoreDialog.class.getName());
        if (dialog != null && dialog.isAdded()) {
            dialog.refreshUi();
        }
    }

    /**
     * Only webinars can report a lock; a meeting, or a missing context, counts as unlocked.
     */
    private boolean isWebinarQaSubsettingLocked() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return ConfHelper2.isWebinar() && confContext != null &&
                confContext.isWebinarQASubsettingLocked();
    }
}
