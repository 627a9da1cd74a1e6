package us.zoom.zimmsg.contacts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZmIMMessengerInst;
import us.zoom.zmsg.model.ContactDisplayInfo;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerGroupUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * External-contact settings of one group (or chat session) for the member pickers, the chat input and the
 * advanced-permissions page: the account's external-collaboration settings, the admin's external-invite setting,
 * the group's same-org restriction and the session owners' display settings, all read from the messenger engine.
 */
public class ContactsViewModel extends ViewModel {

    @Nullable
    private String groupId;

    private final MutableLiveData<Boolean> buddyListVisible = new MutableLiveData<>();
    private final MutableLiveData<Integer> accountSettingUpdated = new MutableLiveData<>();
    private final MutableLiveData<Map<String, ContactDisplayInfo>> contactInfoMap = new MutableLiveData<>();
    private final MutableLiveData<Boolean> groupUpdated = new MutableLiveData<>();

    private final Map<String, ContactDisplayInfo> ownerInfos = new HashMap<>();
    private int accountSettingVersion = 0;

    private boolean onlyAccountAdminCanAddExternalUsersInAdminPortal = false;
    private boolean externalCollabCanOnlySameOrg = false;
    private boolean externalCollabCanAddExternal = true;

    private boolean externalAllowed = false;
    private int externalOption = 0;
    private boolean externalInviteRestricted = false;

    private boolean listening = false;

    private final ZoomMessengerGroupUI.IZoomMessengerGroupUIListener groupListener =
        new ZoomMessengerGroupUI.SimpleZoomMessengerGroupUIListener() {
            @Override
            public void onGroupAction(GroupAction groupAction, String messageId) {
                if (groupAction == null || groupId == null || !groupId.equals(groupAction.getGroupId())) {
                    return;
                }
                loadExternalSettings();
                groupUpdated.postValue(true);
            }
        };

    public ContactsViewModel(@Nullable String groupId) {
        this.groupId = groupId;
    }

    /** Starts following the group's changes; each change reloads its external settings and emits groupUpdated. */
    public void init() {
        if (listening) {
            return;
        }
        ZmIMMessengerInst.getInstance().getZoomMessengerGroupUI().addListener(groupListener);
        listening = true;
    }

    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    @NonNull
    public LiveData<Boolean> getBuddyListVisible() {
        return buddyListVisible;
    }

    @NonNull
    public LiveData<Integer> getAccountSettingUpdated() {
        return accountSettingUpdated;
    }

    /** The session owners' display settings by session (group) id, as queried through queryGroupSetting. */
    @NonNull
    public LiveData<Map<String, ContactDisplayInfo>> getContactInfoMap() {
        return contactInfoMap;
    }

    @NonNull
    public LiveData<Boolean> getGroupUpdated() {
        return groupUpdated;
    }

    /** Reads the account's external-collaboration settings; observers of accountSettingUpdated then read them. */
    public void loadAccountSettings() {
        ZmIMMessengerInst inst = ZmIMMessengerInst.getInstance();
        onlyAccountAdminCanAddExternalUsersInAdminPortal = inst.isOnlyAccountAdminCanAddExternalUsersInAdminPortal();
        externalCollabCanOnlySameOrg = inst.isExternalCollabCanOnlySameOrg();
        externalCollabCanAddExternal = inst.isExternalCollabCanAddExternal();
        accountSettingUpdated.postValue(++accountSettingVersion);
    }

    /**
     * Reads the admin's external-invite setting (whether it is on and who may invite) and the group's same-org
     * restriction. Whether external buddies are listed follows the external-invite setting.
     */
    public void loadExternalSettings() {
        ZoomMessenger zoomMessenger = ZmIMMessengerInst.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        IMProtos.AccountAdminWhoInviteExternalToGroupSettingInfoResult info =
            zoomMessenger.getWebSettingAccountAdminInviteExternalUsersSettingInfo();
        externalAllowed = info != null && info.getIsInviteEXternalUserEnabled();
        externalOption = info != null ? info.getWhoCan() : 0;
        externalInviteRestricted = false;
        if (groupId != null) {
            ZoomGroup group = zoomMessenger.getGroupById(groupId);
            if (group != null) {
                IMProtos.zGroupProperty property = group.getGroupProperty();
                externalInviteRestricted = property != null && property.getIsRestrictSameOrg();
            }
        }
        buddyListVisible.postValue(externalAllowed);
    }

    /** Reads the display settings of the owner of the session sessionId and publishes them in the info map. */
    public void queryGroupSetting(@Nullable String sessionId) {
        if (sessionId == null) {
            return;
        }
        ContactDisplayInfo info = ZmIMMessengerInst.getInstance().getContactDisplayInfo(sessionId);
        if (info == null) {
            return;
        }
        ownerInfos.put(sessionId, info);
        contactInfoMap.postValue(new HashMap<>(ownerInfos));
    }

    /** Reloads every setting of the current group, then emits groupUpdated. */
    public void refresh() {
        loadAccountSettings();
        loadExternalSettings();
        queryGroupSetting(groupId);
        groupUpdated.postValue(true);
    }

    public boolean isOnlyAccountAdminCanAddExternalUsersInAdminPortal() {
        return onlyAccountAdminCanAddExternalUsersInAdminPortal;
    }

    public boolean isExternalCollabCanOnlySameOrg() {
        return externalCollabCanOnlySameOrg;
    }

    public boolean isExternalCollabCanAddExternal() {
        return externalCollabCanAddExternal;
    }

    public boolean isExternalAllowed() {
        return externalAllowed;
    }

    /** Who may invite external users (the admin's setting; 0 while not loaded). */
    public int getExternalOption() {
        return externalOption;
    }

    public boolean isExternalInviteRestricted() {
        return externalInviteRestricted;
    }

    /** The external-collaboration setting of the owner of sessionId, 0 until queryGroupSetting has read it. */
    public int getExternalOwnerExternalCollabAccountSetting(@Nullable String sessionId) {
        ContactDisplayInfo info = sessionId == null ? null : ownerInfos.get(sessionId);
        return info == null ? 0 : info.getExternalCollabSetting();
    }

    /**
     * The reason external users cannot be picked for groupId, or null when they can: the texts of the
     * advanced-permissions page (only the owner may add them under option 3, else not allowed).
     */
    @Nullable
    public String buildExternalHint(@Nullable String groupId, boolean isRestrictSameOrg) {
        if (!isRestrictSameOrg && externalAllowed && externalOption != 3) {
            return null;
        }
        if (externalAllowed && externalOption == 3) {
            return ResourceHelper.getString(R.string.zm_lbl_create_group_external_disabled_sub_only_owner_714684);
        }
        return ResourceHelper.getString(R.string.zm_lbl_create_group_external_disabled_sub_not_allowed_637828);
    }

    public void removeListeners() {
        if (listening) {
            ZmIMMessengerInst.getInstance().getZoomMessengerGroupUI().removeListener(groupListener);
            listening = false;
        }
    }

    public void release() {
        removeListeners();
        ownerInfos.clear();
    }

    @Override
    protected void onCleared() {
        release();
        super.onCleared();
    }
}
