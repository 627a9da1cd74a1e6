/*
 * Shows a dialog where the user writes a comment on one Q&A question, found by an id passed in the
 * arguments, and submits it through QaDataManager.addAnswer. Typed text is kept per question in a
 * static draft map, so reopening the dialog for the same question restores it. Sending is
 * throttled and, when the user's DLP check is on, screened first; the result can ask for
 * confirmation, block the send, or let it through. While resumed, the dialog listens for its
 * question being dismissed or deleted and closes itself, and onPause cancels the delayed focus and
 * timeout callbacks that share one Handler.
 */
package us.zoom.feature.qa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.qa.QAUIApi;
import us.zoom.feature.qa.QaAuthor;
import us.zoom.feature.qa.QaDataManager;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class QACommentDialog extends ZMDialogFragment implements View.OnClickListener {
    /**
     * Argument key read in onCreateDialog and updateQuestionText, and written by show.
     */
    private static final String QUESTION_ID_ARG = "questionId";
    private static final String TAG = "QACommentDialog";
    /**
     * Draft cap enforced in afterTextChanged: a third question's text evicts the oldest entry.
     */
    private static final int MAX_DRAFTS = 2;

    /**
     * Starts at zero, so the first sendComment call always passes the one-second throttle.
     */
    private long lastSendTime = 0;

    private String questionId;
    private String answerId;

    private TextView questionView;
    private EditText editContent;
    private View sendButton;
    /**
     * Created with the looper of the thread that builds the fragment; it runs both focusRunnable
     * and timeoutRunnable, and onPause removes both.
     */
    private Handler handler = new Handler();
    /**
     * Posted 100 ms after the question text is shown; the null check covers a run after the views
     * are gone.
     */
    private Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            if (editContent != null) {
                editContent.requestFocus();
                KeyboardUtils.showSoftInput(getActivity(), editContent);
            }
        }
    };
    // Treats a pending send as finished once the waiting dialog times out
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onSendResult(1);
        }
    };

    private ZmAbsQAUIApi.QAListener qaListener;

    // Unsent comment text per question id, holding at most MAX_DRAFTS entries
    private static LinkedHashMap<String, String> drafts = new LinkedHashMap<>();

    /**
     * Only value 1 clears this question's draft and closes both dialogs; 3 closes the waiting
     * dialog and shows the failure toast, and any other value does nothing.
     */
    private void onSendResult(int direction) {
        if(direction == 1) {
            if (!StringUtils.isEmptyOrNull(questionId)) {
                QACommentDialog.drafts.remove(questionId);
            }
            dismissWaitingDialog();
            dismiss();
        } else if(direction == 3) {
            dismissWaitingDialog();
            showSendFailed();
        }
    }

    /**
     * Cancel does nothing, leaving the text in the editor; Send calls createAnswer with the text
     * that was already checked, without checking it again.
     */
    private void showDlpConfirmDialog(String pendingText, QaAuthor question) {
        FragmentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity instanceof ZMActivity) {
            DialogUtils2.showResAlertDialogWithButtons((ZMActivity)fragmentActivity, R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991, R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192, R.string.zm_btn_cancel, (dlg, which) -> {
            }, R.string.zm_btn_send, (dlg, which) -> {
                createAnswer(pendingText, question);
            });
        }

    }

    /**
     * Saved state overrides the question id that onCreateDialog just read from the arguments; the
     * "mQuestionId" and "mAnswerId" keys must match onSaveInstanceState.
     */
    private View createContentView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            questionId = savedInstanceState.getString("mQuestionId");
            answerId = savedInstanceState.getString("mAnswerId");
        }

        View contentView = View.inflate(new ContextThemeWrapper(this.getActivity(), R.style.ZMDialog_Material_RoundRect), R.layout.zm_qa_dialog_comment, null);
        contentView.findViewById(R.id.imgClose).setOnClickListener(this);
        this.questionView = (TextView)contentView.findViewById(R.id.txtQuestion);
        this.questionView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.editContent = (EditText)contentView.findViewById(R.id.edtContent);
        this.sendButton = contentView.findViewById(R.id.btnSend);
        if (this.sendButton != null) {
            this.sendButton.setOnClickListener(this);
        }

        if (this.editContent != null) {
            this.editContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning false lets the editor keep its default handling after the send.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        QACommentDialog.this.sendComment();
                    }

                    return false;
                }
            });
            this.editContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the whole text, untrimmed, so a text of only spaces still enables
                    // Send; sendComment trims it later.
                    String content = QACommentDialog.this.editContent.getEditableText().toString();
                    QACommentDialog.this.sendButton.setEnabled(content.length() != 0);
                    if (!StringUtils.isEmptyOrNull(questionId)) {
                        // Changed text is removed and then put back, which moves it to the newest
                        // position in insertion order; unchanged text is put back in place.
                        // Example: drafts hold A then B, and editing A leaves B then A.
                        if (drafts.containsKey(questionId)) {
                            if (!StringUtils.isSameString(drafts.get(questionId), content)) {
                                drafts.remove(questionId);
                            }
                        } else if (drafts.size() >= MAX_DRAFTS) {
                            // Evict the oldest draft to make room
                            Map.Entry<String, String> entry = drafts.entrySet().iterator().next();
                            drafts.remove(entry.getKey());
                        }
                        // Empty text is stored too, so a cleared editor replaces the older draft
                        // with an empty string.
                        drafts.put(questionId, content);
                    }
                }
            });
            // setText triggers the watcher added above; it finds the same text and rewrites it
            // without changing its order.
            if (!StringUtils.isEmptyOrNull(questionId) && drafts.containsKey(questionId)) {
                String content = drafts.get(questionId);
                if (!StringUtils.isEmptyOrNull(content)) {
                    editContent.setText(content);
                    editContent.setSelection(editContent.length());
                    if (sendButton != null) {
                        sendButton.setEnabled(true);
                    }
                }
            }
        }
        return contentView;
    }

    /**
     * Removes the answer only when the given id matches this dialog's answerId, so a stale id
     * leaves data untouched.
     */
    private void discardAnswer(String answerId) {
        if (answerId == null) {
            return;
        }
        if (StringUtils.isSameString(answerId, this.answerId)) {
            QaDataManager.getInstance().removeAnswer(this.answerId);
        }
    }

    private void dismissWaitingDialog() {
        FragmentManager fragmentManager = this.getFragmentManager();
        if (fragmentManager == null) {
            return;
        } else {
            // Runs pending transactions so a waiting dialog that was just shown can be found by
            // its tag; a failure is reported instead of thrown.
            try {
                fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                ThrowUtils.report(new IllegalStateException("FragmentManager is already executing transactions!"));
            }

            // The tag must match the one used in showWaitingDialog.
            Fragment fragment = fragmentManager.findFragmentByTag("WaitingDialog");
            if (fragment instanceof ZMDialogFragment) {
                ((ZMDialogFragment)fragment).dismissAllowingStateLoss();
            }

        }
    }

    /**
     * Closes the dialog when ConfHelper2 reports that Q&A is unavailable.
     */
    private void dismissIfNeeded() {
        if (!ConfHelper2.isQaAvailable()) {
            this.dismiss();
        }
    }

    private void hideKeyboardAndDismiss() {
        KeyboardUtils.hideSoftInput(this.getActivity(), this.editContent);
        this.dismiss();
    }

    @Override
    public void dismiss() {
        // Every close in this class, including the static dismissDialog and onSendResult, goes
        // through finishFragment(true).
        this.finishFragment(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgClose) {
            this.hideKeyboardAndDismiss();
        } else if (id == R.id.btnSend) {
            this.sendComment();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.questionId = arguments.getString(QUESTION_ID_ARG);
        }

        View contentView = this.createContentView(savedInstanceState);
        if (contentView == null) {
            return this.createEmptyDialog();
        } else {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                return this.createEmptyDialog();
            } else {
                ZmDialog.Builder builder = new ZmDialog.Builder(activity);
                Dialog dialog = builder.setCancelable(true).setTheme(R.style.ZMDialog_Material_RoundRect).setView(contentView, true).create();
                // The dialog stays cancelable with the back key, but a touch outside it does not
                // close it.
                dialog.setCanceledOnTouchOutside(false);
                return dialog;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the delayed keyboard popup and any pending send timeout, and stops listening
        // while the dialog is not in the foreground.
        if (focusRunnable != null) {
            handler.removeCallbacks(focusRunnable);
        }

        QAUIApi.getInstance().removeListener(qaListener);
        if (timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // One listener is built per dialog and reused; onResume registers it again after each
        // onPause.
        if (qaListener == null) {
            qaListener = new ZmAbsQAUIApi.QAListener() {
                @Override
                public void onQuestionDismissed(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    // Ignores events for other questions; a matching id hides the keyboard and
                    // closes the dialog.
                    if (StringUtils.isSameString(questionId, QACommentDialog.this.questionId)) {
                        QACommentDialog.this.hideKeyboardAndDismiss();
                    }
                }
                @Override
                public void onQuestionDeleted(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    if (StringUtils.isSameString(questionId, QACommentDialog.this.questionId)) {
                        QACommentDialog.this.hideKeyboardAndDismiss();
                    }
                }
            };
        }
        QAUIApi.getInstance().addListener(qaListener);
        // Loads the question text and posts the keyboard focus each time the dialog resumes.
        this.updateQuestionText();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mQuestionId", questionId);
        outState.putString("mAnswerId", answerId);
    }

    private void sendComment() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - this.lastSendTime;
        // Allows a send when at least 1000 ms have passed or the clock went backwards. Example: a
        // tap at 5000 ms followed by one at 5400 ms gives 400, so the second tap is ignored.
        if (elapsed <= 0L || elapsed >= 1000L) {
            this.lastSendTime = currentTimeMillis;
            KeyboardUtils.hideSoftInput(this.getActivity(), this.editContent);
            String content = "";
            if (this.editContent != null) {
                content = this.editContent.getText().toString().trim();
            }

            if (content.length() != 0) {
                QaAuthor question = QaDataManager.getInstance().getQuestionById(this.questionId);
                // An unknown question id stops the send silently, leaving the text in the editor.
                if (question == null) {
                    return;
                }

                if (ConfInstMgr.getInstance().getCurrentConfInst().isMyDlpEnabled()) {
                    ConfAppProtos.DLPCheckResult result = ConfInstMgr.getInstance().getCurrentConfInst().dlpCheckAndReport(content, "");
                    // A null check result stops the send without any message.
                    if (result == null) {
                        return;
                    }

                    int level = result.getLevel();
                    // Level 2 asks for confirmation and level 3 blocks; any other level falls
                    // through to createAnswer.
                    if (level == 2) {
                        this.showDlpConfirmDialog(content, question);
                        return;
                    }

                    if (level == 3) {
                        this.showDlpBlockDialog();
                        return;
                    }
                }

                createAnswer(content, question);
            }
        }
    }

    private void showDlpBlockDialog() {
        Context context = this.getActivity();
        // Shows the block dialog only when hosted in a ZMActivity; otherwise nothing is shown.
        if (context instanceof ZMActivity) {
            String message = context.getString(R.string.zm_mm_lbl_dlp_user_action_block_dialog_message_341192);
            DialogUtils2.showTitledAlertDialog((ZMActivity)context, context.getString(R.string.zm_mm_lbl_dlp_user_action_block_dialog_title_216991), message);
        }

    }

    private void showSendFailed() {
        // Skips the toast once the fragment is detached from its activity.
        if (this.getActivity() != null) {
            ZmToast.show(R.string.zm_qa_msg_send_answer_failed, 1);
        }
    }

    private void showWaitingDialog() {
        FragmentManager fragmentManager = this.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        WaitingDialog waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
        waitingDialog.setCancelable(true);
        waitingDialog.show(fragmentManager, "WaitingDialog");
        if (timeoutRunnable != null) {
            // After 10 seconds with no result, timeoutRunnable treats the send as finished and
            // closes both dialogs; onPause cancels it.
            handler.postDelayed(timeoutRunnable, 10000L);
        }
    }

    private void updateQuestionText() {
        // Removes any answer recorded under the restored answerId before the question is shown
        // again.
        if (!StringUtils.isEmptyOrNull(answerId)) {
            QaDataManager.getInstance().removeAnswer(answerId);
        }

        // Falls back to the arguments when neither saved state nor onCreateDialog supplied an id.
        if (StringUtils.isEmptyOrNull(questionId)) {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                questionId = arguments.getString(QUESTION_ID_ARG);
            }
        }

        QaAuthor question = QaDataManager.getInstance().getQuestionById(questionId);
        // A missing question leaves the text blank and posts no keyboard focus.
        if (question == null) {
            return;
        }

        if (this.questionView != null) {
            this.questionView.setText(question.getText());
        }

        Context context = this.getContext();
        if (context != null && UiUtils.canShowKeyboard(context) && focusRunnable != null) {
            handler.postDelayed(focusRunnable, 100L);
        }

    }

    public static void show(ZMActivity activity, String questionId) {
        // Does nothing for a null or inactive activity; the tag is the class name, which
        // dismissDialog looks up.
        if (activity != null && activity.isActive()) {
            QACommentDialog dialog = new QACommentDialog();
            Bundle bundle = new Bundle();
            bundle.putString(QUESTION_ID_ARG, questionId);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), QACommentDialog.class.getName());
        }
    }

    public static void dismissDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        // Finds the dialog by the same class-name tag used in show; nothing happens if none is
        // attached.
        QACommentDialog dialog = (QACommentDialog) fragmentManager.findFragmentByTag(QACommentDialog.class.getName());
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    private void createAnswer(String pendingText, QaAuthor question) {
        boolean result = QaDataManager.getInstance().addAnswer(pendingText, questionId);
        Logger2.log(TAG, "createAnswer result: " + result);
        // On failure the text and dialog stay, so the user can retry.
        if (!result) {
            showSendFailed();
        } else {
            if (editContent != null) {
                // Clearing fires the watcher, which replaces this question's draft with an empty
                // string; the restore step skips empty drafts, so the next open starts blank.
                editContent.setText("");
            }
            dismiss();
        }
    }
}
