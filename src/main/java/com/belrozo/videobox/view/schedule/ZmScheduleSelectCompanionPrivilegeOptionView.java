/*
 * Shows one companion privilege option for a scheduled meeting, serving the summary or the query
 * privilege depending on the option type in its CompanionPrivilegeScheduleOption.
 * loadPrivilegeSettings builds the item list from the user setting or a template and marks the
 * item matching the existing meeting's attribute id. It records that item in
 * selectedPrivilegeItem, sets visibility from the auto-enable flags and sets the enabled state
 * from the lock flag. Five live data streams trigger reloads or visibility changes; a click sends
 * the item list to the view model, a picker result with request code 2015 selects one item, and
 * applyToMeetingBuilder writes the selected attribute id into the matching proto field.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmScheduleSelectCompanionPrivilegeOptionView extends ZmBaseScheduleSelectOptionItemView {
    private static final String TAG = "ZmScheduleSelectCompanionPrivilegeOptionView";

    /**
     * Item whose attribute id goes into the meeting builder; set by loadPrivilegeSettings and by a
     * picker result, and null leaves the builder untouched.
     */
    private CompanionPrivilegeItem selectedPrivilegeItem;

    public ZmScheduleSelectCompanionPrivilegeOptionView(Context context) {
        super(context);
    }

    public ZmScheduleSelectCompanionPrivilegeOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmScheduleSelectCompanionPrivilegeOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A template reset reloads the list from user settings for both privilege types.
     */
    Observer<Boolean> companionRefreshObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            refreshOnPrivilegeChange();
        }
    };

    Observer<MeetingInfoProtos.templateSetting> templateSettingObserver = new Observer<MeetingInfoProtos.templateSetting>() {
        @Override
        public void onChanged(MeetingInfoProtos.templateSetting setting) {
            onTemplateSettingChanged(setting);
        }
    };

    private void onTemplateSettingChanged(MeetingInfoProtos.templateSetting templateSetting) {
        if (viewModel == null || !(optionData instanceof CompanionPrivilegeScheduleOption)) {
            return;
        }
        int optionType = optionData.getOptionType();
        PTUserSetting userSetting = ZmPTApp.getInstance().getUserApp().getUserSetting();
        if (userSetting == null) {
            return;
        }
        // Only summary and query options reload; the template's settings and flags then replace
        // the user's.
        if (optionType == ZmScheduleViewModel.ScheduleOptionType.summaryPrivilege.ordinal() || optionType == ZmScheduleViewModel.ScheduleOptionType.queryPrivilege.ordinal()) {
            loadPrivilegeSettings(templateSetting);
            updateView();
        }
    }

    /**
     * Visibility follows the pushed value and the user's auto-summary support, but an empty stored
     * item list always hides it; unlike loadPrivilegeSettings, neither the auto-enable flags nor
     * end-to-end encryption are checked here.
     */
    Observer<Boolean> summaryPrivilegeObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (!(optionData instanceof CompanionPrivilegeScheduleOption)) {
                return;
            }
            if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.summaryPrivilege.ordinal()) {
                String userId = optionData.getUserId();
                PTUserSetting userSetting = ZmPTApp.getInstance().getUserApp().getUserSetting();
                if (userSetting == null) {
                    return;
                }
                optionData.setOptionVisible(aBoolean && userSetting.isSupportAutoMeetingSummary(userId));
                if (((CompanionPrivilegeScheduleOption) optionData).getCompanionPrivileges().isEmpty()) {
                    optionData.setOptionVisible(false);
                }
                updateView();
            }
        }
    };

    /**
     * Same as the summary observer, for the query option and the user's auto-query support.
     */
    Observer<Boolean> queryPrivilegeObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (!(optionData instanceof CompanionPrivilegeScheduleOption)) {
                return;
            }
            if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.queryPrivilege.ordinal()) {
                String userId = optionData.getUserId();
                PTUserSetting userSetting = ZmPTApp.getInstance().getUserApp().getUserSetting();
                if (userSetting == null) {
                    return;
                }
                optionData.setOptionVisible(aBoolean && userSetting.isSupportAutoMeetingQuery(userId));
                if (((CompanionPrivilegeScheduleOption) optionData).getCompanionPrivileges().isEmpty()) {
                    optionData.setOptionVisible(false);
                }
                updateView();
            }
        }
    };

    /**
     * Reacts only when the option is controlled by the PMI flag, applying the support check for
     * whichever privilege type this view serves; other option types keep their visibility unless
     * the list is empty.
     */
    Observer<Boolean> privilegeCheckObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (!(optionData instanceof CompanionPrivilegeScheduleOption) || !optionData.isControlByPmiFlag()) {
                return;
            }
            String userId = optionData.getUserId();
            PTUserSetting userSetting = ZmPTApp.getInstance().getUserApp().getUserSetting();
            if (userSetting == null) {
                return;
            }
            if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.summaryPrivilege.ordinal()) {
                optionData.setOptionVisible(aBoolean && userSetting.isSupportAutoMeetingSummary(userId));
            } else if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.queryPrivilege.ordinal()) {
                optionData.setOptionVisible(aBoolean && userSetting.isSupportAutoMeetingQuery(userId));
            }
            if (((CompanionPrivilegeScheduleOption) optionData).getCompanionPrivileges().isEmpty()) {
                optionData.setOptionVisible(false);
            }
            updateView();
        }
    };

    private void resetTemplateSettings() {
        // pass null so the template setting is not used
        loadPrivilegeSettings((MeetingInfoProtos.templateSetting) null);
    }

    /**
     * Hands the whole item list, with its current check flags, to the view model.
     */
    private void publishPrivilegeItems() {
        if (viewModel != null) {
            if (optionData instanceof CompanionPrivilegeScheduleOption) {
                viewModel.selectCompanionPrivilege(((CompanionPrivilegeScheduleOption) optionData).getCompanionPrivileges());
            }
        }
    }

    private void refreshOnPrivilegeChange() {
        if (viewModel == null) {
            return;
        }
        if (!(optionData instanceof CompanionPrivilegeScheduleOption)) {
            return;
        }
        int optionType = optionData.getOptionType();
        // Other option types ignore the reset.
        if (optionType == ZmScheduleViewModel.ScheduleOptionType.summaryPrivilege.ordinal() || optionType == ZmScheduleViewModel.ScheduleOptionType.queryPrivilege.ordinal()) {
            resetTemplateSettings();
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
        publishPrivilegeItems();
    }

    @Override
    protected void observeViewModel(ZMActivity activity) {
        if (viewModel == null) {
            return;
        }
        // Registers five observers with the activity as lifecycle owner; without a view model none
        // are registered.
        viewModel.getPmiPrivilegeLiveData().observe(activity, privilegeCheckObserver);
        viewModel.getSummaryPrivilegeLiveData().observe(activity, summaryPrivilegeObserver);
        viewModel.getQueryPrivilegeLiveData().observe(activity, queryPrivilegeObserver);
        viewModel.getTemplateSettingLiveData().observe(activity, templateSettingObserver);
        viewModel.getTemplateResetLiveData().observe(activity, companionRefreshObserver);
    }

    @Override
    protected void onSelectOptionResult(ActivityResultData activityResultData) {
        if (!(optionData instanceof CompanionPrivilegeScheduleOption)) {
            return;
        }
        if (activityResultData.getRequestCode() == 2015) {
            Intent dataIntent = activityResultData.getData();
            if (dataIntent == null) {
                return;
            }
            CompanionPrivilegeItem privilegeItem = dataIntent.getParcelableExtra("RESULT_SELECT_COMPANION_PRIVILEGE_ITEM");
            // Accepts the item only when its privilege type matches this view's option type, so a
            // summary result cannot change a query option; each && pair binds tighter than the ||
            // between them.
            if (privilegeItem != null && (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.summaryPrivilege.ordinal()
                    && CompanionPrivilegeItem.CompanionPrivilegeType.SummaryPrivilege == privilegeItem.getmCompanionPrivilegeType()
                    || optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.queryPrivilege.ordinal()
                    && CompanionPrivilegeItem.CompanionPrivilegeType.QueryPrivilege == privilegeItem.getmCompanionPrivilegeType())
            ) {
                selectPrivilegeItem(privilegeItem);
            }
            // The view model is notified even when the item was null or of the wrong type.
            if (viewModel != null) {
                viewModel.onOptionChanged();
            }
        }
    }

    @Override
    protected void initViewData() {
        Logger2.info(getTAG(), " initViewData begin");
        if (!(optionData instanceof CompanionPrivilegeScheduleOption)) {
            return;
        }
        resetTemplateSettings();
    }

    private void selectPrivilegeItem(CompanionPrivilegeItem privilegeItem) {
        // Returns when the option data has the wrong type and an item is given; a null item falls
        // through to the next check and does nothing.
        if (!(optionData instanceof CompanionPrivilegeScheduleOption) && privilegeItem != null) {
            return;
        }
        if (privilegeItem != null) {
            selectedPrivilegeItem = privilegeItem;
            //refresh text
            ((CompanionPrivilegeScheduleOption) optionData).setText(privilegeItem.getmDescription());
            // The new text is pushed to the view before the list's check flags are rewritten
            // below.
            updateView();
            List<CompanionPrivilegeItem> items = ((CompanionPrivilegeScheduleOption) optionData).getCompanionPrivileges();
            for (int i = 0; i < items.size(); i++) {
                // Checks exactly the items sharing the picked attribute id and unchecks the rest;
                // e.g. picking id 2 from ids 1, 2, 3 leaves only item 2 checked.
                items.get(i).setmChecked(items.get(i).getmAttributeId() == privilegeItem.getmAttributeId());
            }
        }
    }

    @Override
    protected void applyToMeetingBuilder(MeetingInfoProtos.MeetingInfoProto.Builder result) {
        if (result == null) {
            return;
        }
        if (optionData == null) {
            return;
        }
        if (!(optionData instanceof CompanionPrivilegeScheduleOption)) {
            return;
        }
        // Without a selected item neither attribute id is set.
        if (selectedPrivilegeItem == null) {
            return;
        }
        // Only the field matching this option's type is written.
        if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.summaryPrivilege.ordinal()) {
            result.setMeetingSummaryPrivilegeAttributeId(selectedPrivilegeItem.getmAttributeId());
        }
        if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.queryPrivilege.ordinal()) {
            result.setMeetingQueryPrivilegeAttributeId(selectedPrivilegeItem.getmAttributeId());
        }
    }

    @Override
    protected TextScheduleOption getScheduleSelectOptionData() {
        // Supplies the CompanionPrivilegeScheduleOption that every instanceof check in this class
        // expects.
        return new CompanionPrivilegeScheduleOption();
    }

    private void loadPrivilegeSettings(MeetingInfoProtos.templateSetting templateSetting) {
        boolean isVisible = false;
        if (!(optionData instanceof CompanionPrivilegeScheduleOption)) {
            return;
        }
        PTUserSetting userSetting = ZmPTApp.getInstance().getUserApp().getUserSetting();
        if (userSetting == null) {
            return;
        }
        String userId = optionData.getUserId();
        List<CompanionPrivilegeItem> privilegeItemList = new ArrayList<>();
        if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.summaryPrivilege.ordinal()) {
            //summary
            MeetingInfoProtos.arrSummaryPrivilegeSettings settings = userSetting.getMeetingSummaryPrivilegeSettings(userId);
            // A template, when given, replaces the user's summary settings entirely; the query
            // branch below does the same.
            if (templateSetting != null) {
                settings = templateSetting.getMeetingSummaryPrivilegeSettings();
            }
            if (settings != null) {
                // Each setting entry becomes an item keeping its attribute id, description and
                // checked flag.
                for (int i = 0; i < settings.getPrivilegeSettingItemCount(); i++) {
                    privilegeItemList.add(new CompanionPrivilegeItem(CompanionPrivilegeItem.CompanionPrivilegeType.SummaryPrivilege,
                            settings.getPrivilegeSettingItem(i).getAttributeId(),
                            settings.getPrivilegeSettingItem(i).getDescription(),
                            settings.getPrivilegeSettingItem(i).getChecked()));
                }
            }
        } else if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.queryPrivilege.ordinal()) {
            //query
            MeetingInfoProtos.arrQueryPrivilegeSettings settings = userSetting.getMeetingQueryPrivilegeSettings(userId);
            if (templateSetting != null) {
                settings = templateSetting.getMeetingQueryPrivilegeSettings();
            }
            if (settings != null) {
                for (int i = 0; i < settings.getPrivilegeSettingItemCount(); i++) {
                    privilegeItemList.add(new CompanionPrivilegeItem(CompanionPrivilegeItem.CompanionPrivilegeType.QueryPrivilege,
                            settings.getPrivilegeSettingItem(i).getAttributeId(),
                            settings.getPrivilegeSettingItem(i).getDescription(),
                            settings.getPrivilegeSettingItem(i).getChecked()));
                }
            }
        }

        // An empty list hides the option and returns before selectedPrivilegeItem and the stored
        // list are replaced, so both keep their earlier values.
        if (privilegeItemList.isEmpty()) {
            optionData.setOptionVisible(false);
            return;
        }
        MeetingInfoProtos.MeetingInfoProto proto = null;
        ScheduledMeetingItem schItem = optionData.getScheduledMeetingItem();
        // Only a meeting that already exists has a proto to read the saved attribute id and
        // auto-enable flags from.
        if (schItem != null) {
            proto = MeetingUtils.getMeetingInfoProto(optionData.isUsePmi(), schItem.getMeetingNo(), optionData.getUserId());
        }

        if (proto != null) {
            // The saved id overrides the settings' checked flags: with items 1, 2, 3 checked on 1
            // and a saved id of 3, only item 3 ends up checked; a saved id matching no item, such
            // as -1, leaves all unchecked.
            int attributeId = getAttributeIdFromProto(proto);
            for (int i = 0; i < privilegeItemList.size(); i++) {
                privilegeItemList.get(i).setmChecked(attributeId == privilegeItemList.get(i).getmAttributeId());
            }
        }
        // If no item is checked the selection stays null and the text keeps its previous value; if
        // several are, the last one wins for both.
        selectedPrivilegeItem = null;
        for (int i = 0; i < privilegeItemList.size(); i++) {
            if (privilegeItemList.get(i).ismChecked()) {
                ((CompanionPrivilegeScheduleOption) optionData).setText(privilegeItemList.get(i).getmDescription());
                selectedPrivilegeItem = privilegeItemList.get(i);
            }
        }
        ((CompanionPrivilegeScheduleOption) optionData).setCompanionPrivileges(privilegeItemList);

        // Hidden for end-to-end encrypted meetings even when auto-enabled; the option can be
        // edited only when the user's privilege is not locked.
        isVisible = isAutoEnabled(userId, proto, userSetting, templateSetting);
        optionData.setOptionVisible(isVisible && !optionData.isE2eMeeting());
        optionData.setEnabled(!isAutoEnabledForUser(userId, userSetting));
    }

    /**
     * Returns -1 for a null proto or another option type; the caller compares the result with item
     * ids.
     */
    private int getAttributeIdFromProto(MeetingInfoProtos.MeetingInfoProto proto) {
        if (!(optionData instanceof CompanionPrivilegeScheduleOption)) {
            return -1;
        }

        if (proto != null) {
            if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.summaryPrivilege.ordinal()) {
                return proto.getMeetingSummaryPrivilegeAttributeId();
            }
            if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.queryPrivilege.ordinal()) {
                return proto.getMeetingQueryPrivilegeAttributeId();
            }
        }
        return -1;
    }

    private boolean isAutoEnabled(String userId, MeetingInfoProtos.MeetingInfoProto proto, PTUserSetting userSetting, MeetingInfoProtos.templateSetting templateSetting) {
        if (!(optionData instanceof CompanionPrivilegeScheduleOption)) {
            return false;
        }
        // Past this check, a null proto implies a non-null userSetting, which the code after the
        // proto branch relies on.
        if (proto == null && userSetting == null) {
            return false;
        }

        // An existing meeting's own auto-enable flags take precedence over user and template
        // settings; any other option type then yields false.
        if (proto != null) {
            if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.summaryPrivilege.ordinal()) {
                return proto.getIsEnableAutoMeetingSummary();
            }
            if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.queryPrivilege.ordinal()) {
                return proto.getIsEnableAutoMeetingQuery();
            }
            return false;
        }

        // Without a proto, support and enable must both hold, and a template replaces the user's
        // pair; e.g. a user supporting but not enabling summary gives false unless a template has
        // both true.
        boolean isEnable = false;
        if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.summaryPrivilege.ordinal()) {
            isEnable = userSetting.isSupportAutoMeetingSummary(userId) && userSetting.isEnableAutoMeetingSummary(userId);
            if (templateSetting != null) {
                isEnable = templateSetting.getIsSupportAutoMeetingSummary() && templateSetting.getIsEnableAutoMeetingSummary();
            }
            return isEnable;
        }
        if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.queryPrivilege.ordinal()) {
            isEnable = userSetting.isSupportAutoMeetingQuery(userId) && userSetting.isEnableAutoMeetingQuery(userId);
            if (templateSetting != null) {
                isEnable = templateSetting.getIsSupportAutoMeetingQuery() && templateSetting.getIsEnableAutoMeetingQuery();
            }
        }
        return isEnable;
    }

    /**
     * Returns the lock flag for the privilege this option serves; loadPrivilegeSettings disables
     * the option when it is true, and other option types give false.
     */
    private boolean isAutoEnabledForUser(String userId, PTUserSetting userSetting) {
        if (!(optionData instanceof CompanionPrivilegeScheduleOption)) {
            return false;
        }
        if (userSetting == null) {
            return false;
        }
        if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.summaryPrivilege.ordinal()) {
            return userSetting.isMeetingSummaryPrivilegeLocked(userId);
        }
        if (optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.queryPrivilege.ordinal()) {
            return userSetting.isMeetingQueryPrivilegeLocked(userId);
        }
        return false;
    }
}
