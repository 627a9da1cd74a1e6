/*
 * Shows the answerer's question-and-answer screen with three tabs (open, answered, dismissed) in a
 * view pager, and a header with back, more, sort and refresh buttons. Tab titles carry counts from
 * QaDataManager. The shared field sortMethod is loaded from shared storage in onCreateView and,
 * once updateSortMethod passes its view checks, is saved back and pushed to the visible tab.
 * Between onResume and onPause a QA listener and a session handler are registered, and their
 * callbacks re-run refreshContentPanels, updateSortMethod or updateMoreButton, or close the
 * screen.
 */
package us.zoom.feature.qa.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;
import com.belrozo.videobox.util.QaSortTipUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.qa.QAQuestionsMode;
import us.zoom.feature.qa.QAUIApi;
import us.zoom.feature.qa.QaDataManager;
import us.zoom.feature.qa.QaTabFragment;
import us.zoom.feature.qa.ZMQAHelperNew;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import us.zoom.feature.qa.ZmQAActivity;
import us.zoom.feature.qa.dialog.QAMoreDialog;
import us.zoom.feature.qa.dialog.QASortDialog;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.OnItemSelectionListener;
import us.zoom.uicommon.widget.view.ZMSegmentTabLayout;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;

/**
 * Hosted through ZmQAActivity by show(); the fragment is the click listener for all four header
 * buttons and the callback target of the sort dialog.
 */
public class ZmQAAnswererFragment extends ZMDialogFragment implements View.OnClickListener,
        QASortDialog.SortListener {

    private final static String TAG = "ZmQAAnswererFragment";

    private QaTabAdapter pagerAdapter;

    /**
     * Array order fixes the tab index: 0 open, 1 answered, 2 dismissed. getTabTitles,
     * QaTabAdapter.getItem, the tab width and the pager's offscreen limit all rely on this order
     * and length.
     */
    private static final int[] tabTitleIds = new int[] {
            R.string.zm_qa_tab_open,
            R.string.zm_qa_tab_answered,
            R.string.zm_qa_tab_dismissed_34305
    };

    private View contentPanel;
    private View noItemPanel;
    private TextView msgText;
    private TextView moderationText;
    private ImageView moreButton;
    private Button sortMethodButton;
    private ZMViewPager viewPager;
    private ZMSegmentTabLayout segmentTabLayout;
    private AppCompatImageButton refreshButton;
    // -1 means no sort method
    private int sortMethod = -1;

    private ZmAbsQAUIApi.QAListener qaListener;

    /**
     * One static set filled once by the static block, and passed unchanged to both register and
     * unregister so the two calls match.
     */
    private static final HashSet<ZmConfUICmdType> cmdTypes = new HashSet<>();

    static {
        cmdTypes.add(ZmConfUICmdType.USER_EVENTS);
        cmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        cmdTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        cmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    /**
     * Kept across pause and resume; it holds the fragment only weakly and is re-pointed with
     * setTarget on each resume.
     */
    private ZmQAAnswererFragment.QaSessionHandler sessionHandler;

    public static void show(ZMActivity activity) {
        ZmQAActivity.show(activity, ZmQAAnswererFragment.class.getName());
    }

    /**
     * Index 0 reads the open count, 1 the answered count and any other index the dismissed count.
     * For example, a count of 0 gives the bare label, 5 gives the label followed by "(5)", and 150
     * is capped to "(99+)".
     */
    private String[] getTabTitles() {
        String[] result = new String[tabTitleIds.length];
        QaDataManager qaDataManager = QaDataManager.getInstance();
        for (int i = 0; i < tabTitleIds.length; i++) {
            int count;
            if (i == 0) {
                count = qaDataManager.getOpenCount();
            } else if (i == 1) {
                count = qaDataManager.getAnsweredCount();
            } else {
                count = qaDataManager.getDismissedCount();
            }
            if (count == 0) {
                result[i] = getString(tabTitleIds[i]);
            } else {
                result[i] = getString(tabTitleIds[i]) + "(" + (count > 99 ? "99+" : String.valueOf(count)) + ")";
            }
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.zm_qa_as_answerer, container, false);
        contentPanel = fragmentView.findViewById(R.id.llContent);

        moreButton = (ImageView) fragmentView.findViewById(R.id.btnMore);
        moderationText = (TextView) fragmentView.findViewById(R.id.txtModeration);
        segmentTabLayout = fragmentView.findViewById(R.id.zmSegmentTabLayout);
        Context ctx = this.getContext();
        if (ctx != null && segmentTabLayout != null) {
            segmentTabLayout.setTabWidth(ZMQAHelperNew.getTabWidth(ctx, tabTitleIds.length));
        }
        sortMethodButton = fragmentView.findViewById(R.id.zm_sort_method);
        refreshButton = (AppCompatImageButton) fragmentView.findViewById(R.id.btn_manual_refresh);
        viewPager = fragmentView.findViewById(R.id.viewPager);

        // If any required view is missing, no view is returned and later fields stay unset; every
        // later method checks its views for null before use.
        if (moreButton == null || refreshButton == null || sortMethodButton == null
                || moderationText == null || viewPager == null) {
            return null;
        }

        moderationText.setVisibility(ConfInstMgr.getInstance()
                .getDefaultConfInst()
                .isMyDlpEnabled() ? View.VISIBLE : View.GONE);

        // An offscreen limit equal to the tab count keeps all three tab fragments alive, so
        // getFragmentAt can reach a tab that is not shown.
        viewPager.setOffscreenPageLimit(tabTitleIds.length);
        // Swiping is off, so pages change only through the segment tab listener below, which also
        // pushes the sort method.
        viewPager.setDisableScroll(true);
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        // Without a manager, pagerAdapter stays null and the pager gets no adapter; the click and
        // sort handlers check pagerAdapter before use.
        if (fragmentManager != null) {
            pagerAdapter = new QaTabAdapter(fragmentManager);
        }
        viewPager.setAdapter(pagerAdapter);

        if (segmentTabLayout != null) {
            segmentTabLayout.setTabData(getTabTitles());
            segmentTabLayout.setOnTabSelectListener(new OnItemSelectionListener() {
                @Override
                public void onItemSelected(int position) {
                    Logger2.log(TAG, "onTabSelect: " + position);
                    // Switch the page first, then give the newly shown tab the current sortMethod
                    // so every tab is ordered the same way when it appears.
                    viewPager.setCurrentItem(position);
                    QaTabAdapter qaTabAdapter = pagerAdapter;
                    if (qaTabAdapter == null) {
                        return;
                    }
                    Fragment fragment = qaTabAdapter.getFragmentAt(position);
                    if (fragment instanceof QaTabFragment) {
                        QaTabFragment qaTabFragment = (QaTabFragment) fragment;
                        qaTabFragment.setSortMethod(sortMethod);
                    }
                }

                @Override
                public void onItemDeselected(int position) {
                    Logger2.log(TAG, "onTabReselect: " + position);
                }
            });
        }

        ZMTipLayer tipLayer = fragmentView.findViewById(R.id.tipLayer);
        if (tipLayer != null) {
            tipLayer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    QaSortTipUtils.dismissSortRefreshTip(getActivity());
                    // Returning false leaves the touch unconsumed, so it still reaches the views
                    // under the tip layer after the tip is dismissed.
                    return false;
                }
            });
        }

        noItemPanel = fragmentView.findViewById(R.id.panelNoItemMsg);
        msgText = (TextView) fragmentView.findViewById(R.id.txtMsg);

        fragmentView.findViewById(R.id.btnBack).setOnClickListener(this);
        moreButton.setOnClickListener(this);
        sortMethodButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        ConfMultiInstStorageManagerForJava confMultiInstStorageManagerForJava = ConfMultiInstStorageManagerForJava.getSharedStorage();
        // Only loaded here; the value is applied to the buttons and the visible tab by
        // updateSortMethod in onResume.
        sortMethod = confMultiInstStorageManagerForJava.getQaSortMethod();

        return fragmentView;
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id; ids not listed here are ignored.
        int id = v.getId();
        if (id == R.id.btnBack) {
            onClickBack();
        } else if (id == R.id.btn_manual_refresh) {
            onClickRefresh();
        } else if (id == R.id.zm_sort_method) {
            onClickSort();
        } else if (id == R.id.btnMore) {
            onClickMore();
        }
    }

    private void onClickBack() {
        dismiss();
    }

    private void onClickMore() {

        if (getActivity() == null) return;

        // A host that is not a ZMActivity is reported through wrapAndThrow; the return keeps the
        // cast below from running if that call returns.
        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException("ZmQAAnswererFragment-> onClickBtnMore: " + getActivity()));
            return;
        }

        QAMoreDialog.show((ZMActivity) getActivity());
    }

    private void onClickRefresh() {
        QaTabAdapter qaTabAdapter = pagerAdapter;
        if (qaTabAdapter == null || viewPager == null) {
            return;
        }
        // Refresh acts only on the visible tab, and the sort tip is dismissed only when that tab
        // fragment exists.
        Fragment fragment = qaTabAdapter.getFragmentAt(viewPager.getCurrentItem());
        if (fragment instanceof QaTabFragment) {
            QaTabFragment qaTabFragment = (QaTabFragment) fragment;
            qaTabFragment.refresh();
            QaSortTipUtils.dismissSortRefreshTip(getActivity());
        }
    }

    private void onClickSort() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        QaTabAdapter qaTabAdapter = pagerAdapter;
        if (qaTabAdapter == null || viewPager == null) {
            return;
        }
        Fragment fragment = qaTabAdapter.getFragmentAt(viewPager.getCurrentItem());
        if (!(fragment instanceof QaTabFragment)) {
            return;
        }
        QaTabFragment qaTabFragment = (QaTabFragment) fragment;
        // Reads the order from the visible tab rather than the field, so the dialog opens showing
        // what that tab actually uses.
        sortMethod = qaTabFragment.getSortMethod();

        if (ZMQAHelperNew.isSortEnabled()) {
            // With sorting enabled, -1 becomes 0 so the dialog always gets a real option to
            // preselect.
            if (sortMethod == -1) {
                sortMethod = 0;
            }
        }
        QASortDialog.showSortDialog(activity.getSupportFragmentManager(), sortMethod, this);
    }

    @Override
    public void onSortChanged(int sortMethod) {
        // The field is set before updateSortMethod because its branches read the field, not only
        // the argument.
        this.sortMethod = sortMethod;
        updateSortMethod(sortMethod);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The method carries on after dismiss, so the listeners below are still registered;
        // onPause removes them again.
        if (!ConfHelper2.isQaAvailable()) {
            dismiss();
        }
        // Created once and reused on later resumes; every callback just recomputes panel
        // visibility and tab counts through refreshContentPanels.
        if (qaListener == null) {
            qaListener = new ZmAbsQAUIApi.SimpleQAUIListener() {
                @Override
                public void onRecvQuestions(List<String> questionIds) {
                    refreshContentPanels();
                }

                @Override
                public void onRecvAnswers(List<String> answerIds) {
                    refreshContentPanels();
                }

                @Override
                public void onQaUserNotify(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refreshContentPanels();
                }

                @Override
                public void onQaUserMessage(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refreshContentPanels();
                }

                @Override
                public void onQaUserState(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refreshContentPanels();
                }

                @Override
                public void onQaUserSignal(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refreshContentPanels();
                }

                @Override
                public void onQaUserSync(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refreshContentPanels();
                }

                @Override
                public void onQaUserEvent(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refreshContentPanels();
                }

                @Override
                public void onQaUserUpdate(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refreshContentPanels();
                }

                @Override
                public void onQaUserChange(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refreshContentPanels();
                }

                @Override
                public void onQaUserRefresh(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refreshContentPanels();
                }

                @Override
                public void onQaUserAction(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    refreshContentPanels();
                }
            };
        }
        // Paired with removeListener in onPause, so QA callbacks arrive only while the fragment is
        // resumed.
        QAUIApi.getInstance().addListener(qaListener);
        if (sessionHandler == null) {
            sessionHandler = new ZmQAAnswererFragment.QaSessionHandler(this);
        } else {
            sessionHandler.setTarget(this);
        }
        // Subscribes to the command types in cmdTypes for the Dialog session type; unregistered
        // with the same arguments in onPause.
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, sessionHandler, cmdTypes);
        if (moreButton != null) {
            moreButton.setVisibility(ConfHelper2.isQaEnabled() ? View.VISIBLE : View.GONE);
        }

        // Reapplies the stored sort, which also saves it, updates the visible tab and refreshes
        // the panels and titles.
        updateSortMethod(sortMethod);
    }

    @Override
    public void onPause() {
        super.onPause();
        QAUIApi.getInstance().removeListener(qaListener);
        if (sessionHandler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, sessionHandler, cmdTypes);
        }
    }

    /**
     * Called from the session handler on user status changes. When QA is disabled it hides the
     * more button, closes any open more dialog and closes this screen.
     */
    private void updateMoreButton() {
        if (moreButton == null) return;

        if (ConfHelper2.isQaEnabled()) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);

            if (getActivity() != null) {
                QAMoreDialog.dismissDialog(getActivity().getSupportFragmentManager());
            }
            dismiss();
        }
    }

    /**
     * The argument is only tested for -1; after that the branches read the field sortMethod. For
     * example, with sorting enabled and argument -1, the field becomes 0, the recent label shows
     * and the refresh button is hidden.
     */
    private void updateSortMethod(int defaultSortMethod) {
        if (refreshButton == null || sortMethodButton == null || pagerAdapter == null || viewPager == null) {
            return;
        }
        if (ZMQAHelperNew.isSortEnabled()) {
            sortMethodButton.setVisibility(View.VISIBLE);
            if (defaultSortMethod == -1) {
                sortMethod = 0;
            }
            // 1: sorted by upvotes, otherwise by most recent
            if (sortMethod == 1) {
                // Only sort value 1 shows the refresh button and anchors the sort refresh tip to
                // it; any other value hides both.
                refreshButton.setVisibility(View.VISIBLE);
                sortMethodButton.setText(R.string.zm_lbl_search_sort_by_upvotes_307413);
                FragmentActivity activity = getActivity();
                QaSortTipUtils.showSortRefreshTip(activity, R.id.btn_manual_refresh);
            } else {
                refreshButton.setVisibility(View.GONE);
                sortMethodButton.setText(R.string.zm_lbl_search_sort_by_recent_119637);
                FragmentActivity activity = getActivity();
                QaSortTipUtils.dismissSortRefreshTip(activity);
            }
        } else {
            // With sorting disabled, -1 is stored, the sort button becomes INVISIBLE so it still
            // takes its space, and any open sort dialog is closed.
            sortMethod = -1;
            refreshButton.setVisibility(View.GONE);
            sortMethodButton.setVisibility(View.INVISIBLE);
            FragmentActivity activity = getActivity();
            QaSortTipUtils.dismissSortRefreshTip(activity);
            if (activity != null) {
                QASortDialog.dismiss(activity.getSupportFragmentManager());
            }
        }
        // Save the sort method
        ConfMultiInstStorageManagerForJava storageManagerForJava = ConfMultiInstStorageManagerForJava.getSharedStorage();
        // Saved to shared storage so the next onCreateView starts from the same order.
        storageManagerForJava.setQaSortMethod(sortMethod);

        // Only the visible tab is updated here; other tabs get the value from the tab-select
        // listener when they are shown.
        int currentItem = viewPager.getCurrentItem();
        Fragment f = pagerAdapter.getFragmentAt(currentItem);
        if (f instanceof QaTabFragment) {
            QaTabFragment fragment = (QaTabFragment) f;
            fragment.setSortMethod(sortMethod);
        }
        // Refresh the content panels and tab titles
        refreshContentPanels();
    }

    /**
     * Creates one answer-tab fragment per position and keeps its own list of live instances,
     * indexed by position, so the outer fragment can reach a tab by index.
     */
    static class QaTabAdapter extends FragmentStatePagerAdapter {

        /**
         * A slot is null until its page is instantiated and again after it is destroyed.
         */
        private List<Fragment> fragments = new ArrayList<>();

        public QaTabAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions past the end of the list, such as never-instantiated pages, return null
         * instead of throwing.
         */
        public Fragment getFragmentAt(int position) {
            return position < fragments.size() ? fragments.get(position) : null;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            // Clears the slot so getFragmentAt never hands out a fragment the pager has removed.
            fragments.set(position, null);
        }

        @Override
        public int getCount() {
            return ZmQAAnswererFragment.tabTitleIds.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Maps the position to a question mode ordinal. A position outside 0 to 2 is reported
            // through wrapAndThrow and falls back to the open-questions mode, so the NonNull
            // return holds.
            Fragment f = null;
            if (position == 0) {
                f = ZmQAAnswerTabFragment.createInstance(QAQuestionsMode.MODE_OPEN_QUESTIONS.ordinal());
            } else if (position == 1) {
                f = ZmQAAnswerTabFragment.createInstance(QAQuestionsMode.MODE_ANSWERED_QUESTIONS.ordinal());
            } else if (position == 2) {
                f = ZmQAAnswerTabFragment.createInstance(QAQuestionsMode.MODE_DISMISSED_QUESTIONS.ordinal());
            }
            if (f == null) {
                ThrowUtils.wrapAndThrow(new IllegalArgumentException("fragment cannot be null!"));
                f = ZmQAAnswerTabFragment.createInstance(QAQuestionsMode.MODE_OPEN_QUESTIONS.ordinal());
            }
            return f;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The base class may return a fragment restored from saved state instead of calling
            // getItem, so the instance is recorded here to cover both cases.
            Object object = super.instantiateItem(container, position);
            Logger2.log(TAG, "instantiateItem position=%d object=" + object, Integer.valueOf(position));
            if (object instanceof ZmQAAnswerTabFragment) {
                ZmQAAnswerTabFragment fragment = (ZmQAAnswerTabFragment) object;
                // Pads with nulls so the set call is in range; for example, instantiating position
                // 2 on an empty list adds three nulls and then fills index 2.
                while (fragments.size() <= position) {
                    fragments.add(null);
                }
                fragments.set(position, fragment);
            } else {
                ThrowUtils.throwNullPointer("instantiateItem");
            }
            return object;
        }
    }

    /**
     * On a stream conflict it hides the content, shows the webinar or meeting message, hides the
     * sort and refresh buttons and returns before the titles are updated. Otherwise it shows the
     * content and rebuilds the tab titles with fresh counts.
     */
    private void refreshContentPanels() {
        if (contentPanel == null || noItemPanel == null || msgText == null
                || refreshButton == null || sortMethodButton == null || segmentTabLayout == null) {
            return;
        }
        if (ConfUnreadHelper.isStreamConflict()) {
            contentPanel.setVisibility(View.GONE);
            noItemPanel.setVisibility(View.VISIBLE);
            if (ConfHelper2.isWebinarQaMode()) {
                msgText.setText(R.string.zm_qa_msg_stream_conflict);
            } else {
                msgText.setText(R.string.zm_qa_meeting_msg_stream_conflict);
            }
            sortMethodButton.setVisibility(View.GONE);
            refreshButton.setVisibility(View.GONE);
            return;
        } else {
            contentPanel.setVisibility(View.VISIBLE);
            noItemPanel.setVisibility(View.GONE);
        }
        segmentTabLayout.updateTabData(getTabTitles());
    }

    /**
     * Holds the fragment through a weak reference, so a registered handler does not keep a closed
     * fragment alive; each callback returns false once the fragment is gone.
     */
    private static class QaSessionHandler extends WeakRefUiHandler<ZmQAAnswererFragment> {

        public QaSessionHandler(ZmQAAnswererFragment frag) {
            super(frag);
        }

        @Override
        public <T> boolean handleUICommand(ConfUICommand<T> cmd) {
            Logger2.log(getClass().getName(), "handleUICommand cmd=%s", cmd.toString());
            if (mRef == null) {
                return false;
            }
            ZmQAAnswererFragment fragment = mRef.get();
            if (fragment == null) {
                return false;
            }
            ZmConfUICmdType type = cmd.getCmdInfo().getType();
            T data = cmd.getData();
            // Only status-changed commands that carry ConfStatusData are handled: status 36
            // reapplies the current sort, and status 262 schedules the QA status check. Anything
            // else returns false.
            if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED && data instanceof ConfStatusData) {
                int confStatusCmd = ((ConfStatusData) data).getCmd();
                if (confStatusCmd == 36) {
                    fragment.updateSortMethod(fragment.sortMethod);
                    return true;
                } else if (confStatusCmd == 262) {
                    fragment.registerQaStatusListener();
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int confStatus, int cmd, long userId, int userAction) {
            Logger2.log(getClass().getName(), "onUserStatusChanged cmd=%d userId=%d userAction=%d",
                    Integer.valueOf(cmd), Long.valueOf(userId), Integer.valueOf(userAction));
            // Only user-status cmd values 1, 53 and 54 lead to updateMoreButton; all others are
            // left unhandled.
            if (cmd != 1 && cmd != 53 && cmd != 54) {
                return false;
            }

            if (mRef == null) {
                return false;
            }
            ZmQAAnswererFragment fragment = mRef.get();
            if (fragment == null) {
                return false;
            }
            fragment.updateMoreButton();
            return true;
        }
    }

    /**
     * Closes the screen when QA is switched off or meeting QA is not enabled; otherwise nothing
     * changes.
     */
    private void handleQaStatusChange() {
        boolean isQandaOff = ConfHelper2.isQAOff();
        boolean isMeetingQaEnabled = ConfHelper2.isMeetingQAEnabled();
        Logger2.e(TAG, "handleQaStatusChange isQANDAOFF=%b  isMeetingQAEnabled=%b", isQandaOff, isMeetingQaEnabled);
        if (isQandaOff || !isMeetingQaEnabled) {
            dismiss();
        }
    }

    private void registerQaStatusListener() {
        // Queues a named task on the fragment's event task manager instead of acting at once; when
        // run, the task checks that its target is this fragment type before calling
        // handleQaStatusChange.
        getNonNullEventTaskManagerOrThrowException().push("sinkQAStatusChange",
                new EventTask() {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        if (target instanceof ZmQAAnswererFragment) {
                            ((ZmQAAnswererFragment) target).handleQaStatusChange();
                        }
                    }
                });
    }
}
