/*
 * Shows the schedule option that picks which users are auto-added for CMC, keeping the chosen type
 * in a ScheduleRepeatData whose repeat type and repeat frequency both hold it. Four view model
 * live data streams drive reloads: option refresh and option state reload from user settings, a
 * template setting reloads from that template, and a template reset reloads from user settings
 * again. A click sends the current type to the view model. The picker's result with request code
 * 2016 updates the field and the label, and applyToMeetingBuilder copies the field into the
 * meeting proto.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ZmScheduleSelectCMCOptionView extends ZmBaseScheduleSelectOptionItemView {
    private static final String TAG = "ZmScheduleSelectCMCOptionView";

    /**
     * Type written by applyToMeetingBuilder; starts at 1 and changes only when the picker returns
     * a result, not when loadViewData picks a default.
     */
    int cmcSupportUserType = 1;

    public ZmScheduleSelectCMCOptionView(Context context) {
        super(context);
    }

    public ZmScheduleSelectCMCOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmScheduleSelectCMCOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    Observer<MeetingInfoProtos.templateSetting> templateSettingObserver = new Observer<MeetingInfoProtos.templateSetting>() {
        @Override
        public void onChanged(MeetingInfoProtos.templateSetting setting) {
            onTemplateSettingChanged(setting);
        }
    };

    private void onTemplateSettingChanged(MeetingInfoProtos.templateSetting templateSetting) {
        if (viewModel == null || !(optionData instanceof ScheduleRepeatData)) {
            return;
        }
        int optionType = optionData.getOptionType();
        PTUserSetting userSetting = ZmPTApp.getInstance().getUserApp().getUserSetting();
        if (userSetting == null) {
            return;
        }
        // Only the CmcPrivilege option type reloads, using the template's values instead of the
        // user settings.
        if (optionType == ZmScheduleViewModel.ScheduleOptionType.CmcPrivilege.ordinal()) {
            loadViewData(templateSetting);
            updateView();
        }
    }

    /**
     * A template reset reloads from user settings, dropping any template values shown before.
     */
    Observer<Boolean> selectionRefreshObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            refreshOnToggle();
        }
    };

    /**
     * Option refresh and option state changes both reload from user settings; the Boolean value
     * itself is not read.
     */
    Observer<Boolean> enabledObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (optionData != null) {
                initViewData();
                updateView();
            }
        }
    };

    Observer<Boolean> enabledStateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (optionData != null) {
                initViewData();
                updateView();
            }
        }
    };

    /**
     * Sends the repeat frequency, which holds the current user type, to the view model; without
     * ScheduleRepeatData or a view model nothing is sent.
     */
    private void publishSelection() {
        if (!(optionData instanceof ScheduleRepeatData)) {
            return;
        }
        if (viewModel == null) {
            return;
        }
        viewModel.selectCmcUserType(((ScheduleRepeatData) optionData).getRepeatFrequency());
    }

    private void refreshOnToggle() {
        if (viewModel == null || !(optionData instanceof ScheduleRepeatData)) {
            return;
        }
        int optionType = optionData.getOptionType();
        if (optionType == ZmScheduleViewModel.ScheduleOptionType.CmcPrivilege.ordinal()) {
            initViewData();
            updateView();
        }
    }

    @Override
    protected String getTAG() {
        return TAG;
    }

    @Override
    protected void reloadView() {
        initViewData();
        updateView();
    }

    @Override
    protected void bindClickListener() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        publishSelection();
    }

    @Override
    protected void observeViewModel(ZMActivity activity) {
        if (viewModel == null) {
            return;
        }
        // Each observer is registered with the activity as lifecycle owner; without a view model
        // nothing is observed and the view does not reload from these streams.
        viewModel.getOptionRefreshLiveData().observe(activity, enabledObserver);
        viewModel.getOptionStateLiveData().observe(activity, enabledStateObserver);
        viewModel.getTemplateSettingLiveData().observe(activity, templateSettingObserver);
        viewModel.getTemplateResetLiveData().observe(activity, selectionRefreshObserver);
    }

    @Override
    protected void onSelectOptionResult(ActivityResultData activityResultData) {
        Logger2.info(TAG, ",onSelectOptionActivityResult ==");
        // Only the result for request code 2016 is handled; a missing intent leaves everything
        // unchanged, and a missing extra yields type 1.
        if (activityResultData.getRequestCode() == 2016) {
            Intent dataIntent = activityResultData.getData();
            if (dataIntent == null) {
                return;
            }
            int type = 1;
            type = dataIntent.getIntExtra("RESULT_SELECT_CMC_USER_TYPE", type);
            // Stored in the field for applyToMeetingBuilder and in the option data for the label.
            cmcSupportUserType = type;
            onSelectUserType(type);

            if (viewModel != null) {
                // The view model is told of the change after the label has already been updated.
                viewModel.onOptionChanged();
            }
        }
    }

    private void onSelectUserType(int type) {
        Logger2.info(TAG, ",onSelectUserType ==type  " + type);
        if (!(optionData instanceof ScheduleRepeatData)) {
            return;
        }
        ScheduleRepeatData optData = (ScheduleRepeatData) optionData;
        optData.setRepeatType(type);
        optData.setRepeatFrequency(type);
        updateOptionLabel(optData);
    }

    @Override
    public void initViewData() {
        loadViewData((MeetingInfoProtos.templateSetting) null);
    }

    private void loadViewData(MeetingInfoProtos.templateSetting templateSetting) {
        Logger2.info(TAG, ",initViewData ==");
        if (!(optionData instanceof ScheduleRepeatData)) {
            return;
        }
        ScheduleRepeatData optData = (ScheduleRepeatData) optionData;
        boolean ableToUseCmc = viewModel != null && viewModel.isCmcAvailable();
        boolean isEditMode = viewModel != null && optionData.isEditMeeting();
        // The option hides when CMC is unavailable, the meeting uses PMI, or it is end-to-end
        // encrypted; in these cases the stored type and label keep their earlier values.
        if (!ableToUseCmc || optionData.isUsePmi()) {
            optionData.setOptionVisible(false);
            return;
        }
        if (optionData.isE2eMeeting()) {
            optionData.setOptionVisible(false);
            return;
        }
        String userId = optionData.getUserId();
        PTUserSetting userSetting = ZmPTApp.getInstance().getUserApp().getUserSetting();
        // Without a user setting, visibility and type are left as they were.
        if (userSetting == null) {
            return;
        }
        boolean autoAddSupported = userSetting.isSupportCMCAutoAddAllUsers(userId)
                || userSetting.isSupportCMCAutoAddSameOrgInvitees(userId)
                || userSetting.isSupportCMCAutoAddSameOrgUsers(userId);
        boolean show = false;
        // With a template, its three auto-add flags alone decide visibility and the user's flags
        // are ignored; without one, any of the user's three flags shows the option.
        if (templateSetting != null) {
            show = templateSetting.getIsSupportCMCAutoAddAllUsers() || templateSetting.getIsSupportCMCAutoAddSameOrgInvitees() || templateSetting.getIsSupportCMCAutoAddSameOrgUsers();
        } else {
            show = autoAddSupported;
        }
        if (!show) {
            optionData.setOptionVisible(false);
            return;
        }
        optionData.setOptionVisible(true);
        ScheduledMeetingItem schItem = optionData.getScheduledMeetingItem();
        // Default type order: the scheduled item's value, else the user's setting; a template
        // replaces either, 0 becomes 2, and edit mode forces 1 last. For example, a new meeting
        // with user type 0 and no template ends at 2, while editing any meeting ends at 1.
        int defCmcSupportUserType;
        if (schItem != null) {
            defCmcSupportUserType = schItem.getCmcSupportUserType();
        } else {
            defCmcSupportUserType = userSetting.getCmcSupportUserType(userId);
        }
        if (templateSetting != null) {
            defCmcSupportUserType = templateSetting.getCmcSupportUserType();
        }
        // 0 means no type set; fall back to the same-organization option
        if (defCmcSupportUserType == 0) {
            defCmcSupportUserType = 2;
        }
        if (isEditMode) {
            defCmcSupportUserType = 1;
        }
        // Both fields carry the type; publishSelection reads the frequency and updateOptionLabel
        // reads the type.
        optData.setRepeatFrequency(defCmcSupportUserType);
        optData.setRepeatType(defCmcSupportUserType);
        updateOptionLabel(optData);
    }

    private void updateOptionLabel(ScheduleRepeatData optData) {
        int uType = optData.getRepeatType();
        Logger2.info(TAG, " Action type ==" + uType);
        String label = "";
        // Maps 3, 2 and 1 to the add-all, same-organization and attendee labels; any other value
        // sets an empty label.
        if (uType == 3) {
            label = StringUtils.getString(R.string.zm_scheduler_pmc_cmc_opt_add_all_884400);
        }
        if (uType == 2) {
            label = StringUtils.getString(R.string.zm_scheduler_pmc_cmc_opt_add_org_884400);
        }
        if (uType == 1) {
            label = StringUtils.getString(R.string.zm_scheduler_pmc_cmc_opt_add_attendee_884400);
        }
        optData.setText(label);
        updateView();
    }

    @Override
    protected void applyToMeetingBuilder(MeetingInfoProtos.MeetingInfoProto.Builder builder) {
        if (builder == null) {
            return;
        }
        // Writes the field, which stays 1 until the picker returns, not the type held in the
        // option data.
        builder.setCmcSupportUserType(cmcSupportUserType);
    }

    @Override
    protected TextScheduleOption getScheduleSelectOptionData() {
        // Supplies the ScheduleRepeatData that the instanceof checks in this class expect.
        return new ScheduleRepeatData();
    }

}
