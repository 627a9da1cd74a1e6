/*
 * Shows the active poll in a dialog and handles paging, submitting, editing and closing it, with
 * subclasses drawing the rest of the screen through refreshUi. onCreateView binds the views and
 * then calls initData, which reads the start index from the arguments and the poll's state from
 * PollingManager. initData then runs updateHeader, setupRecyclerView, updateTipVisibility,
 * updateNavButtons and updateBanner in that order; the adapter must exist before updateNavButtons
 * runs. The fields currentIndex, questionCount, isEditMode and isSubmitMode are shared by the
 * click handlers and these update methods. While the view exists, the fragment is a
 * PollingListener: a doc update can dismiss it, and a downloaded image is bound into its row.
 */
package com.belrozo.videobox.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.PollingDataProvider;
import com.belrozo.videobox.PollingInfo;
import com.belrozo.videobox.PollingListener;
import com.belrozo.videobox.PollingManager;
import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.adapter.PollingAdapter;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.entity.EditableItem;
import com.belrozo.videobox.entity.SubtitleItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmAppUIUtils;
import us.zoom.module.data.types.ZmPollingEventType;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;

/**
 * One instance serves as the click handler for every button, the keyboard listener and the polling
 * listener, so each callback reaches the same field state.
 */
public abstract class ZmBasePollingFragment extends ZMDialogFragment implements
        View.OnClickListener, ZMKeyboardDetector.KeyboardListener, PollingListener {
    private static final String TAG = "ZmBasePollingFragment";

    public static class PollingIndexHolder {
        protected int value;

        public PollingIndexHolder(int value) {
            this.value = value;
        }
    }

    private ZMRecyclerView recyclerView = null;
    private Button rightButton = null;
    private TextView titleText = null;
    protected TextView pollingTitle = null;
    private TextView progressText = null;
    private Button prevButton = null;
    private Button nextButton = null;
    private TextView requiredTip = null;
    private TextView maxLengthTip = null;
    private Group bottomBar = null;
    private Group verticalBottomBar = null;
    private TextView verticalProgressText = null;
    private TextView pollTypeText = null;
    private TextView questionCountTip = null;
    private Button submitButton = null;
    private LinearLayout previewBanner = null;
    private ZmLegelNoticeQuestionPanel legalNoticePanel = null;
    private TextView bannerText = null;
    private ZMKeyboardDetector keyboardDetector;

    /**
     * Set by updateNavButtons when the current question is the last one; it makes btnNext submit
     * instead of advancing.
     */
    private boolean isSubmitMode = false;
    /**
     * Loaded into the list only when setupRecyclerView runs while the fragment is visible;
     * showQuestion sets it back to the same slide-in resource.
     */
    private int layoutAnimationRes = R.anim.zm_slide_in_left_layout_animation;
    /**
     * Replaced on every successful setupRecyclerView; refreshImage, updateNavButtons and
     * submitPolling return early while it is null.
     */
    private PollingAdapter adapter = null;
    /**
     * Computed in initData; when true, the navigation bars and the right button are hidden and a
     * banner says the user cannot vote.
     */
    private boolean isHostOrPanelist = false;

    /**
     * Zero-based question position, seeded from ARG_POLLING_QUESTION_INDEX; showQuestion accepts
     * only 0 to questionCount - 1.
     */
    private int currentIndex = 0;
    private int questionCount = 0;
    /**
     * True when the poll state is 0 or 2 (isOpenState); it turns close into dismiss, the right
     * button into Edit, and shows the preview banner.
     */
    private boolean isEditMode = false;

    protected abstract void refreshUi();

    /**
     * Mirrors btnClose: it tracks a close event, then dismisses in edit mode or finishes the host
     * activity otherwise. Returning true consumes the back key so the dialog does not run its own
     * back handling; every other key returns false and passes through.
     */
    protected void setBackKeyListener(Dialog dialog) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Logger2.log(TAG, "onKey: ");
                    PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
                    if (isEditMode) {
                        dismiss();
                    } else {
                        finishActivity();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private boolean isRatingType(PollingInfo pollingInfo) {
        return pollingInfo.getPollingType() == 2;
    }

    private int getQuestionCount(PollingInfo pollingInfo) {
        return pollingInfo.getQuestionCount();
    }

    public void refreshPolling() {
        // The three flags are passed by position to setupRecyclerView exactly as initData passes
        // them: paging mode as isAnswer, the editing flag as isEditing, and answer-required last.
        boolean isLandcapeMode = ConfHelper2.isPollingAnswerRequired();
        boolean isAnswer = ConfHelper2.isPollingPagingMode();
        boolean isEditing = ConfHelper2.isPollingEditingEnabled();

        PollingInfo polling = PollingManager.getInstance().getActivePolling();
        // With no active poll the list is left as it was.
        if (polling != null) {
            setupRecyclerView(polling, isAnswer, isEditing, isLandcapeMode);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are dropped, so one tap cannot step two
        // questions or submit twice.
        if (v == null || ZmAppUIUtils.isFastClickDefault(v)) {
            return;
        }

        int id = v.getId();

        if (id == R.id.btnClose) {
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
            if (isEditMode) {
                dismiss();
            } else {
                finishActivity();
            }
        } else if (id == R.id.btnRight || id == R.id.submitBtn) {
            // The right button and the submit button share this path: in edit mode they open the
            // edit page; otherwise they run answer validation before submitting.
            if (isEditMode) {
                editPolling();
            } else {
                submitPolling(ConfHelper2.isPollingPagingMode());
            }
        } else if (id == R.id.btnPrevious) {
            goToPrevious(ConfHelper2.isPollingPagingMode());
        } else if (id == R.id.btnNext) {
            // On the last question updateNavButtons has set isSubmitMode, so the Next button
            // submits instead of stepping past the end.
            if (isSubmitMode) {
                submitPolling(ConfHelper2.isPollingPagingMode());
            } else {
                goToNext(ConfHelper2.isPollingPagingMode());
            }
        } else if (id == R.id.panelLegalNotice) {
            showLegalNotice();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.log(TAG, "onConfigurationChanged: ");
        refreshUi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment machinery attaches the returned
        // view itself.
        View v = inflater.inflate(R.layout.zm_polling_fragment, container, false);
        rightButton = v.findViewById(R.id.btnRight);
        titleText = v.findViewById(R.id.txtTitle);
        pollingTitle = v.findViewById(R.id.pollingTitle);
        recyclerView = v.findViewById(R.id.pollRecyclerView);
        progressText = v.findViewById(R.id.progress);
        requiredTip = v.findViewById(R.id.requiredTip);
        maxLengthTip = v.findViewById(R.id.maxlengthTip);
        v.findViewById(R.id.btnClose).setOnClickListener(this);
        v.findViewById(R.id.btnRight).setOnClickListener(this);
        legalNoticePanel = v.findViewById(R.id.panelLegalNotice);
        bannerText = v.findViewById(R.id.banner);
        prevButton = v.findViewById(R.id.btnPrevious);
        prevButton.setOnClickListener(this);
        nextButton = v.findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);
        bottomBar = v.findViewById(R.id.bottomBar);
        pollTypeText = v.findViewById(R.id.pollTypeText);
        questionCountTip = v.findViewById(R.id.questionCountTip);
        previewBanner = v.findViewById(R.id.previewBanner);
        verticalBottomBar = v.findViewById(R.id.verticalBottomBar);
        verticalProgressText = v.findViewById(R.id.verticalProgress);
        submitButton = v.findViewById(R.id.submitBtn);
        submitButton.setOnClickListener(this);
        keyboardDetector = v.findViewById(R.id.keyboardDetector);
        keyboardDetector.setKeyboardListener(this);
        // Must run after every lookup above, since each update method it calls returns early if
        // any view it needs is still null.
        initData();
        // Removed again in onDestroyView, so polling callbacks reach this fragment only while its
        // views exist.
        PollingManager.getInstance().addListener(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PollingManager.getInstance().removeListener(this);
    }

    @Override
    public void onKeyboardClosed() {
        refreshUi();
    }

    @Override
    public void onKeyboardOpen() {
        refreshUi();
    }

    // Closes the dialog when the active polling is no longer among the received docs
    private void checkPollingExists() {
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager == null) {
            return;
        }
        // The check is posted to the event task manager instead of running inline; with no manager
        // available, no check is done.
        taskManager.postAction(new EventTask("sinkOnPollingImageDownloadComplete") {
            @Override
            public void run(EventTarget target) {
                String curPollingId = PollingManager.getInstance().getActivePollingId();
                // An empty active poll id also closes the dialog, before any docs are compared.
                if (StringUtils.isEmptyOrNull(curPollingId)) {
                    dismiss();
                    return;
                }
                boolean find = false;
                List<SubtitleItem> pollingDocs = PollingDataProvider.getPollingDocs();
                for (int i = 0; i < pollingDocs.size(); i++) {
                    // Docs are matched by their title against the poll id; for example, active id
                    // A with doc titles B and C finds nothing and dismisses.
                    if (curPollingId.equals(pollingDocs.get(i).getTitle())) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onPollingDocReceived() {
        Logger2.log(TAG, "onPollingDocReceived");
        checkPollingExists();
    }

    @Override
    public void onGetPollingDocElapsedTime(String id, long time) {
    }

    @Override
    public void onPollingImageDownloaded(String pollingDocID, String pollingName,
                                         String fileDataPath) {
        Logger2.log(TAG, "onPollingImageDownloaded %s, url=%s, path=%s", pollingDocID,
                pollingName, fileDataPath);
        // If any of the three strings is empty or null, the callback is ignored.
        if (StringUtils.isEmptyOrNull(pollingDocID) || StringUtils.isEmptyOrNull(pollingName)
                || StringUtils.isEmptyOrNull(fileDataPath)) {
            return;
        }
        refreshImage(pollingDocID, pollingName, fileDataPath);
    }

    /**
     * The doc id arrives as url and serves as the adapter key. The items are refreshed before the
     * position lookup so the position reflects the current data. findViewHolderForLayoutPosition
     * returns null for a position that is not laid out, so only a row that is on screen and holds
     * an image is rebound here.
     */
    private void refreshImage(String url, final String name, final String fileDataPath) {
        if (adapter == null || recyclerView == null) {
            return;
        }
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager == null) {
            return;
        }
        taskManager.postAction(new EventTask("sinkOnPollingImageDownloadComplete") {
            @Override
            public void run(EventTarget target) {
                // The bind runs only when the task's target is a fragment of this type.
                if (target instanceof ZmBasePollingFragment) {
                    adapter.refreshItems();
                    int position = adapter.getItemPosition(url);
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
                    if (holder instanceof PollingAdapter.ImageViewHolder) {
                        ((PollingAdapter.ImageViewHolder) holder).bindImage(name, fileDataPath, url);
                    }
                }
            }
        });
    }

    @Override
    public void onPollingResultChanged(final String pollingID) {
        Logger2.log(TAG, "onPollingResultChanged");
    }


    @Override
    public void onPollingSubmitResult(int result) {
        Logger2.log(TAG, "onPollingSubmitResult");
    }

    @Override
    public void onPollingStatusChanged(String pollingID, int pollingState) {
        Logger2.log(TAG, "onPollingStatusChanged %s, status=%d", pollingID, pollingState);
    }

    /**
     * Stays open only if the active poll id is still among the manager's polls. Entries that are
     * null or have empty ids are skipped. For example, a count of 0 never enters the loop and
     * dismisses.
     */
    @Override
    public void onResume() {
        super.onResume();
        int count = PollingManager.getInstance().getPollingCount();
        String selectedId = PollingManager.getInstance().getActivePollingId();
        if (StringUtils.isEmptyOrNull(selectedId)) {
            dismiss();
            return;
        }
        for (int i = 0; i < count; i++) {
            PollingInfo info = PollingManager.getInstance().getPollingAt(i);
            if (info == null) {
                continue;
            }
            String pollingId = info.getPollingId();
            if (StringUtils.isEmptyOrNull(pollingId)) {
                continue;
            }
            if (selectedId.equals(pollingId)) {
                return;
            }
        }

        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshUi();
    }

    /**
     * A vertical list that scrolls freely is used when results are shown, when not paging, or in
     * edit mode. Otherwise it is a horizontal pager with scrolling disabled, so questions change
     * only through showQuestion's smoothScrollToPosition. If there is no view, no context or no
     * item list, the previous adapter stays in place.
     */
    private void setupRecyclerView(PollingInfo pollingInfo, boolean isAnswer,
                                   boolean isEditing, boolean isLandcapeMode) {
        if (recyclerView == null) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        boolean needOptimizeForDesktopMode = AccessibilityUtils.needOptimizeForDesktopMode(getContext());

        // The layout animation is applied only while visible, so the first build from onCreateView
        // appears without the slide-in.
        if (isVisible()) {
            LayoutAnimationController controller =
                    AnimationUtils.loadLayoutAnimation(getContext(), layoutAnimationRes);
            recyclerView.setLayoutAnimation(controller);
        }

        if (isResultShown(pollingInfo) || !isAnswer || isEditMode) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setDisableScroll(false);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context,
                    RecyclerView.HORIZONTAL, false));
            recyclerView.setDisableScroll(true);
        }

        // The second argument is true only outside edit mode when the last flag is set.
        ArrayList<EditableItem> datas = (ArrayList<EditableItem>) PollingDataProvider.getPollingItems(pollingInfo,
                !isEditMode && isLandcapeMode);
        if (datas == null) {
            return;
        }

        // A fresh adapter is built on every call, so state held in the previous adapter is not
        // carried over.
        adapter = new PollingAdapter(context,
                datas, isHostOrPanelist, isEditing, needOptimizeForDesktopMode);
        adapter.setListener(new PollingAdapter.Listener() {
            @Override
            public void onSubmitEnabledChanged(boolean valid) {
                // Validity changes affect the submit button only while it is shown.
                if (submitButton != null && submitButton.getVisibility() == View.VISIBLE) {
                    submitButton.setEnabled(valid);
                }
            }

            @Override
            public void onProgressChanged(int progress) {
                if (verticalProgressText == null || progressText == null) {
                    return;
                }
                // Paging mode writes the horizontal progress text, and list mode writes the
                // vertical one; both use questionCount as the total, so progress 2 with 5
                // questions fills the string with 2 and 5.
                if (isAnswer) {
                    progressText.setText(getString(R.string.zm_msg_progress_233656,
                            progress, questionCount));
                } else {
                    verticalProgressText.setText(
                            getString(R.string.zm_msg_progress_233656, progress, questionCount));
                }
            }
        });

        adapter.setItems(datas);

        if (needOptimizeForDesktopMode) {
            // The item animator is removed when desktop-mode optimisation is on.
            recyclerView.setItemAnimator(null);
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing in edit mode, when a tip view is missing, or outside paging mode. initData
     * calls it with both flags false to hide the tips; submitPolling shows only the required tip.
     */
    private void updateTipVisibility(boolean required, boolean lengthTip, boolean isAnswer) {
        if (isEditMode) {
            return;
        }
        if (requiredTip == null || maxLengthTip == null) {
            return;
        }
        if (!isAnswer) {
            return;
        }
        requiredTip.setVisibility(required ? View.VISIBLE : View.GONE);
        maxLengthTip.setVisibility(lengthTip ? View.VISIBLE : View.GONE);
    }

    /**
     * In edit mode the right button reads Edit and is shown only for state 0 when canEditPolling
     * allows it, matching the checks in editPolling. Outside edit mode it is shown only in paging
     * mode, before results are shown, and for someone who is neither host nor panelist. Type 3
     * selects the quiz titles.
     */
    private void updateHeader(PollingInfo pollingInfo, boolean isBottomBar) {
        if (pollingTitle != null && rightButton != null && titleText != null) {
            pollingTitle.setText(StringUtils.safeString(pollingInfo.getPollingName()));

            if (isEditMode) {
                rightButton.setText(R.string.zm_polling_btn_edit_271813);
                if (pollingInfo.getPollingState() == 0 && PollingManager.getInstance().canEditPolling()) {
                    rightButton.setVisibility(View.VISIBLE);
                } else {
                    rightButton.setVisibility(View.GONE);
                }

                if (pollingInfo.getPollingType() == 3) {
                    titleText.setText(R.string.zm_polling_msg_quiz_detail_271813);
                } else {
                    titleText.setText(R.string.zm_polling_msg_poll_detail_271813);
                }
            } else {
                if (pollingInfo.getPollingType() == 3) {
                    titleText.setText(R.string.zm_msg_quiz_233656);
                } else {
                    titleText.setText(R.string.zm_msg_polling_title_233656);
                }

                if (isResultShown(pollingInfo) || !isBottomBar || isHostOrPanelist) {
                    rightButton.setVisibility(View.GONE);
                } else {
                    rightButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void editPolling() {
        // The edit event is tracked before any check, so it is recorded even when no page opens.
        PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_EDIT);
        PollingInfo info = PollingManager.getInstance().getActivePolling();
        if (info == null) {
            return;
        }

        if (info.getPollingState() != 0) {
            return;
        }

        if (!PollingManager.getInstance().canEditPolling()) {
            return;
        }

        // The URL is opened only when there is an activity and the URL is not empty; otherwise the
        // attempt is only logged.
        String url = PollingManager.getInstance().getEditPollingUrl();
        if (getActivity() == null || StringUtils.isEmptyOrNull(url)) {
            Logger2.log(TAG, "can edit poll because of empty url or activity is null");
        } else {
            Logger2.log(TAG, "edit polling with ", url);
            ActivityUtils.openUrl(getActivity(), url);
        }
    }

    private boolean isPollType(PollingInfo pollingInfo) {
        return pollingInfo.getPollingType() == 1;
    }

    private boolean isQuizType(PollingInfo pollingInfo) {
        return pollingInfo.getPollingType() == 3;
    }

    /**
     * States 0 and 2 define edit mode in initData.
     */
    private boolean isOpenState(PollingInfo pollingInfo) {
        int state = pollingInfo.getPollingState();
        return state == 0 || state == 2;
    }

    /**
     * initData also allows viewing for states 1 and 3. State 3 is also isResultShown, so the
     * results view is reached through this check.
     */
    private boolean isClosedState(PollingInfo pollingInfo) {
        int state = pollingInfo.getPollingState();
        Logger2.log(TAG, "Polling <%s> state is %d", pollingInfo.getPollingName(), state);
        return state == 1 || state == 3;
    }

    private boolean isResultShown(PollingInfo pollingInfo) {
        int state = pollingInfo.getPollingState();
        return state == 3;
    }

    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * There are three mutually exclusive layouts. Edit mode shows the preview banner with the type
     * and a pluralised question count, and clears the list's gone bottom margin. Shown results get
     * a blue banner, and host or panelist users get a gray one; both use a small gone bottom
     * margin. In the remaining case there is no banner, and the legal notice panel is wired only
     * when the notice is enabled.
     */
    private void updateBanner(PollingInfo pollingInfo) {
        if (previewBanner == null || pollTypeText == null || questionCountTip == null
                || recyclerView == null || bannerText == null || legalNoticePanel == null) {
            return;
        }

        if (isEditMode) {
            previewBanner.setVisibility(View.VISIBLE);

            if (pollingInfo.getPollingType() == 3) {
                pollTypeText.setText(R.string.zm_msg_quiz_title_271813);
            } else {
                pollTypeText.setText(R.string.zm_msg_polling_title_233656);
            }

            // The count is passed both to pick the plural form and as the format argument; for
            // example, 1 selects the singular form and prints 1.
            questionCountTip.setText(getResources().
                    getQuantityString(R.plurals.zm_question_count_271813,
                            pollingInfo.getQuestionCount(), pollingInfo.getQuestionCount()));

            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).goneBottomMargin = 0;
                recyclerView.setLayoutParams(layoutParams);
            }
        } else {
            previewBanner.setVisibility(View.GONE);

            if (isResultShown(pollingInfo)) {
                bannerText.setVisibility(View.VISIBLE);
                bannerText.setText(R.string.zm_msg_quiz_participants_view_result_banner_233656);

                bannerText.setBackgroundColor(getResources().getColor(R.color.zm_v1_blue_C900));
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) layoutParams).goneBottomMargin = getResources()
                            .getDimensionPixelSize(R.dimen.zm_margin_small_size);
                    recyclerView.setLayoutParams(layoutParams);
                }
            } else {
                if (isHostOrPanelist) {
                    bannerText.setVisibility(View.VISIBLE);
                    bannerText.setText(R.string.zm_msg_polling_host_and_panelist_cannot_vote_233656);

                    bannerText.setBackgroundColor(getResources().getColor(R.color.zm_v2_btn_gray));
                    ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                    if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) layoutParams).goneBottomMargin = getResources()
                                .getDimensionPixelSize(R.dimen.zm_margin_small_size);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                } else {
                    bannerText.setVisibility(View.GONE);
                    if (ConfHelper2.isLegalNoticeEnabled()) {
                        legalNoticePanel.setQuestion(R.string.zm_legal_notice_question_polling_260953);
                        legalNoticePanel.setOnClickListener(this);
                    }
                }
            }
        }
    }

    /**
     * Needs the adapter, so it has no effect until setupRecyclerView has built one. With 3
     * questions, index 0 hides Previous and shows Next, and index 2 shows Previous, the submit
     * background and sets isSubmitMode. With 0 questions, index 0 is already at or past -1, so
     * submit mode is set but Next is disabled because 0 is not below 0.
     */
    private void updateNavButtons(PollingInfo pollingInfo, boolean isBottomBar) {
        if (prevButton == null || nextButton == null || bottomBar == null || progressText == null
                || requiredTip == null || verticalBottomBar == null
                || verticalProgressText == null || submitButton == null || adapter == null) {
            return;
        }

        // After results are shown, or for hosts and panelists, every navigation bar is hidden and
        // submit mode is left unchanged.
        if (isResultShown(pollingInfo) || isHostOrPanelist) {
            bottomBar.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);
            verticalBottomBar.setVisibility(View.GONE);
            return;
        }

        if (isBottomBar) {
            verticalBottomBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            prevButton.setVisibility(currentIndex > 0 ? View.VISIBLE : View.GONE);
            if (currentIndex >= questionCount - 1) {
                isSubmitMode = true;
                nextButton.setBackgroundResource(R.drawable.zm_poll_submit_btn);
            } else {
                isSubmitMode = false;
                nextButton.setBackgroundResource(R.drawable.zm_poll_next_btn);
            }
            nextButton.setEnabled(currentIndex < questionCount);
        } else {
            bottomBar.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);
            verticalBottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The animate argument reaches updateNavButtons as isBottomBar; callers pass the paging flag.
     * Out-of-range indices return before anything changes, so no scroll happens.
     */
    private void showQuestion(int questionIndex, boolean animate) {
        if (questionIndex < 0 || questionIndex > questionCount - 1) {
            return;
        }

        currentIndex = questionIndex;
        layoutAnimationRes = R.anim.zm_slide_in_left_layout_animation;

        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(questionIndex);
        }

        PollingInfo pollingInfo = PollingManager.getInstance().getActivePolling();
        if (pollingInfo != null) {
            updateNavButtons(pollingInfo, animate);
            updateBanner(pollingInfo);
        }
    }

    private void goToPrevious(boolean animate) {
        // Re-reads the position from the layout manager before stepping, so the step starts from
        // the question actually displayed.
        syncCurrentPosition();
        currentIndex--;
        showQuestion(currentIndex, animate);
    }

    private void goToNext(boolean animate) {
        syncCurrentPosition();
        currentIndex++;
        showQuestion(currentIndex, animate);
    }

    private void submitPolling(boolean animate) {
        // Submitting works only when hosted by ZmPollingActivity; other hosts return without
        // validating.
        if (!(getActivity() instanceof ZmPollingActivity)) {
            return;
        }

        ZmPollingActivity activity = (ZmPollingActivity) getActivity();

        if (activity == null || adapter == null) {
            return;
        }

        // checkAnswers runs before the first unanswered index is read; -1 from
        // getFirstUnansweredIndex means none was found.
        adapter.checkAnswers();
        int index = adapter.getFirstUnansweredIndex();
        if (-1 != index) {
            showQuestion(index, animate);
            updateTipVisibility(true, false, animate);
        } else if (adapter.hasUnanswered()) {
            showQuestion(0, animate);
            updateTipVisibility(true, false, animate);
        } else {
            activity.submitPolling();
        }
    }

    private void syncCurrentPosition() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // With no item visible, LinearLayoutManager returns NO_POSITION (-1), and that value
            // is stored as is.
            int newIndex = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (newIndex != currentIndex) {
                currentIndex = newIndex;
            }
        }
    }

    private void updateAnswerTip(boolean needShow, boolean isRatingType) {
        if (requiredTip == null) {
            return;
        }

        if (needShow) {
            requiredTip.setVisibility(View.VISIBLE);
            requiredTip.setText(isRatingType ? R.string.zm_msg_polling_enter_answer_tip_233656
                    : R.string.zm_msg_polling_select_answer_tip_233656);
        } else {
            requiredTip.setVisibility(View.GONE);
        }
    }

    private String getPollingName(PollingInfo polling) {
        return polling.getPollingName();
    }

    /**
     * Not offered in edit mode. It needs a ZmPollingActivity host and an active poll, and the tip
     * text is picked by whether the poll is anonymous.
     */
    private void showLegalNotice() {
        if (isEditMode) {
            return;
        }

        PollingInfo pollingInfo = PollingManager.getInstance().getActivePolling();
        FragmentActivity activity = getActivity();
        if (activity instanceof ZmPollingActivity && pollingInfo != null) {
            ZMLegalNoticeAlertDialog.showByRes(activity.getSupportFragmentManager(),
                    1,
                    R.string.zm_legal_notice_question_polling_260953,
                    pollingInfo.isAnonymous() ?
                            R.string.zm_legal_notice_tip_anonymous_polling_260953 :
                            R.string.zm_legal_notice_tip_polling_260953);
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments no setup runs, so the views keep their layout defaults.
        if (bundle == null) {
            return;
        }

        int pageIndex = bundle.getInt("ARG_POLLING_QUESTION_INDEX", 0);
        currentIndex = pageIndex;
        // The role is read before the poll checks, so it is set even when no active poll exists.
        isHostOrPanelist = PollingManager.getInstance().isHost() || PollingManager.getInstance().isPanelist();
        PollingInfo pollingInfo = PollingManager.getInstance().getActivePolling();

        if (pollingInfo == null) {
            return;
        }
        isEditMode = isOpenState(pollingInfo);
        questionCount = getQuestionCount(pollingInfo);

        // Polls in any state other than 0 to 3 get no header, list or bars.
        boolean canView = isEditMode || isClosedState(pollingInfo);
        if (!canView) {
            return;
        }

        // These local names do not match the flags they hold; the values are passed by position,
        // as in refreshPolling, with paging mode also deciding the bottom bar and tip behaviour.
        boolean isPortraitMode = ConfHelper2.isPollingPagingMode();
        boolean isLandcapeMode = ConfHelper2.isPollingEditingEnabled();
        boolean canShowBottomBar = ConfHelper2.isPollingAnswerRequired();

        updateHeader(pollingInfo, isPortraitMode);
        setupRecyclerView(pollingInfo, isPortraitMode, isLandcapeMode, canShowBottomBar);
        updateTipVisibility(false, false, isPortraitMode);
        updateNavButtons(pollingInfo, isPortraitMode);
        updateBanner(pollingInfo);
    }
}
