/*
 * Shows the signed-in user's license details on a settings page opened through SimpleActivity. The
 * page lists the calling billing plans and the participant capacities for meetings, webinars and
 * events, and hides any section whose data is missing or not positive. onViewCreated fills all
 * four sections once and then registers three listeners. PBX callbacks and one app event schedule
 * delayed refreshes through a handler that holds the fragment only weakly. Triggers that arrive
 * while a refresh is pending collapse into it, and onDestroyView unregisters the listeners and
 * drops queued messages.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.lang.ref.WeakReference;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListenerAdapter;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;

public class LicenseFragment extends ZMDialogFragment {

    /**
     * Looked up lazily and cached by isWebSignedIn; stays null if the sign service or its login
     * app is unavailable.
     */
    private SignLoginApp loginApp;

    private ZMSettingsLayout settingsLayout;

    private View optionBillingPlansView;
    private TextView pbxBillingPlansText;
    private ZMSettingsCategory pbxCategory;
    private TextView pbxCategoryTitle;

    private View meetingOptionView;
    private TextView meetingText;
    private ZMSettingsLayout meetingSettings;
    private TextView meetingTitle;

    private ZMSettingsLayout webinarSettings;
    private TextView webinarTitle;

    private ZMSettingsLayout eventSettings;
    private TextView eventTitle;

    /**
     * Delay before a scheduled refresh. While a message of one kind is queued, new triggers of
     * that kind are dropped, so at most one of each is pending at a time.
     */
    private static final long REFRESH_DELAY_MS = 500;
    private static final int MSG_PBX_REFRESH = 123;
    private static final int MSG_CAPACITY_REFRESH = 124;

    /**
     * Static, with a weak reference, so queued messages do not keep a closed fragment alive.
     * Messages that arrive after the fragment is collected are ignored.
     */
    private static class WeakFragmentHandler extends Handler {

        private WeakReference<Fragment> fragmentRef;

        public WeakFragmentHandler(@NonNull Fragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (!(fragment instanceof LicenseFragment)) {
                return;
            }
            // A PBX message refreshes only the billing plans. A capacity message refreshes all
            // three capacity sections together.
            switch (msg.what) {
                case MSG_PBX_REFRESH:
                    LicenseFragment licenseFragment = (LicenseFragment) fragment;
                    licenseFragment.updatePbxPlans();
                    break;
                case MSG_CAPACITY_REFRESH:
                    LicenseFragment licenseFragmentCapacity = (LicenseFragment) fragment;
                    licenseFragmentCapacity.updateMeetingCapacity();
                    licenseFragmentCapacity.updateWebinarCapacity();
                    licenseFragmentCapacity.updateEventCapacity();
                    break;
            }
        }
    }

    /**
     * Built per instance with this fragment, so onDestroyView can clear exactly this fragment's
     * queue.
     */
    private Handler handler = new WeakFragmentHandler(this);

    @NonNull
    private IPBXModuleListenerUI.IPBXModuleListener pbxModuleListener = new IPBXModuleListenerUI.IPBXModuleListenerAdapter() {
        @Override
        public void onUserStatusChanged(int i) {
            super.onUserStatusChanged(i);
            schedulePbxRefresh();
        }
    };

    @NonNull
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {

        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptionList) {
            super.OnPBXFeatureOptionsChanged(featureOptionList);

            if (PbxFeatureOptions.hasFeatureBit(featureOptionList, 45)) {
                schedulePbxRefresh();
            }
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean isSuccess,
                                                            List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptionList) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(isSuccess, featureOptionList);
            if (isSuccess && PbxFeatureOptions.hasFeatureBit(featureOptionList, 45)) {
                schedulePbxRefresh();
            }
        }

        @Override
        public void onPbxDataUpdated() {
            super.onPbxDataUpdated();
            schedulePbxRefresh();
        }

        @Override
        public void onQueryPBXUserInfoDone(boolean bSuccess, PhoneProtos.CmmPBXWebResponseProto responseProto) {
            super.onQueryPBXUserInfoDone(bSuccess, responseProto);
            if (bSuccess) {
                schedulePbxRefresh();
            }
        }
    };

    @NonNull
    private DataNetworkListenerAdapter ptUiListener = new DataNetworkListenerAdapter() {
        @Override
        public void onPTAppEvent(final int evt, final long lParam) {
            super.onPTAppEvent(evt, lParam);
            // Only event 89 schedules a capacity refresh; every other event is ignored here.
            switch (evt) {
                case 89:
                    scheduleCapacityRefresh();
                    break;
            }
        }
    };

    /**
     * Opens this fragment in SimpleActivity with empty arguments; the numeric and boolean options
     * are passed through as they stand.
     */
    public static void show(Fragment fragment) {
        Bundle args = new Bundle();
        SimpleActivity.show(
                fragment,
                LicenseFragment.class.getName(),
                args,
                0,
                3,
                false,
                1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_license, null);
        settingsLayout = view.findViewById(R.id.ucSettings);

        // for phone - begin
        optionBillingPlansView = view.findViewById(R.id.optionBillingPlans);
        pbxBillingPlansText = (TextView) view.findViewById(R.id.txtPBXBillingPlans);
        pbxCategory = view.findViewById(R.id.pbxCategory);
        pbxCategoryTitle = view.findViewById(R.id.txtCategoryTitlePBX);
        // for phone - end

        // for meeting - begin
        meetingOptionView = view.findViewById(R.id.optionMeeting);
        meetingText = view.findViewById(R.id.txtMeeting);
        meetingSettings = view.findViewById(R.id.meetingSetting);
        meetingTitle = view.findViewById(R.id.txtTitleMeeting);
        // for meeting - end

        // for webinar - begin
        webinarSettings = view.findViewById(R.id.webinarSetting);
        webinarTitle = view.findViewById(R.id.txtTitleWebinar);
        // for webinar - end

        // for event - begin
        eventSettings = view.findViewById(R.id.eventSetting);
        eventTitle = view.findViewById(R.id.txtTitleEvent);
        // for event - end

        settingsLayout.setVisibility(View.GONE);

        // 更改顶部栏样式
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        // On tablets the navigation action becomes 2. Back and cancel both go through closeSelf,
        // which dismisses and so finishes the fragment.
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {

                @Override
                public void onBack() {
                    closeSelf();
                }

                @Override
                public void onCancel() {
                    closeSelf();
                }
            });
        }
        return view;
    }

    /**
     * Update calling billing plans while in the view of LicenseFragment.
     */
    private void updatePbxPlans() {
        // The handler can fire after the fragment is removed, so a detached fragment returns
        // without touching views.
        if (!isAdded()) {
            return;
        }
        // The calling section needs SIP phone enabled, cloud PBX enabled and a CloudPBX object;
        // when any is missing, the title, category and option row are all hidden.
        if (!(CmmSIPCallManager.getInstance().isSipPhoneEnabled() && CmmSIPCallManager.getInstance().isCloudPBXEnabled2())) {
            pbxCategoryTitle.setVisibility(View.GONE);
            pbxCategory.setVisibility(View.GONE);
            optionBillingPlansView.setVisibility(View.GONE);
            return;
        }

        CloudPBX clourPBX = CmmSipApi.getCloudPbx();
        if (clourPBX == null) {
            pbxCategoryTitle.setVisibility(View.GONE);
            pbxCategory.setVisibility(View.GONE);
            optionBillingPlansView.setVisibility(View.GONE);
            return;
        }
        // The option row stays visible from here on. With no plans it shows the not-set label
        // while the category list stays hidden.
        optionBillingPlansView.setVisibility(View.VISIBLE);
        StringBuilder builder = new StringBuilder();
        List<String> callingPlans = clourPBX.getBillingPlans();
        if (callingPlans == null || callingPlans.isEmpty()) {
            pbxCategoryTitle.setVisibility(View.GONE);
            pbxCategory.setVisibility(View.GONE);
            pbxBillingPlansText.setText(getString(R.string.zm_mm_lbl_not_set));
        } else {
            pbxCategoryTitle.setVisibility(View.VISIBLE);
            pbxCategory.setVisibility(View.VISIBLE);
            // For update case, need to clear Views added before
            pbxCategory.removeAllViews();
            for (int i = 0; i < callingPlans.size(); ++i) {
                String callingPlan = callingPlans.get(i);
                // Each plan is appended with a three-character separator (comma, CR, LF) and also
                // added as its own category row.
                builder.append(callingPlan).append(",\r\n");
                addCategoryItem(callingPlan);
            }
            // Trims the final separator. For plans A and B, the buffer is "A,\r\nB,\r\n" (8
            // characters), and deleting 5 to 8 leaves "A,\r\nB". The list is non-empty in this
            // branch, so at least three characters are there.
            builder.delete(builder.length() - 3, builder.length());
            pbxBillingPlansText.setText(builder.toString());
        }
    }

    /**
     * Update meeting capacity while in the view of LicenseFragment.
     */
    private void updateMeetingCapacity() {
        // Meeting is the only capacity with two views, the option row and the settings block. Both
        // get the same text and the same visibility.
        if (!isAdded()) {
            return;
        }

        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile == null) {
            meetingOptionView.setVisibility(View.GONE);
            meetingSettings.setVisibility(View.GONE);
            return;
        }

        PTAppProtos.UserLicenseProto userLicense = userProfile.getUserLicense();

        // A missing license, or a capacity of zero or less, hides the section instead of showing
        // "0 participants".
        if (userLicense == null || userLicense.getMeetingCapacity() <= 0) {
            meetingOptionView.setVisibility(View.GONE);
            meetingSettings.setVisibility(View.GONE);
            return;
        }

        // The capacity serves as both the plural selector and the format argument. A value of 1
        // picks the singular form, and 100 picks the plural with 100 filled in.
        String info = getResources().getQuantityString(R.plurals.zm_lbl_participant_184616,
                userLicense.getMeetingCapacity(), userLicense.getMeetingCapacity());
        meetingText.setText(info);
        meetingTitle.setText(info);

        meetingOptionView.setVisibility(View.VISIBLE);
        meetingSettings.setVisibility(View.VISIBLE);
    }

    /**
     * The first call looks up and caches the login app. The result is false when the sign service
     * or its login app is missing, or when it is not web-signed-on.
     */
    private boolean isWebSignedIn() {
        if (loginApp == null) {
            IZmSignService service =
                    ServiceBridge.getInstance().getService(IZmSignService.class);
            if (service != null) {
                loginApp = service.getLoginApp();
            }
        }
        return loginApp != null && loginApp.isWebSignedOn();
    }

    /**
     * Update Webinar capacity while in the view of LicenseFragment.
     */
    private void updateWebinarCapacity() {
        // Same rules as meetings, but the webinar section has only a settings block and its title.
        if (!isAdded()) {
            return;
        }

        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile == null) {
            webinarSettings.setVisibility(View.GONE);
            return;
        }

        PTAppProtos.UserLicenseProto userLicense = userProfile.getUserLicense();

        if (userLicense == null || userLicense.getWebinarCapacity() <= 0) {
            webinarSettings.setVisibility(View.GONE);
            return;
        }

        String info = getResources().getQuantityString(R.plurals.zm_lbl_participant_184616,
                userLicense.getWebinarCapacity(), userLicense.getWebinarCapacity());
        webinarTitle.setText(info);

        webinarSettings.setVisibility(View.VISIBLE);
    }

    /**
     * Update Event capacity while in the view of LicenseFragment.
     */
    private void updateEventCapacity() {
        // Same rules as webinars, applied to the event capacity and its own section.
        if (!isAdded()) {
            return;
        }

        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile == null) {
            eventSettings.setVisibility(View.GONE);
            return;
        }

        PTAppProtos.UserLicenseProto userLicense = userProfile.getUserLicense();

        if (userLicense == null || userLicense.getEventCapacity() <= 0) {
            eventSettings.setVisibility(View.GONE);
            return;
        }

        String info = getResources().getQuantityString(R.plurals.zm_lbl_participant_184616,
                userLicense.getEventCapacity(), userLicense.getEventCapacity());
        eventTitle.setText(info);

        eventSettings.setVisibility(View.VISIBLE);
    }

    private void scheduleCapacityRefresh() {
        // If a capacity refresh is already queued, this trigger is dropped and the queued refresh
        // covers it.
        if (handler.hasMessages(MSG_CAPACITY_REFRESH)) {
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_CAPACITY_REFRESH, REFRESH_DELAY_MS);
    }

    private void schedulePbxRefresh() {
        // Same debounce as capacity refreshes, but for the PBX message, so the two kinds never
        // block each other.
        if (handler.hasMessages(MSG_PBX_REFRESH)) {
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_PBX_REFRESH, REFRESH_DELAY_MS);
    }

    private void closeSelf() {
        dismiss();
    }

    /**
     * Add each item of calling plans to the PBX Category View.
     * @param callingPlan Calling Plans.
     */
    private void addCategoryItem(String callingPlan) {
        // Inflates against pbxCategory for its layout params but attaches by hand, so each call
        // appends one row. updatePbxPlans clears the old rows before adding new ones.
        View itemView = getLayoutInflater().inflate(R.layout.zm_setting_category_item_unclick, pbxCategory, false);
        TextView txtView = itemView.findViewById(R.id.txtTitle);
        txtView.setText(callingPlan);
        pbxCategory.addView(itemView);
    }

    @Override
    public void dismiss() {
        // Every dismiss, including closeSelf and the top-bar actions, goes through
        // finishFragment(true).
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // isWebSignedIn caches loginApp as a side effect, so it is non-null whenever the profile
        // refresh below is reached.
        if (isWebSignedIn()) {
            loginApp.refreshProfile();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The initial fill happens before the listeners are registered. Later changes arrive only
        // through the debounced refresh path.
        updatePbxPlans();

        updateMeetingCapacity();

        updateWebinarCapacity();

        updateEventCapacity();

        // These registrations are undone in onDestroyView, which ties them to the view's lifetime
        // rather than the fragment's.
        IPBXModuleListenerUI.getInstance().addListener(pbxModuleListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        PTUI.getInstance().addPTUIListener(ptUiListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().removeListener(pbxModuleListener);
        PTUI.getInstance().removePTUIListener(ptUiListener);
        // Clears every pending refresh message, so no queued update runs after the view it writes
        // to is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
