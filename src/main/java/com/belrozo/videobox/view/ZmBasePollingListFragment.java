/*
 * Shows a list of polls or quizzes in a dialog and lets the host launch or relaunch the selected
 * one, open the creation or help pages, toggle poll options, and search by title. List data always
 * comes from PollingDataProvider. bindPollingList pushes it into PollingAdapter, and applyFilter
 * and filterItems replace the adapter's contents with a title-matched subset after a debounced
 * text change. The searching and keyboardOpen flags, selectedItem and lastQuery are shared by the
 * search, keyboard and lifecycle callbacks, and must stay consistent with each other. The fragment
 * registers as a PollingManager listener in onCreateView and unregisters in onDestroyView.
 * Subclasses supply the layout and may hook loading and sizing.
 */
package com.belrozo.videobox.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.adapter.PollingAdapter;
import com.belrozo.videobox.adapter.PollingFilterAdapter;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.entity.ItemInfo;
import com.belrozo.videobox.entity.SubtitleItem;
import com.belrozo.videobox.ItemGroup;
import com.belrozo.videobox.PollingDataProvider;
import com.belrozo.videobox.PollingItemListener;
import com.belrozo.videobox.PollingListener;
import com.belrozo.videobox.PollingManager;
import com.belrozo.videobox.PollingInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.business.BusinessConfig;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.libtools.utils.ZmAppUIUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.data.types.ZmPollingEventType;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

/**
 * Subclass layouts must contain every id looked up in onCreateView. btnClose, btnRight,
 * actionChecker, launchPoll, launchMore and keyboardDetector are dereferenced there without a null
 * check.
 */
public abstract class ZmBasePollingListFragment extends ZMDialogFragment implements View.OnClickListener,
        PollingListener, ItemGroup, PollingItemListener, TextView.OnEditorActionListener, ZMKeyboardDetector.KeyboardListener {

    private static final String TAG = "ZmBasePollingListFragment";

    @Nullable
    private RecyclerView pollRecyclerView;

    private PollingAdapter pollingAdapter;
    /**
     * Latest snapshot from PollingDataProvider. It is reassigned on view creation, start, refresh
     * and every applyFilter call, never edited in place here.
     */
    private List<SubtitleItem> items = new ArrayList<>();

    @Nullable
    private Button rightButton;
    private Button launchPollButton;
    private ImageButton launchMoreButton;

    private TextView noPollText = null;
    private TextView relaunchTipText= null;
    private CheckBox actionChecker = null;
    private Group showPollingGroup = null;
    private Group webinarActionGroup = null;

    /**
     * The item that the launch and more-actions buttons act on. It is chosen in bindPollingList
     * (the active polling, or else the first item) and replaced when a row's check target is
     * clicked. It stays null until a non-empty list is bound.
     */
    private SubtitleItem selectedItem;

    /**
     * Carries the debounced search and the delayed foreground reset. All of its callbacks are
     * dropped in onDestroyView.
     */
    private Handler handler = new Handler();
    /**
     * updateSearchBarVisibility needs more than this many items, while shouldEnableFilter needs at
     * least this many non-null items.
     */
    private static final int MIN_ITEMS_FOR_SEARCH_BAR = 8;
    private Drawable dimmedForeground = null;
    /**
     * Restored from SEARCHING_KEY in onCreateView and consumed once in onResume to reopen search.
     * It is separate from the live searching flag below.
     */
    private boolean isSearching = false;
    private static final String SEARCHING_KEY = "isSearching";
    private EditText searchEdit;
    private View clearSearchView;
    private View searchBarPanel;
    /**
     * Runs once typing pauses. It filters the list by the current text, then removes the dimmed
     * foreground from the list container.
     */
    private Runnable searchRunnable = new Runnable() {
        public void run() {
            String key = searchEdit.getText().toString();
            applyFilter(key);
            if (key.length() == 0 || pollRecyclerView.getChildCount() <= 0) {
                listContainer.setForeground(null);
            } else {
                listContainer.setForeground(null);
            }
        }
    };
    /**
     * Tells clearSearch whether it may end searching at once or must leave that to
     * onKeyboardClosed.
     */
    private boolean keyboardOpen = false;
    /**
     * True while the search field owns input. Set by onKeyboardOpen and onSearchRequested, it
     * keeps the filter adapter disabled and makes refreshes skip re-enabling it.
     */
    private boolean searching = false;
    private View listContainer;
    private Runnable clearSearchRunnable = new Runnable() {
        public void run() {
            listContainer.setForeground(null);
        }
    };
    private PollingFilterAdapter filterAdapter;
    /**
     * The previous query, already trimmed and lower-cased. applyFilter compares against it to skip
     * repeats and to choose between rebinding and narrowing.
     */
    private String lastQuery;

    protected abstract int getLayoutId();

    /**
     * Called from onStart just before the provider is read, so an override can fill
     * PollingDataProvider first.
     */
    protected void loadPollingData() {
    }

    /** Sizes the window for the current configuration; runs on start and on configuration changes. */
    protected void updateLayout() {
    }

    /** Adjusts the layout once onCreateView has bound the views. */
    protected void onSetupLayout() {
    }

    /**
     * Each text change cancels the pending search and reschedules it BusinessConfig.MAX_BATCH_SIZE
     * milliseconds later, so filtering runs once per pause rather than per keystroke. The clear
     * button updates immediately.
     */
    private void setupSearchListener() {
        if (searchEdit == null)
            return;

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, BusinessConfig.MAX_BATCH_SIZE);
                updateClearButtonVisibility();
            }
        });
        // Editor actions such as the keyboard's search key go to onEditorAction, which only hides
        // the keyboard.
        searchEdit.setOnEditorActionListener(this);
    }


    /**
     * Example: with 8 items the bar is GONE, with 9 it is VISIBLE. It does nothing while
     * searchBarPanel is unbound.
     */
    private void updateSearchBarVisibility(List<SubtitleItem> allItems) {
        int itemCount = allItems.size();
        if (searchBarPanel != null) {
            if (itemCount > MIN_ITEMS_FOR_SEARCH_BAR) {
                searchBarPanel.setVisibility(View.VISIBLE);
            } else {
                searchBarPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finishes the whole host activity, not just this dialog.
     */
    private void closeHost() {
        Activity hostActivity = getActivity();
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }


    /**
     * Action ids 260 and 261 must match the ones handled in onItemClick(ItemInfo). Each checkbox starts
     * from the current conference setting.
     */
    private List<ItemInfo> buildMoreActions() {
        List<ItemInfo> actions = new ArrayList<>();
        ItemInfo action = new ItemInfo(getResources().getString(R.string.zm_msg_poll_action_question_random_order_271813), 260, this);
        action.setChecked(ConfHelper2.isPollRandomOrderEnabled());
        actions.add(action);

        action = new ItemInfo(getResources().getString(R.string.zm_msg_poll_action_show_one_question_271813), 261, this);
        action.setChecked(ConfHelper2.isPollShowOneQuestionEnabled());
        actions.add(action);
        return actions;
    }

    /**
     * Bound to onPollingDocReceived. It binds the full provider list regardless of the current
     * search text, and re-enables the filter only when no search is in progress.
     */
    private void refreshPollingList() {
        Logger2.log(TAG, "sinkOnPollingDocReceived");
        items = PollingDataProvider.getPollingItems();
        bindPollingList(items);
        if (!searching) {
            setSearchFilterEnabled(true);
        }
        updateSearchBarVisibility(items);
    }

    /**
     * True only while searching with text in the field. onSaveInstanceState stores it so search
     * reopens after recreation. It returns false before the list view exists.
     */
    private boolean isSearchActive() {
        int searchLen = 0;
        if (pollRecyclerView == null)
            return false;
        if (searchEdit != null)
            searchLen = searchEdit.getText().length();
        return searching && searchLen != 0;
    }

    /**
     * Emptying the text also fires the TextWatcher, which schedules a filter with an empty query.
     * While the keyboard is open, searching stays true until onKeyboardClosed ends it.
     */
    private void clearSearch() {
        if (searchEdit == null || pollRecyclerView == null)
            return;
        searchEdit.setText("");
        if (!keyboardOpen) {
            searching = false;
            pollRecyclerView.requestFocus();
            setSearchFilterEnabled(true);
            handler.removeCallbacks(clearSearchRunnable);
            handler.postDelayed(clearSearchRunnable, BusinessConfig.MAX_BATCH_SIZE);
        }
    }

    /**
     * The title and message switch to the poll-or-quiz wording when quizzes are enabled. The
     * view-details button opens PollingManager's details URL, and the OK listener does nothing.
     */
    private void showUnableToCreateDialog() {
        boolean isQuizSample = ConfHelper2.isQuizEnabled();
        Dialog dialog = DialogUtils2.showResAlertDialogWithButtons(getActivity(),
                isQuizSample ? R.string.zm_title_unable_to_create_poll_or_quiz_331151 : R.string.zm_title_unable_to_create_poll_331151,
                isQuizSample ? R.string.zm_msg_unable_to_create_poll_or_quiz_331151 : R.string.zm_msg_unable_to_create_poll_331151,
                R.string.zm_button_view_details_331151, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Logger2.log(TAG, "onClick: ");
                        ActivityUtils.openUrl(getActivity(), PollingManager.getInstance().getViewDetailsURL());
                    }
                }, R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // do nothing
                    }
                });
        // Only a ZmDialog exposes its buttons here. The button at BUTTON_NEGATIVE gets the
        // view-details accessibility label.
        if (dialog instanceof ZmDialog) {
            Button btnOption = ((ZmDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
            if (btnOption != null) {
                btnOption.setContentDescription(getString(R.string.zm_accessibility_button_view_details_331151));
            }
        }
    }

    /**
     * Opens search: shows the keyboard, marks searching, disables the filter adapter and dims the
     * list until onKeyboardOpen or the search run clears the foreground. It always returns true,
     * even when the views are not bound.
     */
    private boolean onSearchRequested() {
        if (this.getView() == null || pollRecyclerView == null || listContainer == null || searchEdit == null)
            return true;
        KeyboardUtils.showSoftInput(getActivity(), searchEdit);
        searching = true;
        setSearchFilterEnabled(false);
        listContainer.setForeground(dimmedForeground);
        searchEdit.requestFocus();
        return true;
    }


    // Shows the list with the active polling selected, or the empty-state tips when there is none.
    private void bindPollingList(List<SubtitleItem> list) {
        // Returns silently when onCreateView exited before binding these views, so onStart and
        // refreshes are harmless then.
        if (launchMoreButton == null || launchPollButton == null || relaunchTipText == null
                || noPollText == null || showPollingGroup == null || webinarActionGroup == null
                || pollingAdapter == null) {
            return;
        }
        Context ctx = getContext();
        // The selection is recomputed on every bind. Example: list [A, B, C] with B's id active
        // selects B; with no active id, A is selected.
        if (list.size() > 0) {
            selectedItem = null;
            String pollingID = PollingManager.getInstance().getActivePollingId();
            if (!StringUtils.isEmptyOrNull(pollingID)) {
                for (SubtitleItem item : list) {
                    if (pollingID.equals(item.getPollingId())) {
                        selectedItem = item;
                        break;
                    }
                }
            }
            if (selectedItem == null) {
                selectedItem = list.get(0);
            }

            selectedItem.setSelected(true);
            showPollingGroup.setVisibility(View.VISIBLE);
            launchMoreButton.setVisibility(selectedItem.hasMoreActions() ? View.VISIBLE : View.GONE);

            // Polling state 2 turns the button into relaunch and shows a tip, whose wording is the
            // quiz one for type 3 and the poll one otherwise. onItemClick repeats this check, so
            // both places must change together.
            PollingInfo pollingInfo = PollingManager.getInstance().getPollingInfo(selectedItem.getPollingId());
            if (pollingInfo != null && pollingInfo.getPollingState() == 2) {
                launchPollButton.setText(R.string.zm_msg_poll_action_relaunch_271813);
                relaunchTipText.setVisibility(View.VISIBLE);
                if (pollingInfo.getPollingType() == 3) {
                    relaunchTipText.setText(R.string.zm_msg_poll_action_relaunch_quiz_clear_results_271813);
                } else {
                    relaunchTipText.setText(R.string.zm_msg_poll_action_relaunch_poll_clear_results_271813);
                }
            } else {
                launchPollButton.setText(R.string.zm_polling_btn_launch_271813);
                relaunchTipText.setVisibility(View.GONE);
            }

            noPollText.setVisibility(View.GONE);

            if (ConfHelper2.isWebinar()) {
                webinarActionGroup.setVisibility(View.VISIBLE);
            } else {
                webinarActionGroup.setVisibility(View.GONE);
            }
            // Replaces the adapter's contents with the full list. filterItems may replace them
            // again with a subset.
            pollingAdapter.setNewData(list);

        } else {
            noPollText.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the group keeps its layout space in the empty state.
            showPollingGroup.setVisibility(View.INVISIBLE);
            launchMoreButton.setVisibility(View.GONE);
            webinarActionGroup.setVisibility(View.GONE);

            // An empty or null URL is formatted in as an empty string. Link clicks re-check
            // isCreatePollDisabled at click time and show the unable-to-create dialog instead of
            // opening the link.
            if (PollingManager.getInstance().isCreatePollEnabled()) {
                String url = PollingManager.getInstance().getCreatePollUrl();
                String text = getString(R.string.zm_msg_no_polls_quizzes_tips_271813, StringUtils.isEmptyOrNull(url) ? "" : url);
                noPollText.setMovementMethod(LinkMovementMethod.getInstance());
                if (ctx != null)
                    noPollText.setText(TextUtil.buildLinkText(ctx, text, new TextUtil.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View view, String content, String userData) {
                            if (PollingManager.getInstance().isCreatePollDisabled()) {
                                showUnableToCreateDialog();
                            } else {
                                ActivityUtils.openUrl(getActivity(), content);
                            }
                        }

                    }, R.color.zm_v2_txt_action));
            } else {
                noPollText.setText(R.string.zm_msg_no_polls_quizzes_tips_331151);
            }

            // With accessibility on, tapping the whole tip goes to onClick's noPollTxt branch and
            // opens the no-polls URL.
            if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                noPollText.setOnClickListener(this);
            }

        }
    }

    private void updateClearButtonVisibility() {
        if (this.clearSearchView != null && this.searchEdit != null) {
            this.clearSearchView.setVisibility(this.searchEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The adapter is enabled only when asked and shouldEnableFilter agrees, so passing true can
     * still leave it disabled.
     */
    public void setSearchFilterEnabled(boolean enable) {
        if (filterAdapter != null)
            filterAdapter.setEnabled(enable && shouldEnableFilter());
    }

    /**
     * Subclasses call this with their dialog. Back records a close event, finishes the host and
     * consumes the key; any other key passes through.
     */
    protected void setupKeyListener(Dialog dialog) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Logger2.log(TAG, "onKey: ");
                    PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
                    closeHost();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Reads the provider afresh rather than items. It counts down from the size, subtracting each
     * null, and returns false as soon as the count drops below 8. Example: 9 items with 2 nulls go
     * 9, 8, 7, giving false.
     */
    public boolean shouldEnableFilter() {

        List<SubtitleItem> items = PollingDataProvider.getPollingItems();
        int realItems = items.size();
        if (realItems < MIN_ITEMS_FOR_SEARCH_BAR)
            return false;
        for (int i = realItems - 1; i >= 0; i--) {
            SubtitleItem item = (SubtitleItem) items.get(i);
            if (item == null) {
                realItems--;
            }
            if (realItems < MIN_ITEMS_FOR_SEARCH_BAR)
                return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped.
        if (v == null || ZmAppUIUtils.isFastClickDefault(v)) {
            return;
        }
        if (v.getId() == R.id.launchMore) {
            FragmentActivity activity = getActivity();
            // The more-actions sheet opens only with a host and a selection. Its toggles come back
            // through onItemClick(ItemInfo).
            if (activity != null && selectedItem != null)
                ZmPollingActionMoreSheet.show(activity.getSupportFragmentManager(), selectedItem.getTitle(), buildMoreActions());
        } else if (v.getId() == R.id.launchPoll) {
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_LAUNCH);
            if (selectedItem != null) {
                PollingInfo pollingInfo = PollingManager.getInstance().getPollingInfo(selectedItem.getPollingId());
                boolean result;
                // The same state-2 test as bindPollingList picks relaunch or launch. A waiting
                // dialog appears only when the call returns true and the host is a
                // ZmPollingActivity.
                if (pollingInfo != null && pollingInfo.getPollingState() == 2) {
                    result = PollingManager.getInstance().relaunchPolling(selectedItem.getPollingId());
                } else {
                    result = PollingManager.getInstance().launchPolling(selectedItem.getPollingId());
                }
                if (result) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof ZmPollingActivity) {
                        ((ZmPollingActivity) activity).showWaitingDialog();
                    }
                }
            }

        } else if (v.getId() == R.id.noPollTxt) {
            ActivityUtils.openUrl(getActivity(), PollingManager.getInstance().getNoPollsUrl());
        } else if (v.getId() == R.id.btnRight) {
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CRETAE);
            // Creation availability is re-checked at click time, even though the button's
            // visibility was fixed in onCreateView.
            if (PollingManager.getInstance().isCreatePollDisabled()) {
                showUnableToCreateDialog();
            } else {
                ActivityUtils.openUrl(getActivity(), PollingManager.getInstance().getCreatePollUrl());
            }
        } else if (v.getId() == R.id.btnClearSearchView) {
            clearSearch();
        } else {
            // Any id not matched above, including btnClose, records a close event and finishes the
            // host.
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
            closeHost();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        // close btn for listView
        view.findViewById(R.id.btnClose).setOnClickListener(this);

        this.pollRecyclerView = (RecyclerView) view.findViewById(R.id.pollRecyclerView);
        Context ctx = getContext();
        // Returning null here leaves every later view field null, and bindPollingList, the search
        // methods and onItemClick guard against that.
        if (pollRecyclerView == null || ctx == null) {
            return null;
        }

        rightButton = view.findViewById(R.id.btnRight);
        rightButton.setOnClickListener(this);
        rightButton.setVisibility(PollingManager.getInstance().isCreatePollEnabled() ? View.VISIBLE : View.GONE);

        noPollText = view.findViewById(R.id.noPollTxt);
        relaunchTipText = view.findViewById(R.id.relaunchTipTxt);
        showPollingGroup = view.findViewById(R.id.showPollingGroup);
        webinarActionGroup = view.findViewById(R.id.showWebinarAction);
        actionChecker = view.findViewById(R.id.actionChecker);

        // The checkbox starts from the conference's panelist-vote setting. Each toggle sends
        // command 137 when checked and 138 when unchecked.
        boolean allowVote = ConfInstMgr.getInstance().getDefaultConfInst().isAllowPanelistVote();
        actionChecker.setChecked(allowVote);
        actionChecker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(checked ? 137 : 138);
            }
        });

        this.launchPollButton = (Button) view.findViewById(R.id.launchPoll);
        this.launchPollButton.setOnClickListener(this);

        this.launchMoreButton = (ImageButton) view.findViewById(R.id.launchMore);
        this.launchMoreButton.setOnClickListener(this);

        // The detector reports to onKeyboardOpen and onKeyboardClosed, which drive the searching
        // flag.
        ZMKeyboardDetector pollDetector = (ZMKeyboardDetector) view.findViewById(R.id.keyboardDetector);
        pollDetector.setKeyboardListener(this);

        searchEdit = (EditText) view.findViewById(R.id.edtSearch);
        clearSearchView = view.findViewById(R.id.btnClearSearchView);
        searchBarPanel = view.findViewById(R.id.panelSearchBar);
        listContainer = view.findViewById(R.id.listContainer);
        if (clearSearchView != null) {
            clearSearchView.setOnClickListener(this);
        }

        Resources resources = getResources();
        dimmedForeground = new ColorDrawable(resources.getColor(R.color.zm_dimmed_forground));

        setupSearchListener();

        // Only stashed here; onResume acts on it.
        if (savedInstanceState != null) {
            isSearching = savedInstanceState.getBoolean(SEARCHING_KEY);
        } else {
            isSearching = false;
        }
        this.filterAdapter = new PollingFilterAdapter(ctx);

        pollRecyclerView.setLayoutManager(new LinearLayoutManager(ctx));

        // The adapter starts empty and bindPollingList fills it. With accessibility on, item
        // animations are turned off and stable ids on.
        items = PollingDataProvider.getPollingItems();
        boolean needA11y = AccessibilityUtils.isAccessibilityEnabled(ctx);
        pollingAdapter = new PollingAdapter(Collections.emptyList(), needA11y);
        pollingAdapter.setListener(this);
        if (needA11y) {
            pollRecyclerView.setItemAnimator(null);
            pollingAdapter.setHasStableIds(true);
        }
        pollRecyclerView.setAdapter(pollingAdapter);
        bindPollingList(items);

        // searching is still false on a fresh view, so this enables the filter subject to
        // shouldEnableFilter.
        if (!searching) {
            setSearchFilterEnabled(true);
        }
        updateSearchBarVisibility(items);

        onSetupLayout();
        // Registering last means polling callbacks only arrive once the views are bound. The
        // matching removeListener is in onDestroyView.
        PollingManager.getInstance().addListener(this);
        return view;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-sizes the window through the subclass hook.
        updateLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the pending search and foreground callbacks, which touch the old views, before
        // unregistering from PollingManager.
        this.handler.removeCallbacksAndMessages(null);
        PollingManager.getInstance().removeListener(this);
    }

    /**
     * Filtering already runs from the TextWatcher, so a search-field action only hides the
     * keyboard and is consumed.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.edtSearch) {
            KeyboardUtils.hideSoftInput(this.getActivity(), this.searchEdit);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ends searching only when the list shows no rows or the field is empty; otherwise the query
     * stays applied. Either way the dimming is removed after the delay. onResume also calls this
     * when no search is being restored.
     */
    public void onKeyboardClosed() {
        if (this.searchEdit == null || this.pollRecyclerView == null)
            return;

        keyboardOpen = false;
        if (pollRecyclerView.getChildCount() == 0 || searchEdit.getText().length() == 0) {
            searchEdit.setText("");
            searching = false;
            setSearchFilterEnabled(true);
            pollRecyclerView.requestFocus();
        }
        handler.removeCallbacks(clearSearchRunnable);
        handler.postDelayed(clearSearchRunnable, BusinessConfig.MAX_BATCH_SIZE);
    }

    /**
     * Clears the dimming set by onSearchRequested once the keyboard is actually up, and records
     * keyboardOpen for clearSearch.
     */
    public void onKeyboardOpen() {
        if (searchEdit == null || pollRecyclerView == null || listContainer == null || launchPollButton == null)
            return;
        searchEdit.requestFocus();
        searching = true;
        setSearchFilterEnabled(false);
        listContainer.setForeground(null);
        keyboardOpen = true;
    }

    @Override
    public void onPollingDocReceived() {
        // The refresh is posted as a named action through the fragment's EventTaskManager rather
        // than run inline, and the event is dropped when no manager is available.
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager == null) {
            return;
        }
        taskManager.postNamedAction("handleOnPollingDocReceived", new EventTask() {
            @Override
            public void run(EventTarget eventTarget) {
                refreshPollingList();
            }
        });
    }

    /**
     * This list ignores these polling events.
     */
    @Override
    public void onPollingImageDownloaded(String pollingID, String questionID, String imageLink) {
    }

    @Override
    public void onPollingStatusChanged(String pollingID, int status) {
    }

    @Override
    public void onGetPollingDocElapsedTime(String pollingID, long elapsedTime) {
    }

    @Override
    public void onPollingSubmitResult(int result) {

    }

    @Override
    public void onPollingResultChanged(String pollingID) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The restored flag is cleared before use, so search reopens only on the first resume
        // after recreation. Otherwise onKeyboardClosed resets an empty search and schedules
        // removal of the dimming.
        if (isSearching) {
            isSearching = false;
            onSearchRequested();
        } else {
            onKeyboardClosed();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only whether a non-empty search was live, not the query text.
        outState.putBoolean(SEARCHING_KEY, isSearchActive());
    }

    @Override
    public void onStart() {
        // Order matters: the layout is sized, the hook loads data, then the provider is read, so
        // data loaded by loadPollingData shows in the same pass.
        super.onStart();
        updateLayout();
        loadPollingData();

        items = PollingDataProvider.getPollingItems();
        bindPollingList(items);
        if (!searching) {
            setSearchFilterEnabled(true);
        }
        updateSearchBarVisibility(items);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Empties the list the adapter holds. onStart rebinds from the provider when the fragment
        // returns.
        ZMBaseRecyclerViewAdapter adapter = pollingAdapter;
        if (adapter != null) {
            adapter.getData().clear();
        }
    }

    /**
     * Keeps the provider's order. An empty query keeps every item, because matchesFilter accepts
     * it.
     */
    private void filterItems(List<SubtitleItem> allItems, String query) {
        if (pollingAdapter == null)
            return;
        List<SubtitleItem> filtered = new ArrayList<>();
        for (SubtitleItem item : allItems) {
            if (matchesFilter(item, query)) {
                filtered.add(item);
            }
        }
        pollingAdapter.setNewData(filtered);
    }

    public void applyFilter(String query) {
        // Null becomes empty, then the text is trimmed and lower-cased with the app's locale.
        // lastQuery is updated and items reloaded before the repeat check, so a repeated query
        // returns with both already current.
        String result = query != null ? query : "";
        String result2 = result.trim().toLowerCase(LocaleRegionUtils.getLocalDefault());
        String oldQuery = lastQuery != null ? lastQuery : "";
        lastQuery = result2;
        items = PollingDataProvider.getPollingItems();
        if (StringUtils.isSameString(oldQuery, lastQuery)) {
            return;
        }
        // An empty query rebinds the full list, then the shared filterItems call below sets all
        // items again.
        if (StringUtils.isEmptyOrNull(result2)) {
            bindPollingList(items);
            setSearchFilterEnabled(!searching);
        } else {
            // A query that does not contain the previous one (e.g. "ab" after "xy") rebinds and
            // filters from the full list. One that contains it ("abc" after "ab", or "rab" after
            // "ab", since contains is not prefix) notifies the adapter, then also filters the full
            // provider list.
            if (StringUtils.isEmptyOrNull(oldQuery) || !result2.contains(oldQuery)) {
                bindPollingList(items);
                filterItems(items, result2);
                return;
            }
            RecyclerView.Adapter adapter = pollingAdapter;
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        filterItems(items, result2);
    }

    public boolean matchesFilter(SubtitleItem item, String query) {
        // The query must already be lower-cased, as applyFilter does. A null title counts as
        // empty. Example: query "quiz" matches the title "Weekly Quiz".
        return StringUtils.isEmptyOrNull(query) || StringUtils.safeString(item.getTitle()).toLowerCase(LocaleRegionUtils.getLocalDefault()).contains(query);
    }

    /**
     * The row body opens the polling, but only under a ZmPollingActivity: results in state 2
     * (tablet or mobile fragment), otherwise the question view. The check target makes the item
     * the selection and updates the buttons the same way bindPollingList does.
     */
    @Override
    public void onItemClick(View view, SubtitleItem item) {
        if (launchPollButton == null || relaunchTipText == null || launchMoreButton == null )  return;
        FragmentActivity activity = getActivity();
        PollingInfo pollingInfo;
        if (view.getId() == R.id.polling_item) {
            pollingInfo = PollingManager.getInstance().getPollingInfo(item.getPollingId());
            if (activity instanceof ZmPollingActivity) {
                if (pollingInfo != null && pollingInfo.getPollingState() == 2) {
                    // The polling is selected in PollingManager before the result fragment is
                    // shown.
                    PollingManager.getInstance().selectPolling(item.getPollingId());
                    if (ZmDeviceUtils.isTabletNew(activity))
                        ZmTabletPollingResultFragment.showPollingResult(((ZmPollingActivity) activity).getSupportFragmentManager(), false);
                    else
                        ZmMobilePollingResultFragment.show(((ZmPollingActivity) activity).getSupportFragmentManager(), false);
                } else {
                    ((ZmPollingActivity) activity).showQuestionFromList(item.getPollingId());
                }
            }
        } else if (view.getId() == R.id.polling_item_checked) {
            selectedItem = item;
            launchMoreButton.setVisibility(item.hasMoreActions() ? View.VISIBLE : View.GONE);
            pollingInfo = PollingManager.getInstance().getPollingInfo(selectedItem.getPollingId());
            if (pollingInfo != null && pollingInfo.getPollingState() == 2) {
                launchPollButton.setText(R.string.zm_msg_poll_action_relaunch_271813);
                relaunchTipText.setVisibility(View.VISIBLE);
                if (pollingInfo.getPollingType() == 3) {
                    relaunchTipText.setText(R.string.zm_msg_poll_action_relaunch_quiz_clear_results_271813);
                } else {
                    relaunchTipText.setText(R.string.zm_msg_poll_action_relaunch_poll_clear_results_271813);
                }
            } else {
                launchPollButton.setText(R.string.zm_polling_btn_launch_271813);
                relaunchTipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives toggles from the more-actions sheet. Flag 260 sends command 218 when checked and
     * 221 when unchecked, flag 261 sends 219 or 222, and other flags are ignored.
     */
    @Override
    public void onItemClick(ItemInfo info) {
        if (info.getFlags() == 260) {
            ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(info.isChecked() ? 218 : 221);
        } else if (info.getFlags() == 261) {
            ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(info.isChecked() ? 219 : 222);
        }
    }

}
