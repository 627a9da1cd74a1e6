/*
 * Shows the attendee (asker) side of the question-and-answer screen: a two-page pager of question
 * lists (all questions and the user's own) with ask, back, sort and manual-refresh controls, an
 * empty or stream-conflict panel, and a legal-notice panel. onResume registers a QA listener and a
 * weak-reference UI command handler, reloads the shared QaDataManager, then applies the sort
 * option and the content state; onPause and onDestroyView unregister them. Conference status
 * commands and user-status changes reach the fragment through that handler, which pushes named
 * EventTasks so the work runs against the fragment as an EventTarget. sortMethod is the shared
 * state: read from shared storage in onCreateView, written back in updateSortOption, and pushed
 * into whichever tab page is current.
 */
package us.zoom.feature.qa.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfUnreadHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.util.QaSortTipUtils;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import us.zoom.feature.qa.QAQuestionsMode;
import us.zoom.feature.qa.QAUIApi;
import us.zoom.feature.qa.ZMQAHelperNew;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import us.zoom.feature.qa.ZmQAActivity;
import us.zoom.feature.qa.dialog.QAAskDialog;
import us.zoom.feature.qa.dialog.QASortDialog;
import us.zoom.feature.qa.QaTabFragment;
import us.zoom.feature.qa.QaDataManager;
import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.interfaces.OnItemSelectionListener;
import us.zoom.uicommon.widget.view.ZMSegmentTabLayout;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;

public class ZmQAAskerFragment extends ZMDialogFragment
        implements View.OnClickListener, QASortDialog.SortListener {
    private static final String TAG = "ZmQAAnswererFragment";
    /**
     * Command types this fragment listens for; the same set is passed to register in onResume and
     * to both unregister calls, so the handler is removed for exactly the types it was added with.
     */
    private static final HashSet<ZmConfUICmdType> uiCmdTypes = new HashSet<>();

    static {
        uiCmdTypes.add(ZmConfUICmdType.USER_EVENTS);
        uiCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    /**
     * Its length, two, fixes the adapter's page count and the tab width; index 0 is the
     * all-questions tab and index 1 the my-questions tab, matching getItem and getTabTitles.
     */
    private static final int[] tabTitleResIds =
            new int[] {R.string.zm_qa_tab_all_question_41047, R.string.zm_qa_tab_my_question_41047};
    private static final int[] emptyMessageResIds = new int[] {R.string.zm_qa_msg_no_question, R.string.zm_qa_msg_no_question};

    /**
     * Keeps a position-indexed list of the tab fragments currently instantiated so the outer
     * fragment can reach the live page for the current tab; a slot is null before its page is
     * created and after it is destroyed.
     */
    static class QuestionTabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        public QuestionTabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Returns null for a position past the list or for a destroyed page; every caller checks
         * instanceof, which is false for null, so a missing page just means no action.
         */
        @Nullable
        public Fragment getFragmentAt(int position) {
            if (position < this.fragments.size()) {
                return this.fragments.get(position);
            }
            return null;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            // Clears the slot so a destroyed fragment is never handed back to callers; the slot
            // exists because instantiateItem padded the list up to this position.
            this.fragments.set(position, null);
        }

        @Override
        public int getCount() {
            // Always two pages, one per tab title.
            return ZmQAAskerFragment.tabTitleResIds.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 builds the all-questions page and any other position the my-questions
            // page, each passing the mode as its enum ordinal.
            return position == 0
                    ? ZmQAAskerTabFragment.newInstance(QAQuestionsMode.MODE_ATTENDEE_ALL_QUESTIONS.ordinal())
                    : ZmQAAskerTabFragment.newInstance(QAQuestionsMode.MODE_ATTENDEE_MY_QUESTIONS.ordinal());
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The superclass may return a fragment it restored from saved state instead of calling
            // getItem, so the page is recorded here rather than in getItem.
            Object object = super.instantiateItem(container, position);

            Logger2.d(TAG, "instantiateItem position=%d object=" + object, position);

            if (object instanceof ZmQAAskerTabFragment) {
                ZmQAAskerTabFragment qaTabFragment = (ZmQAAskerTabFragment)object;
                // here, instantiateItem position may different from MODE_ATTENDEE,MODE_MY
                while (this.fragments.size() <= position) {
                    this.fragments.add(null);
                }
                this.fragments.set(position, qaTabFragment);
            } else {
                // Any object that is not a ZmQAAskerTabFragment is not recorded in the list.
                ThrowUtils.throwNullPointer("instantiateItem");
            }

            return object;
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            Logger2.d(TAG, "restoreState state=" + state);
            // Drops old references before the superclass restores its fragments; the restored
            // pages are recorded again as instantiateItem runs for them.
            this.fragments.clear();
            super.restoreState(state, loader);
        }
    }

    private View contentLayout;
    private ZMSegmentTabLayout tabLayout;
    private Button sortButton;
    private AppCompatImageButton refreshButton;
    private View askButton;
    private View backButton;
    private ZMViewPager viewPager;
    private QuestionTabPagerAdapter pagerAdapter;
    private View noItemPanel;
    private TextView noMessageTitle;
    private TextView noItemMessage;
    private TextView askButtonText;
    private TextView moderationText;
    private ZmQAAskerUiCmdHandler uiCmdHandler;
    private ZmLegelNoticeQuestionPanel legalNoticePanel;
    private ZmAbsQAUIApi.QAListener qaUiListener;

    // -1: unset, 0: most recent, 1: most upvotes
    private int sortMethod = -1;

    /**
     * Holds the fragment weakly through mRef and returns true only when it acted on an event, so
     * unhandled or stale events are reported as not consumed.
     */
    public static class ZmQAAskerUiCmdHandler extends WeakRefUiHandler<ZmQAAskerFragment> {
        public ZmQAAskerUiCmdHandler(ZmQAAskerFragment target) {
            super(target);
        }

        @Override
        public <T> boolean handleUICommand(ConfUICommand<T> confUICommand) {
            Logger2.d(getClass().getName(), "handleUICommand cmd=%s", confUICommand.toString());

            // A null or cleared reference means the fragment is gone, so the command is left
            // unhandled.
            if (this.mRef == null) {
                return false;
            }

            ZmQAAskerFragment fragmentContainer = this.mRef.get();
            if (fragmentContainer == null) {
                return false;
            }

            ZmConfUICmdType type = confUICommand.getCmdInfo().getType();
            T data = confUICommand.getData();
            // Only conference status commands carrying ConfStatusData are handled: status 33 binds
            // the legal-notice refresh, 32 the data refresh, 35 both, 36 reapplies the sort option
            // and 262 binds the QA status check; any other value returns false.
            if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED
                    && data instanceof ConfStatusData) {
                int status = ((ConfStatusData)data).getCmd();
                if (status == 33) {
                    fragmentContainer.bindLegalNoticeSink();
                    return true;
                }
                if (status == 32) {
                    fragmentContainer.bindQaDataSink();
                    return true;
                } else if (status == 35) {
                    fragmentContainer.bindLegalNoticeSink();
                    fragmentContainer.bindQaDataSink();
                    return true;
                } else if (status == 36) {
                    // Passes the fragment's own current sortMethod, so the sort button, refresh
                    // button and current page are re-evaluated against ZMQAHelperNew.isSortEnabled
                    // without changing the chosen order.
                    fragmentContainer.updateSortOption(fragmentContainer.sortMethod);
                    return true;
                } else if (status == 262) {
                    fragmentContainer.bindQaStatusSink();
                    return true;
                }
            }
            return false;
        }

        /**
         * Only status values 1, 53 and 54 lead to the host or co-host check; every other value
         * returns false without touching the fragment.
         */
        @Override
        public boolean onUserStatusChanged(int type, int status, long userId, int action) {
            Logger2.d(getClass().getName(), "onUserStatusChanged cmd=%d userId=%d userAction=%d", status, userId, action);

            if (status == 1 || status == 53 || status == 54) {
                if (this.mRef == null) {
                    return false;
                }

                ZmQAAskerFragment fragmentContainer = this.mRef.get();
                if (fragmentContainer == null) {
                    return false;
                }

                fragmentContainer.onHostCoHostChange();
                return true;
            }

            return false;
        }
    }

    public ZmQAAskerFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.zm_qa_as_asker, container, false);
        contentLayout = view.findViewById(R.id.llContent);
        tabLayout = view.findViewById(R.id.zmSegmentTabLayout);
        if (tabLayout != null) {
            Context context = getContext();
            if (context != null) {
                // Width is derived from the context and the tab count of two.
                tabLayout.setTabWidth(ZMQAHelperNew.getTabWidth(context, tabTitleResIds.length));
            }
        }
        sortButton = view.findViewById(R.id.zm_sort_method);
        refreshButton = view.findViewById(R.id.btn_manual_refresh);
        viewPager = view.findViewById(R.id.viewPager);
        askButton = view.findViewById(R.id.btnAsk);
        backButton = view.findViewById(R.id.btnBack);
        noItemPanel = view.findViewById(R.id.panelNoItemMsg);
        moderationText = view.findViewById(R.id.txtModeration);
        noMessageTitle = view.findViewById(R.id.txtNoMessageTitle);
        noItemMessage = view.findViewById(R.id.txtNoItemMsg);
        askButtonText = view.findViewById(R.id.txtBtnAsk);
        legalNoticePanel = view.findViewById(R.id.panelLegelNotice);

        // If any required view is missing, a null view is returned before pagerAdapter, listeners
        // or sortMethod are set; later methods null-check these fields and then do nothing.
        if (askButton == null || backButton == null || askButtonText == null
                || sortButton == null || refreshButton == null
                || viewPager == null
                || tabLayout == null
                || legalNoticePanel == null
                || moderationText == null) {
            return null;
        }

        // The moderation text is shown only when isMyDlpEnabled reports true for the default
        // conference instance.
        moderationText.setVisibility(
                ConfInstMgr.getInstance().getDefaultConfInst().isMyDlpEnabled()
                        ? View.VISIBLE
                        : View.GONE);

        askButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        askButtonText.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        // Swiping is disabled, so pages change only through tab selection below.
        viewPager.setDisableScroll(true);
        // If no manager is returned, pagerAdapter stays null and the pager gets a null adapter;
        // every method that reads pagerAdapter checks it first.
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm != null) {
            pagerAdapter = new QuestionTabPagerAdapter(fm);
        }
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setTabData(getTabTitles());
        tabLayout.setOnTabSelectListener(new OnItemSelectionListener() {
            @Override
            public void onItemSelected(int postion) {
                // Switches the page, then pushes the current sortMethod into the newly selected
                // page so both tabs show the same order; a page not yet instantiated is skipped.
                viewPager.setCurrentItem(postion);
                QuestionTabPagerAdapter adapter = pagerAdapter;
                if (adapter == null) {
                    return;
                }
                Fragment fragment = adapter.getFragmentAt(postion);
                if (fragment instanceof QaTabFragment) {
                    ((QaTabFragment)fragment).setSortMethod(sortMethod);
                }
            }

            @Override
            public void onItemDeselected(int postion) {
            }
        });

        // add legal notice
        if (legalNoticePanel != null) {
            // The panel is shown only when a default conference context exists and reports the
            // legal notice as available; its clicks go through onClick to showLegalNotice.
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (confContext != null && confContext.isQALegalNoticeAvailable()) {
                legalNoticePanel.setVisibility(View.VISIBLE);
                legalNoticePanel.setQuestion(R.string.zm_legal_notice_question_qa_260953);
                legalNoticePanel.setOnClickListener(this);
            } else {
                legalNoticePanel.setVisibility(View.GONE);
            }
        }

        ZMTipLayer tipLayer = view.findViewById(R.id.tipLayer);
        if (tipLayer != null) {

            // Any touch on the tip layer dismisses the sort or refresh tip; returning false leaves
            // the touch unconsumed so the views below still receive it.
            tipLayer.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    QaSortTipUtils.dismissSortRefreshTip(getActivity());
                    return false;
                }
            });
        }
        // The stored order is only read here; it is applied to the buttons and the page by
        // updateSortOption in onResume.
        sortMethod = ConfMultiInstStorageManagerForJava.getSharedStorage().getQaSortMethod();
        return view;
    }

    /**
     * Syncs the sort and refresh buttons, shared storage and the current page with sortMethod.
     * With sorting enabled, a -1 argument sets the field to 0; field value 1 shows the refresh
     * button, the upvotes label and the refresh tip, while any other value hides refresh and shows
     * the recent label. With sorting disabled, the field is reset to -1, the sort button becomes
     * INVISIBLE so it keeps its layout space, and the tip and any open sort dialog are dismissed.
     * Returns early while views or the adapter are missing.
     */
    private void updateSortOption(int sortingMethod) {
        if (refreshButton == null || sortButton == null || pagerAdapter == null || viewPager == null) {
            return;
        }

        if (ZMQAHelperNew.isSortEnabled()) {
            sortButton.setVisibility(View.VISIBLE);

            if (sortingMethod == -1) {
                sortMethod = 0;
            }

            if (sortMethod == 1) {
                refreshButton.setVisibility(View.VISIBLE);
                sortButton.setText(R.string.zm_lbl_search_sort_by_upvotes_307413);
                QaSortTipUtils.showSortRefreshTip(getActivity(), R.id.btn_manual_refresh);
            } else {
                refreshButton.setVisibility(View.GONE);
                sortButton.setText(R.string.zm_lbl_search_sort_by_recent_119637);
                QaSortTipUtils.dismissSortRefreshTip(getActivity());
            }
        } else {
            sortMethod = -1;
            refreshButton.setVisibility(View.GONE);
            sortButton.setVisibility(View.INVISIBLE);
            FragmentActivity activity = getActivity();
            QaSortTipUtils.dismissSortRefreshTip(activity);
            if (activity != null) {
                QASortDialog.dismiss(activity.getSupportFragmentManager());
            }
        }
        // Persisted in both branches, so a disabled sort stores -1 and the next onCreateView reads
        // -1.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setQaSortMethod(sortMethod);
        // Only the current page is updated here; the other tab receives the value when it is
        // selected through onItemSelected.
        Fragment fragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());

        if (fragment instanceof QaTabFragment) {
            ((QaTabFragment)fragment).setSortMethod(sortMethod);
        }
    }

    public static void show(ZMActivity activity) {
        // Opens ZmQAActivity, which is given this fragment's class name.
        ZmQAActivity.show(activity, ZmQAAskerFragment.class.getName());
    }

    /**
     * Builds one title per tab, using the all-question count for index 0 and the my-question count
     * for index 1. A count of 0 gives the plain title; otherwise the count is appended in
     * parentheses and capped, for example 5 becomes "(5)" and 150 becomes "(99+)".
     */
    private String[] getTabTitles() {
        String[] tabTitles = new String[tabTitleResIds.length];
        QaDataManager dataManager = QaDataManager.getInstance();
        for (int i = 0; i < tabTitleResIds.length; i++) {
            int unreadCount = i == 0 ? dataManager.getAllQuestionCount() : dataManager.getMyQuestionCount();
            if (unreadCount == 0) {
                tabTitles[i] = getString(tabTitleResIds[i]);
            } else {
                String strCount = (unreadCount > 99) ? "99+" : String.valueOf(unreadCount);
                tabTitles[i] = getString(tabTitleResIds[i]) + "(" + strCount + ")";
            }
        }
        return tabTitles;
    }

    /**
     * Pushes a named task instead of acting directly; when it runs, the task checks that its
     * target is this fragment type before calling handleQaStatusChange.
     */
    private void bindQaStatusSink() {
        getNonNullEventTaskManagerOrThrowException().push("sinkQAStatusChange",
                new EventTask() {
                    @Override
                    public void run(EventTarget eventTarget) {
                        if (eventTarget instanceof ZmQAAskerFragment) {
                            ((ZmQAAskerFragment)eventTarget).handleQaStatusChange();
                        }
                    }
                });
    }

    /**
     * Same deferred pattern, running refreshLegalNotice on the target fragment.
     */
    private void bindLegalNoticeSink() {
        getNonNullEventTaskManagerOrThrowException().push("sinkRefreshQALegalNotice",
                new EventTask() {
                    @Override
                    public void run(EventTarget eventTarget) {
                        if (eventTarget instanceof ZmQAAskerFragment) {
                            ((ZmQAAskerFragment)eventTarget).refreshLegalNotice();
                        }
                    }
                });
    }

    /**
     * Same deferred pattern, running updateContentState on the target fragment.
     */
    private void bindQaDataSink() {
        getNonNullEventTaskManagerOrThrowException().push("sinkRefreshQAData",
                new EventTask() {
                    @Override
                    public void run(EventTarget eventTarget) {
                        if (eventTarget instanceof ZmQAAskerFragment) {
                            ((ZmQAAskerFragment)eventTarget).updateContentState();
                        }
                    }
                });
    }

    /**
     * Chooses between three states. On a stream conflict the list and ask button are hidden and a
     * webinar or meeting conflict message is shown, and the tab titles are left unchanged.
     * Otherwise, with at least one question the list is shown; with none, the empty panel shows a
     * title and, only when submitting is allowed, a message and an ask link whose wording depends
     * on whether attendees can view all questions and on webinar versus meeting.
     */
    private void updateContentState() {
        QaDataManager dataManager = QaDataManager.getInstance();

        // onCreateView may have returned early, so every view touched below is checked first.
        if (contentLayout == null || noItemPanel == null || noMessageTitle == null
                || noItemMessage == null || askButtonText == null || askButton == null
                || tabLayout == null) {
            return;
        }
        boolean isConflictDisable = ConfUnreadHelper.isStreamConflict();

        if (isConflictDisable) {
            contentLayout.setVisibility(View.GONE);
            noItemPanel.setVisibility(View.VISIBLE);
            noMessageTitle.setVisibility(View.GONE);
            noItemMessage.setVisibility(View.VISIBLE);
            if (ConfHelper2.isWebinar()) {
                noItemMessage.setText(R.string.zm_qa_msg_stream_conflict);
            } else {
                noItemMessage.setText(R.string.zm_qa_meeting_msg_stream_conflict);
            }
            askButton.setVisibility(View.GONE);
        } else {
            int totalCount = dataManager.getAllQuestionCount();
            boolean isAllowSubmitQuestion = ConfInstMgr.getInstance()
                    .getDefaultConfInst()
                    .isAllowAttendeeSubmitQuestion();

            if (totalCount > 0) {
                contentLayout.setVisibility(View.VISIBLE);
                noItemPanel.setVisibility(View.GONE);
            } else {
                // 1. No data and allow user ask question.
                // 2. No data and disable user ask question.
                contentLayout.setVisibility(View.GONE);
                noItemPanel.setVisibility(View.VISIBLE);
                noMessageTitle.setVisibility(View.VISIBLE);
                // When submitting is not allowed, only the title is shown, set below to the
                // disallow text.
                noItemMessage.setVisibility(isAllowSubmitQuestion ? View.VISIBLE : View.GONE);
                askButtonText.setVisibility(isAllowSubmitQuestion ? View.VISIBLE : View.GONE);
                if (isAllowSubmitQuestion) {
                    noMessageTitle.setText(R.string.zm_qa_attendee_title_162313);

                    if (ConfInstMgr.getInstance()
                            .getDefaultConfInst()
                            .isAllowAttendeeViewAllQuestion()) {
                        if (ConfHelper2.isWebinar()) {
                            noItemMessage.setText(R.string.zm_qa_attendee_msg_162313);
                        } else {
                            noItemMessage.setText(R.string.zm_qa_meeting_asker_msg_357017);
                        }
                    } else {
                        if (ConfHelper2.isWebinar()) {
                            noItemMessage.setText(R.string.zm_qa_no_question_196163);
                        } else {
                            noItemMessage.setText(R.string.zm_qa_meeting_no_question_357017);
                        }
                    }
                } else {
                    noMessageTitle.setText(R.string.zm_qa_meeting_msg_disallow_submit_question);
                }
            }
            // The floating ask button appears only when questions exist and submitting is allowed;
            // the empty state relies on askButtonText instead.
            askButton.setVisibility(totalCount > 0 && isAllowSubmitQuestion ? View.VISIBLE : View.GONE);
            // Refreshes the counts in the tab titles after every content change.
            tabLayout.updateTabData(getTabTitles());
        }
    }

    /**
     * The role is checked when the pushed task runs, not when the event arrives; if the user is
     * then host or co-host, the asker screen closes.
     */
    private void onHostCoHostChange() {
        getNonNullEventTaskManagerOrThrowException().push("sinkHostCoHostChange",
                new EventTask() {
                    @Override
                    public void run(EventTarget eventTarget) {
                        if (eventTarget instanceof ZmQAAskerFragment) {
                            if (ConfHelper2.isHostOrCoHost()) {
                                ((ZmQAAskerFragment)eventTarget).dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Re-shows the notice only when a legal-notice dialog of the same type that showLegalNotice
     * uses is already open, so its text follows setting changes without opening a new dialog
     * unprompted.
     */
    private void refreshLegalNotice() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ZMLegalNoticeAlertDialog dlg = ZMLegalNoticeAlertDialog.findByType(activity.getSupportFragmentManager(), 2);
        if (dlg == null) {
            return;
        }

        showLegalNotice();
    }

    /**
     * Starts from the current page's sort method rather than the field, turning -1 into 0 when
     * sorting is enabled; the choice returns through onSortChanged, since this fragment is passed
     * as the listener. No dialog opens when the current page is not yet instantiated.
     */
    private void showSortDialog() {
        FragmentActivity activity = getActivity();

        if (activity == null || pagerAdapter == null || viewPager == null) {
            return;
        }

        Fragment fragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
        if (fragment instanceof QaTabFragment) {
            sortMethod = ((QaTabFragment)fragment).getSortMethod();
            if (ZMQAHelperNew.isSortEnabled() && sortMethod == -1) {
                sortMethod = 0;
            }
            QASortDialog.showSortDialog(activity.getSupportFragmentManager(), sortMethod, this);
        }
    }

    @Override
    public void onSortChanged(int method) {
        // The field is set first so that the value passed to updateSortOption and the field it
        // reads agree.
        sortMethod = method;
        updateSortOption(method);
    }

    @Override
    public void dismiss() {
        // Closes through finishFragment rather than dialog dismissal; the back button, the host or
        // co-host check and the QA status check all close the screen this way.
        finishFragment(true);
    }

    @Override
    public void onClick(View view) {
        // Back, ask and legal-notice views are matched by reference, refresh and sort by view id;
        // both askButton and askButtonText open the ask dialog.
        if (view == backButton) {
            onBackClicked();
        } else if (view == askButton || view == askButtonText) {
            showAskDialog();
        } else if (view.getId() == R.id.btn_manual_refresh) {
            refreshQuestions();
        } else if (view.getId() == R.id.zm_sort_method) {
            showSortDialog();
        } else if (view == legalNoticePanel) {
            showLegalNotice();
        }
    }

    private void showAskDialog() {
        // The ask dialog needs a ZMActivity, so nothing happens for any other host activity.
        if (getActivity() instanceof ZMActivity) {
            QAAskDialog.show((ZMActivity) getActivity());
        }
    }

    private void onBackClicked() {
        dismiss();
    }

    /**
     * Picks one of eight notice texts from public-or-private, anonymous-or-not and
     * webinar-or-meeting, with a fixed title; for example, public and anonymous questions in a
     * webinar select zm_legal_notice_qa_public_anonymous_260939.
     */
    private void showLegalNotice() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        boolean isPublicQuestion = ConfInstMgr.getInstance()
                .getDefaultConfInst()
                .isAllowAttendeeViewAllQuestion();
        boolean isAnonymousQuestion = ConfInstMgr.getInstance()
                .getDefaultConfInst()
                .isAllowAskQuestionAnonymously();
        int messageResId;
        if (!isPublicQuestion) { // private questions
            if (!isAnonymousQuestion) { // private questions and not anonymous
                if (ConfHelper2.isWebinar()) {
                    messageResId = R.string.zm_legal_notice_qa_standard_260939;
                } else {
                    messageResId = R.string.zm_legal_notice_qa_standard_meeting_357017;
                }
            } else { // private questions and anonymous
                if (ConfHelper2.isWebinar()) {
                    messageResId = R.string.zm_legal_notice_qa_anonymous_260939;
                } else {
                    messageResId = R.string.zm_legal_notice_qa_anonymous_meeting_357017;
                }
            }
        } else { // public questions
            if (!isAnonymousQuestion) { // public questions and not anonymous
                if (ConfHelper2.isWebinar()) {
                    messageResId = R.string.zm_legal_notice_qa_public_260939;
                } else {
                    messageResId = R.string.zm_legal_notice_qa_public_meeting_357017;
                }
            } else { // public questions and anonymous
                if (ConfHelper2.isWebinar()) {
                    messageResId = R.string.zm_legal_notice_qa_public_anonymous_260939;
                } else {
                    messageResId = R.string.zm_legal_notice_qa_public_anonymous_meeting_357017;
                }
            }
        }

        ZMLegalNoticeAlertDialog.showByRes(
                activity.getSupportFragmentManager(),
                2,
                R.string.zm_legal_notice_question_qa_260953,
                messageResId);
    }

    /**
     * Closes the screen when QA is reported off or meeting QA is not enabled; otherwise it stays
     * open.
     */
    private void handleQaStatusChange() {
        boolean isQANDAOFF = ConfHelper2.isQAOff();

        boolean isMeetingQAEnabled = ConfHelper2.isMeetingQAEnabled();
        Logger2.e(TAG, "handleQaStatusChange isQANDAOFF=%b  isMeetingQAEnabled=%b", isQANDAOFF, isMeetingQAEnabled);
        if (isQANDAOFF || !isMeetingQAEnabled) {
            dismiss();
        }
    }

    /**
     * Refreshes only the page for the current tab and then dismisses the refresh tip; if that page
     * is not instantiated, neither happens.
     */
    private void refreshQuestions() {
        QuestionTabPagerAdapter adapter = pagerAdapter;
        if (adapter == null) {
            return;
        }
        if (viewPager == null) {
            return;
        }
        Fragment fragment = adapter.getFragmentAt(viewPager.getCurrentItem());
        if (fragment instanceof QaTabFragment) {
            ((QaTabFragment)fragment).refresh();
            QaSortTipUtils.dismissSortRefreshTip(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        // Repeats the unregistration done in onPause with the same handler and command types.
        ZmQAAskerUiCmdHandler localUiCmdHandler = this.uiCmdHandler;
        if (localUiCmdHandler != null) {
            ConfHandlerRegistry.unregister(
                    this, ZmUISessionType.Dialog, localUiCmdHandler, uiCmdTypes);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The QA listener and the command handler are removed while paused and added again in
        // onResume, so no UI updates arrive in between.
        super.onPause();
        QAUIApi.getInstance().removeListener(qaUiListener);
        ZmQAAskerUiCmdHandler localUiCmdHandler = this.uiCmdHandler;
        if (localUiCmdHandler != null) {
            ConfHandlerRegistry.unregister(
                    this, ZmUISessionType.Dialog, localUiCmdHandler, uiCmdTypes);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Host and co-host users are closed out of the asker screen; the rest of onResume still
        // runs.
        if (ConfHelper2.isHostOrCoHost()) {
            dismiss();
        }

        // The listener is created once and reused, so removeListener in onPause and addListener
        // here always refer to the same instance.
        if (this.qaUiListener == null) {
            this.qaUiListener = new ZmAbsQAUIApi.SimpleQAUIListener() {
                @Override
                public void onRecvQuestions(List<String> list) {
                    updateContentState();
                }

                @Override
                public void onRecvAnswers(List<String> list) {
                    // Answers reload the shared data before the update; the other callbacks only
                    // recompute the content state.
                    QaDataManager.getInstance().reloadData();
                    updateContentState();
                }

                @Override
                public void onAddQuestion(ConfAppProtos.QAUserInfo qaUserInfo, String s) {
                    updateContentState();
                }

                @Override
                public void onQuestionReopened(ConfAppProtos.QAUserInfo qaUserInfo, String s) {
                    updateContentState();
                }

                @Override
                public void onQuestionDismissed(ConfAppProtos.QAUserInfo qaUserInfo, String s) {
                    updateContentState();
                }

                @Override
                public void onAddAnswer(ConfAppProtos.QAUserInfo qaUserInfo, String s) {
                    updateContentState();
                }

                @Override
                public void onDeleteQuestion(ConfAppProtos.QAUserInfo qaUserInfo, String s) {
                    updateContentState();
                }

                @Override
                public void onRevokeUpvoteQuestion(ConfAppProtos.QAUserInfo qaUserInfo, String s) {
                    updateContentState();
                }

                @Override
                public void onLiveAnswerStarted(ConfAppProtos.QAUserInfo qaUserInfo, String s) {
                    updateContentState();
                }

                @Override
                public void onLiveAnswerEnded(ConfAppProtos.QAUserInfo qaUserInfo, String s) {
                    updateContentState();
                }

                @Override
                public void onUpvoteQuestion(ConfAppProtos.QAUserInfo qaUserInfo, String s) {
                    updateContentState();
                }

                @Override
                public void onDeleteAnswer(ConfAppProtos.QAUserInfo qaUserInfo, String s) {
                    updateContentState();
                }
            };
        }

        QAUIApi.getInstance().addListener(this.qaUiListener);

        // The handler is created once and then only retargeted to this fragment, which keeps its
        // weak reference current across pause and resume.
        ZmQAAskerUiCmdHandler localUiCmdHandler = this.uiCmdHandler;
        if (localUiCmdHandler == null) {
            this.uiCmdHandler = new ZmQAAskerUiCmdHandler(this);
        } else {
            localUiCmdHandler.setTarget(this);
        }

        ConfHandlerRegistry.register(
                this, ZmUISessionType.Dialog, this.uiCmdHandler, uiCmdTypes);

        // Data is reloaded before the sort option and content state are applied, so the counts and
        // empty-state checks use fresh values.
        QaDataManager.getInstance().reloadData();

        updateSortOption(this.sortMethod);
        updateContentState();
    }
}
