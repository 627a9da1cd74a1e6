/*
 * Hosts the join-a-meeting screen, either as a dialog or embedded in an activity, with a
 * ViewPager2 of child pages. Child fragments and this host talk only through fragment results on
 * the child FragmentManager. Children send back, join-by-number, join-by-URL, terms/privacy and
 * spoken-feedback requests up to resultListener. The host pushes init data, screen-name refresh,
 * call-status, ZE config, URL-load and tab-selection notices back down. A fragment-scoped
 * ZmJoinConfViewModel is registered with PTUI in onCreateView, removed in onDestroyView, and its
 * LiveData feeds the downward notices. The "welcome" source adds a ZoomEvents page and a visible
 * tab strip next to the Meeting page.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.JoinConfPageType;
import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMJoinById;
import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMJoinByUrl;
import com.belrozo.videobox.fragment.PrivacyPolicyFragment;
import com.belrozo.videobox.fragment.SettingAboutUrlLoaderFragment;
import com.belrozo.videobox.fragment.ZmJoinMeetingChildFragment;
import com.belrozo.videobox.navigation.ZMTabLayout;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.util.ActivityStateHelper;
import com.belrozo.videobox.util.ZmPtUtils;
import com.belrozo.videobox.utils.ActivityTransitionUtils;
import com.belrozo.videobox.utils.BrowserUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

/**
 * How the screen closes depends on getShowsDialog: in dialog mode it is dismissed, otherwise the
 * host activity is finished with a fade-in / slide-out-bottom transition.
 */
public class ZmBaseJoinConfFragment extends ZMDialogFragment {

    private static final String TAG = "ZmBaseJoinConfFragment";

    /**
     * Argument keys; FROM_SOURCE picks the title and the page set, and the whole argument bundle
     * is forwarded to the child pages as init data.
     */
    public static final String HANGOUT_NUMBER = "hangoutNumber";
    public static final String SCREEN_NAME = "screenName";
    public static final String URL_ACTION = "urlAction";
    public static final String FROM_SOURCE = "fromSource";
    /**
     * Request keys that child fragments use to report user actions; each is registered in
     * registerResultListeners and handled by resultListener.
     */
    public static final String ON_BACK = "onBack";
    public static final String JOIN_BY_NUMBER = "joinByNumber";
    public static final String JOIN_BY_URL = "joinByUrl";
    public static final String ON_CLICK_TERMS_OR_PRIVACY_URL = "onClickTermsOrPrivacyUrl";
    public static final String ON_CLICK_WITH_SPOKEN_FEEDBACK_ENABLED = "onClickWithSpokenFeedbackEnabled";

    /**
     * Tab layout for tablet.
     */
    private ZMTabLayout tabLayout;

    private ImageButton backButton;

    private ViewPager2 viewPager;

    private ZMDynTextSizeTextView titleView;

    /**
     * Created only when there are two or more pages, so it stays null for a single page and
     * onDestroyView checks it before detaching.
     */
    private TabLayoutMediator tabMediator;

    /**
     * Positions in this list are the ViewPager positions and the tab positions; the adapter, the
     * mediator and tabSelectedListener all index into it.
     */
    private final List<JoinConfPageType> pageTypes = new ArrayList<>();

    /**
     * Both ON_BACK and the literal "key_on_back" close the page, so a child using either key is
     * handled; any other request key falls through the switch and is ignored.
     */
    private final FragmentResultListener resultListener = (requestKey, result) -> {
        switch (requestKey) {
            case ON_BACK:
            case "key_on_back": {
                closeJoinPage();
                break;
            }
            case JOIN_BY_NUMBER: {
                // Keys missing from the result bundle read as Bundle defaults: 0 for the number,
                // false for the audio/video flags and null for the strings.
                long confNumber = result.getLong(BundleKeys.JoinNumberKeys.CONF_NUMBER);
                String screenName = result.getString(BundleKeys.JoinNumberKeys.SCREEN_NAME);
                String vanityUrl = result.getString(BundleKeys.JoinNumberKeys.VANITY_URL);
                boolean noAudio = result.getBoolean(BundleKeys.JoinNumberKeys.NO_AUDIO);
                boolean noVideo = result.getBoolean(BundleKeys.JoinNumberKeys.NO_VIDEO);
                joinByNumber(confNumber, screenName, vanityUrl, noAudio, noVideo);
                break;
            }
            case JOIN_BY_URL: {
                String joinUrl = result.getString(BundleKeys.ScreenUrlKeys.JOIN_URL);
                String screenName = result.getString(BundleKeys.ScreenUrlKeys.SCREEN_NAME);
                joinByUrl(joinUrl, screenName);
                break;
            }
            case ON_CLICK_TERMS_OR_PRIVACY_URL: {
                // safeString keeps a missing value from reaching openTermsOrPrivacy as null; any
                // value other than the two known names opens nothing.
                openTermsOrPrivacy(StringUtils.safeString(result.getString(BundleKeys.JoinUrlKeys.JOIN_URL)));
                break;
            }
            case ON_CLICK_WITH_SPOKEN_FEEDBACK_ENABLED: {
                onSpokenFeedbackClick();
                break;
            }
        }
    };

    /**
     * Only the "welcome" source also registers the view model for ZE config notifications; the
     * matching removal in onDestroyView runs only while the tab strip is visible, which setupPages
     * sets for the same source.
     */
    private void updateTitle(@NonNull String fromSource) {
        if (this.titleView == null) {
            return;
        }
        if (fromSource.equals("welcome")) {
            this.titleView.setText(R.string.zm_lbl_join_a_meeting_21854);
            PTUI.getInstance().addNotifyGetConfigsForZEListener(new ViewModelProvider(this).get(ZmJoinConfViewModel.class));
        } else {
            this.titleView.setText(R.string.zm_title_join_conf);
        }
    }

    private void closeJoinPage() {
        if (getShowsDialog()) {
            this.dismiss();
        } else {
            Activity context = getActivity();
            if (context != null) {
                context.finish();
                ActivityTransitionUtils.overrideTransition(context, R.anim.zm_fade_in, R.anim.zm_slide_out_bottom);
            }
        }
    }

    private void openTermsOrPrivacy(@NonNull String termsOrPrivacy) {
        if (termsOrPrivacy.equals("terms_of_service")) {
            SettingAboutUrlLoaderFragment.showAboutUrl(this, 2);
        } else if (termsOrPrivacy.equals("privacy_statement")) {
            PrivacyPolicyFragment.show(this);
        }
    }

    /**
     * Listeners are tied to this fragment's lifecycle, so they are dropped when it is destroyed;
     * fragment results a child sets before registration are held per key and delivered once the
     * listener is added.
     */
    private void registerResultListeners() {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.setFragmentResultListener(ON_BACK, this, this.resultListener);
        fragmentManager.setFragmentResultListener("key_on_back", this, this.resultListener);
        fragmentManager.setFragmentResultListener(JOIN_BY_NUMBER, this, this.resultListener);
        fragmentManager.setFragmentResultListener(JOIN_BY_URL, this, this.resultListener);
        fragmentManager.setFragmentResultListener(ON_CLICK_TERMS_OR_PRIVACY_URL, this, this.resultListener);
        fragmentManager.setFragmentResultListener(ON_CLICK_WITH_SPOKEN_FEEDBACK_ENABLED, this, this.resultListener);
    }

    /**
     * Observers are bound to the view lifecycle, so they stop at onDestroyView and a recreated
     * view registers fresh ones; each event is translated into a fragment result for the child
     * pages.
     */
    private void observeViewModel() {
        ZmJoinConfViewModel viewModel = new ViewModelProvider(this).get(ZmJoinConfViewModel.class);
        viewModel.getJoinMeetingUpdateEvent().observe(getViewLifecycleOwner(), new Observer<ZmJoinConfViewModel.JoinMeetingUpdateEvent>() {
            @Override
            public void onChanged(ZmJoinConfViewModel.JoinMeetingUpdateEvent event) {
                int type = event.getType();
                // Event types 0 and 1 both trigger a screen-name panel refresh and type 22
                // forwards its result value; every other type is ignored.
                if (type == 0 || type == 1) {
                    getChildFragmentManager().setFragmentResult(
                            "key_refresh_screen_name_panel", new Bundle()
                    );
                } else if (type == 22) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("result", event.getResult());
                    getChildFragmentManager().setFragmentResult(
                            "key_update_ui_for_call_status", bundle
                    );
                }
            }
        });
        // The ZE config result is passed down as two booleans under fixed keys so the child page
        // can read it without the view model.
        viewModel.getZeConfigResult().observe(getViewLifecycleOwner(), new Observer<ZmJoinConfViewModel.ZeConfigResult>() {
            @Override
            public void onChanged(ZmJoinConfViewModel.ZeConfigResult event) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_is_with_ein", event.isWithEin);
                bundle.putBoolean("key_is_default_url", event.isDefaultUrl);
                getChildFragmentManager().setFragmentResult(
                        "key_get_ze_config_for_domain", bundle
                );
            }
        });
    }

    private void onSpokenFeedbackClick() {
        showOptionsDialog();
    }

    /**
     * Offers privacy statement and terms of service as vertical options; each opens its URL in a
     * browser only when the URL is non-empty, otherwise the tap opens nothing.
     */
    private void showOptionsDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmDialog.ZmAlertDialogBuilder alertDialogBuilder = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_context_menu_title_130965)
                .setCancelable(true)
                .setVerticalOptionStyle(true);
        alertDialogBuilder.setPositiveButton(R.string.zm_context_menu_privacy_statement_289221, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = ActivityStateHelper.getPrivacyStatementUrl();
                if (!StringUtils.isEmptyOrNull(url)) {
                    BrowserUtils.openUrl(
                            ZmBaseJoinConfFragment.this,
                            url,
                            getString(R.string.zm_context_menu_privacy_statement_289221));
                }
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.zm_msg_terms_service_137212, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = AppConfigHolder.getInstance().getWebConfig()
                        .getURLByType(10);
                if (!StringUtils.isEmptyOrNull(url)) {
                    BrowserUtils.openUrl(
                            ZmBaseJoinConfFragment.this,
                            url,
                            getString(R.string.zm_msg_terms_service_137212));
                }
            }
        });
        ZmDialog dialog = alertDialogBuilder.create();
        // Back can cancel the dialog (cancelable true), but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Tells the child page to load its URL without a title bar; sent once after a two-page setup
     * and again each time the ZoomEvents tab is selected.
     */
    private void notifyUrlLoad() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_has_title_bar", false);
        getChildFragmentManager().setFragmentResult(
                "key_update_ui_load_url", bundle
        );
    }

    /**
     * The page is closed before the URL join starts, the reverse of joinByNumber, which starts the
     * join and then closes.
     */
    private void joinByUrl(String joinUrl, String screenName) {
        closeJoinPage();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            new ZMJoinByUrl(joinUrl, screenName, false).startConfrence(activity);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup order: views, back button, argument-driven title and pages plus init data, result
        // listeners, PTUI listener, soft-input mode, then view-model observers.
        View view = inflater.inflate(R.layout.zm_join_conf, container, false);
        this.tabLayout = view.findViewById(R.id.zm_join_conf_tablayout);
        this.viewPager = view.findViewById(R.id.zm_join_conf_viewpager2);
        this.backButton = view.findViewById(R.id.join_conf_btn_back);
        this.titleView = view.findViewById(R.id.join_conf_title_view);
        if (this.backButton != null) {
            // The keyboard is hidden before closing so it does not linger over the screen
            // underneath.
            this.backButton.setOnClickListener(v -> {
                KeyboardUtils.hideSoftInput(getContext(), getView());
                closeJoinPage();
            });
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            String fromSource = arguments.getString(FROM_SOURCE);
            updateTitle(fromSource);
            setupPages(inflater, fromSource);
            // The full argument bundle goes to the children; it is held until a child registers
            // for "key_join_meeting_init_data".
            getChildFragmentManager().setFragmentResult(
                    "key_join_meeting_init_data", arguments
            );
        }
        registerResultListeners();
        // ViewModelProvider scoped to this fragment returns the same cached instance here and in
        // onDestroyView, so the add and remove calls refer to one listener.
        PTUI.getInstance().addPTUIListener(new ViewModelProvider(this).get(ZmJoinConfViewModel.class));
        Activity activity = getActivity();
        if (activity == null) {
            return view;
        }
        float height = UiUtils.getScreenHeightDp(activity);
        boolean largeScreen = UiUtils.isLargeScreen(activity);
        // The keyboard starts hidden only on non-large screens that are landscape or at most 540dp
        // tall. Example: a phone in portrait 800dp tall shows it, the same phone in landscape
        // hides it, and a large screen always shows it.
        if ((!UiUtils.isPortrait(activity) || height <= 540) && !largeScreen) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        observeViewModel();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters the same fragment-scoped view model that onCreateView added to PTUI.
        PTUI.getInstance().removePTUIListener(new ViewModelProvider(this).get(ZmJoinConfViewModel.class));
        super.onDestroyView();
        if (this.tabMediator != null) {
            this.tabMediator.detach();
        }
        // The tab listener and the ZE config listener are added only when the tab strip is shown,
        // so their removal is gated on its visibility.
        if (this.tabLayout != null && this.tabLayout.getVisibility() == View.VISIBLE) {
            this.tabLayout.removeOnTabSelectedListener(this.tabSelectedListener);
            PTUI.getInstance().removeNotifyGetConfigsForZEListener(new ViewModelProvider(this).get(ZmJoinConfViewModel.class));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // In dialog mode, dismissing also finishes a JoinByURLActivity host; in embedded mode
        // closeJoinPage already finishes the activity itself.
        if (getShowsDialog()) {
            Activity activity = getActivity();
            if (activity instanceof JoinByURLActivity) {
                activity.finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupPages(@NonNull LayoutInflater inflater, @NonNull String fromSource) {
        if (this.viewPager == null) {
            return;
        }
        // The list is rebuilt on each view creation. Meeting is always first, so a non-welcome
        // source gives one page and "welcome" gives [Meeting, ZoomEvents].
        this.pageTypes.clear();
        this.pageTypes.add(JoinConfPageType.Meeting);
        if (fromSource.equals("welcome")) {
            this.pageTypes.add(JoinConfPageType.ZoomEvents);
        }
        // FragmentStateAdapter built from a Fragment places the pages in this fragment's child
        // FragmentManager, which is why all page communication uses getChildFragmentManager.
        this.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                JoinConfPageType joinConfPageType = pageTypes.get(position);
                // The ZoomEvents page comes from the zapp service; when that service is
                // unavailable a RuntimeException goes through ThrowUtils.rethrowRuntime.
                if (JoinConfPageType.ZoomEvents.equals(joinConfPageType)) {
                    IZmZappInternalPtService zappService = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
                    if (zappService != null) {
                        return zappService.getZEAuthFragmentInstance();
                    } else {
                        ThrowUtils.rethrowRuntime(new RuntimeException());
                    }
                }
                return new ZmJoinMeetingChildFragment();
            }

            @Override
            public int getItemCount() {
                return pageTypes.size();
            }
        });
        // A single page gets no tabs or mediator, and the tab strip keeps its layout visibility.
        if (this.pageTypes.size() < 2) {
            return;
        }
        if (this.tabLayout == null) {
            return;
        }
        this.tabLayout.setVisibility(View.VISIBLE);
        // The mediator re-creates the tabs when the adapter changes and switches pages without
        // smooth scrolling; each tab gets a custom view whose label comes from its page type.
        this.tabMediator = new TabLayoutMediator(this.tabLayout, this.viewPager, true, false,
                (tab, position) -> {
                    View view = inflater.inflate(R.layout.zm_join_conf_tab_item_layout, null, false);
                    ((TextView) view.findViewById(R.id.zm_join_conf_tab_item_text)).setText(pageTypes.get(position).getResId());
                    tab.setCustomView(view);
                });
        this.tabMediator.attach();
        this.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
        // Meeting is at index 0, so with [Meeting, ZoomEvents] the pager opens on position 0.
        int currentItem = this.pageTypes.indexOf(JoinConfPageType.Meeting);
        // Swiping is off, so pages change only through the tabs; an offscreen limit equal to the
        // page count keeps both pages alive and their state intact while switching.
        this.viewPager.setUserInputEnabled(false);
        this.viewPager.setOffscreenPageLimit(this.pageTypes.size());
        this.viewPager.setCurrentItem(currentItem, false);

        // The selection listener was added after the mediator had already selected the first tab,
        // so the initial tab is highlighted here by hand.
        TabLayout.Tab currentTab = this.tabLayout.getTabAt(currentItem);
        if (currentTab != null) {
            highlightTab(currentTab);
        }
        notifyUrlLoad();
    }

    /**
     * Gives the selected tab its background image; onTabUnselected clears it by setting resource
     * 0.
     */
    private void highlightTab(@NonNull TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            ImageView imageView = customView.findViewById(R.id.zm_join_conf_tab_item_image);
            imageView.setImageResource(R.drawable.zm_corner_bg_ffffff_10);
        }
    }

    private void joinByNumber(long confNumber, String screenName, String vanityUrl, boolean noAudio, boolean noVideo) {
        Logger2.e(TAG, "onJoinByNumber  confNumber == " + confNumber);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The conference number is stored as a string and any pending password is cleared before
        // the join starts.
        ZmPtUtils.setConfNumber(String.valueOf(confNumber));
        ZmPtUtils.setPendingConfPassword(null);
        new ZMJoinById(confNumber, screenName, vanityUrl, null, noAudio, noVideo)
                .startConfrence(activity);
        closeJoinPage();
    }

    /**
     * Selecting ZoomEvents hides the keyboard and re-sends the URL-load notice; selecting or
     * unselecting Meeting tells the meeting page through "key_on_tablet_select" or
     * "key_on_tablet_unselect".
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            highlightTab(tab);
            if (JoinConfPageType.ZoomEvents.equals(pageTypes.get(tab.getPosition()))) {
                KeyboardUtils.hideSoftInput(getContext(), getView());
                notifyUrlLoad();
            } else if (JoinConfPageType.Meeting.equals(pageTypes.get(tab.getPosition()))) {
                getChildFragmentManager().setFragmentResult(
                        "key_on_tablet_select", new Bundle()
                );
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View customView = tab.getCustomView();
            if (customView != null) {
                ImageView imageView = customView.findViewById(R.id.zm_join_conf_tab_item_image);
                imageView.setImageResource(0);
            }
            if (JoinConfPageType.Meeting.equals(pageTypes.get(tab.getPosition()))) {
                getChildFragmentManager().setFragmentResult(
                        "key_on_tablet_unselect", new Bundle()
                );
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            highlightTab(tab);
        }
    };

    /**
     * Result bundle keys shared with the child pages; ScreenUrlKeys.JOIN_URL and
     * JoinUrlKeys.JOIN_URL are the same string, as are the two SCREEN_NAME keys and the outer
     * SCREEN_NAME.
     */
    public interface BundleKeys {

        interface JoinNumberKeys {

            String CONF_NUMBER = "confNumber";
            String SCREEN_NAME = "screenName";
            String VANITY_URL = "vanityUrl";
            String NO_AUDIO = "noAudio";
            String NO_VIDEO = "noVideo";
        }

        interface ScreenUrlKeys {
            String JOIN_URL = "joinUrl";
            String SCREEN_NAME = "screenName";
        }

        interface JoinUrlKeys {
            String JOIN_URL = "joinUrl";
        }
    }
}
