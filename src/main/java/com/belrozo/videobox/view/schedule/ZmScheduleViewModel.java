package com.belrozo.videobox.view.schedule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.TemplateItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.model.MenuItem2;

/**
 * Activity-scoped state of the schedule screen.
 */
public class ZmScheduleViewModel extends ViewModel {

    /** Id of the user the meeting is scheduled for; null stands for the signed-in user. */
    @Nullable
    private String userId;

    // Events the activity's ScheduleUIProxy turns into dialogs and menus.
    private final MutableLiveData<Boolean> showUsePmiDialogEvent = new MutableLiveData<>();
    private final MutableLiveData<Integer> scheduleOptionTypeEvent = new MutableLiveData<>();
    private final MutableLiveData<TemplateItem> templateDeleteWarningEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> templateOffWarningEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> localOrCloudMenuEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> cmrStorageFullEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> scheduleForMenuEvent = new MutableLiveData<>();
    private final MutableLiveData<String> scheduleForProfileRequestEvent = new MutableLiveData<>();

    // Signals the schedule option rows observe.
    private final MutableLiveData<Boolean> optionRefreshLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> optionStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<MeetingInfoProtos.templateSetting> templateSettingLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> templateResetLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> pmiPrivilegeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> summaryPrivilegeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> queryPrivilegeLiveData = new MutableLiveData<>();

    // The choices the option rows and menus hand over.
    private int recordLocation = -1;
    private int cmcUserType;
    @NonNull
    private List<CompanionPrivilegeItem> companionPrivileges = new ArrayList<>();

    @Nullable
    public String getUserId() {
        return userId;
    }

    /** The "schedule for" menu's choice: its primary text is the host id, null for the signed-in user. */
    public void onScheduleForSelected(@NonNull ScheduleSelectionItem item) {
        userId = item.getPrimaryText();
    }

    /** The record location the local-or-cloud menu picked: the menu item's action (0 local, 1 cloud). */
    public void onRecordLocationSelected(@NonNull MenuItem2 item) {
        recordLocation = item.getAction();
    }

    /** The CMC user type the CMC option row holds. */
    public void selectCmcUserType(int type) {
        cmcUserType = type;
    }

    /** The companion privilege items as the option row holds them; their checked flags mark the choice. */
    public void selectCompanionPrivilege(@Nullable List<CompanionPrivilegeItem> items) {
        companionPrivileges = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /** Deletes one of the user's meeting templates; the option rows then refresh (their template list with it). */
    public void deleteTemplate(@NonNull TemplateItem template) {
        com.belrozo.videobox.common.user.PTUserProfile profile =
                com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (profile == null) {
            return;
        }
        if (profile.deleteMeetingTemplate(userId == null ? profile.getUserID() : userId, template.getTemplateId())) {
            optionRefreshLiveData.setValue(true);
        }
    }

    /** An option row's choice changed: the rows whose state hangs on it look again. */
    public void onOptionChanged() {
        optionStateLiveData.setValue(true);
    }

    /** Whether the user the meeting is scheduled for (else the signed-in user) may use the CMC option. */
    public boolean isCmcAvailable() {
        com.belrozo.videobox.common.user.PTUserProfile profile =
                com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return profile != null && profile.isCMCEnabled(userId == null ? profile.getUserID() : userId);
    }

    /** Drops the applied template: the option rows rebuild from the user's own settings. */
    public void resetTemplate() {
        templateResetLiveData.setValue(true);
    }

    @NonNull
    public LiveData<Boolean> getShowUsePmiDialogEvent() {
        return showUsePmiDialogEvent;
    }

    @NonNull
    public LiveData<Integer> getScheduleOptionTypeEvent() {
        return scheduleOptionTypeEvent;
    }

    @NonNull
    public LiveData<TemplateItem> getTemplateDeleteWarningEvent() {
        return templateDeleteWarningEvent;
    }

    @NonNull
    public LiveData<Boolean> getTemplateOffWarningEvent() {
        return templateOffWarningEvent;
    }

    @NonNull
    public LiveData<Boolean> getLocalOrCloudMenuEvent() {
        return localOrCloudMenuEvent;
    }

    @NonNull
    public LiveData<Boolean> getCmrStorageFullEvent() {
        return cmrStorageFullEvent;
    }

    @NonNull
    public LiveData<Boolean> getScheduleForMenuEvent() {
        return scheduleForMenuEvent;
    }

    @NonNull
    public LiveData<String> getScheduleForProfileRequestEvent() {
        return scheduleForProfileRequestEvent;
    }

    @NonNull
    public LiveData<Boolean> getOptionRefreshLiveData() {
        return optionRefreshLiveData;
    }

    @NonNull
    public LiveData<Boolean> getOptionStateLiveData() {
        return optionStateLiveData;
    }

    @NonNull
    public LiveData<MeetingInfoProtos.templateSetting> getTemplateSettingLiveData() {
        return templateSettingLiveData;
    }

    @NonNull
    public LiveData<Boolean> getTemplateResetLiveData() {
        return templateResetLiveData;
    }

    @NonNull
    public LiveData<Boolean> getPmiPrivilegeLiveData() {
        return pmiPrivilegeLiveData;
    }

    @NonNull
    public LiveData<Boolean> getSummaryPrivilegeLiveData() {
        return summaryPrivilegeLiveData;
    }

    @NonNull
    public LiveData<Boolean> getQueryPrivilegeLiveData() {
        return queryPrivilegeLiveData;
    }

    /** Kinds of schedule option rows; a row and the option-type event carry the kind's ordinal. */
    public enum ScheduleOptionType {
        internal,
        summaryPrivilege,
        queryPrivilege,
        CmcPrivilege
    }
}
