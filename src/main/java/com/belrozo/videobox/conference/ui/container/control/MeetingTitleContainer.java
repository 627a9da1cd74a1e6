/*
 * Renders the meeting title row: the title text, an encryption icon and a drop-down icon, plus one
 * combined accessibility description on the container. refreshTitle reads conference state from
 * ConfInstMgr, ConfHelper and related helpers on every call and rebuilds all three views. It does
 * nothing until bindView has found the views and an activity is available. postRefreshUnencrypted
 * queues at most one message on refreshHandler, delayed by meeting size. When that message runs,
 * it re-reads hasUnencryptedData and calls refreshTitle again. unbindView drops any queued
 * message.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.helper.BoStatusHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewInMeetingInfoBottomSheet;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.sdk.ConfSdkManager;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.DeviceUtils2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Shows the meeting title together with its encryption and drop-down icons.
 */
public class MeetingTitleContainer extends BaseContainer {

    private static final String TAG = "ZmMeetingTitleContainer";
    /**
     * The what-code of the single message type refreshHandler handles; it is also used to test for
     * and remove a pending refresh.
     */
    private static final int MSG_REFRESH_UNENCRYPTED = 101;

    @Nullable
    TextView titleView;
    @Nullable
    ImageView encryptionIcon;
    @Nullable
    ImageView dropDownIcon;

    /**
     * Cached unencrypted-data flag. The handler sets it from the conference instance, and
     * refreshTitle forces it to true when mesh unsigned participants exist. refreshTitle never
     * sets it back to false, so only the handler can clear it.
     */
    private boolean hasUnencryptedData = false;

    /**
     * The handler is bound to the looper of the thread that constructs the container, so
     * handleMessage and the refresh it triggers run on that thread.
     */
    private Handler refreshHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_UNENCRYPTED: {
                    hasUnencryptedData = ConfInstMgr.getInstance().getDefaultConfInst()
                            .hasUnencryptedData();
                    Logger2.info(TAG, "handleMessage: REFRESH_FOR_UNENCRYPT, hasUnencryptedData = " + hasUnencryptedData);
                    // This refresh always passes isShowDetailRoomInfo true and isInWebinar false,
                    // whatever values a direct caller used last.
                    refreshTitle(true, false);
                    break;
                }
            }
        }
    };

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public void bindView(@NonNull ViewGroup root) {
        super.bindView(root);
        titleView = root.findViewById(R.id.txtMeetingNumber);
        encryptionIcon = root.findViewById(R.id.encryption);
        dropDownIcon = root.findViewById(R.id.dropDown);
    }

    @CallSuper
    @Override
    public void unbindView() {
        // Removing the pending message before unbinding stops a delayed refresh from running after
        // the container is unbound.
        refreshHandler.removeMessages(MSG_REFRESH_UNENCRYPTED);
        super.unbindView();
    }

    @Override
    public void onReleaseResources() {

    }

    public void postRefreshUnencrypted() {
        Logger2.info(TAG, "postRefreshHasUnencryptedData");
        // The hasMessages check merges repeated requests: while one refresh is queued, further
        // calls only log. If the user list is null, the obtained message is never sent.
        if (refreshHandler != null && !refreshHandler.hasMessages(MSG_REFRESH_UNENCRYPTED)) {
            Message msg = refreshHandler.obtainMessage(MSG_REFRESH_UNENCRYPTED);
            CmmUserList userList = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserList();
            if (userList == null) {
                return;
            }
            // Meeting size counts the listed users, plus view-only users when ConfHelper2 says to
            // include them. For example, 250 users plus 100 view-only users gives 350, which takes
            // the 300 ms branch. 250 users alone are sent at once, and 3000 or more wait 800 ms.
            int pureVideoNum = userList.getUserCount();
            if (ConfHelper2.shouldIncludeViewOnlyUsers()) {
                pureVideoNum += ConfInstMgr.getInstance().getDefaultConfInst().getViewOnlyUserCount();
            }
            // the larger the meeting, the longer the refresh is delayed
            if (pureVideoNum < 300) {
                refreshHandler.sendMessage(msg);
            } else if (pureVideoNum < 3000) {
                refreshHandler.sendMessageDelayed(msg, 300);
            } else {
                refreshHandler.sendMessageDelayed(msg, 800);
            }
        }
    }

    public void refreshTitle(boolean isShowDetailRoomInfo, boolean isInWebinar) {
        // All three views must have been found by bindView; otherwise nothing is refreshed.
        if (titleView == null || encryptionIcon == null || dropDownIcon == null) {
            return;
        }
        final ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ArchiveStateModel archiveStateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ArchiveStateModel.class.getName());
        if (archiveStateModel == null) {
            return;
        }
        archiveStateModel.getConfParams();

        IDefaultConfContext contextInst = ConfInstMgr.getInstance().getDefaultConfContext();
        if (contextInst == null) {
            return;
        }

        boolean isE2EMeeting = contextInst.isE2EEncMeeting();
        int algType = contextInst.getConfEncryptionAlg();

        // Title choice is checked in this order. An E2E meeting without a custom title shows the
        // E2E string at 14sp. Otherwise a personal breakout room shows its name. Without a custom
        // title, the meeting-info string is shown on non-touch tablets or TVs and on large
        // screens, and the app name elsewhere; a non-empty SDK custom title overrides either. With
        // a custom title, ConfHelper.getMeetingTitle(2) is shown.
        titleView.setVisibility(View.VISIBLE);
        // custom title
        boolean isCustomTitleEnabled = ConfHelper2.isCustomTitleEnabled();
        if (isE2EMeeting && !isCustomTitleEnabled) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setText(R.string.zm_e2e_meeting_title_171869);
            titleView.setContentDescription(activity.getString(R.string.zm_e2e_meeting_title_171869));
        } else {
            if (BoStatusHelper.isInPBOMeeting()) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setText(activity.getString(R.string.zm_personal_breakout_room_title_339098,
                        StringUtils.safeString(BoStatusHelper.getPersonalBreakoutRoomName())));
                titleView.setContentDescription(activity.getString(R.string.zm_personal_breakout_room_title_339098,
                        StringUtils.safeString(BoStatusHelper.getPersonalBreakoutRoomName())));
            } else {
                if (!isCustomTitleEnabled) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    if ((!ZmDeviceUtils.isTouchScreenSupported(activity) && ZmDeviceUtils
                            .isTabletOrTV(activity)) || us.zoom.libtools.utils.UiUtils.isLargeScreen(activity)) {
                        titleView.setText(R.string.zm_title_meeting_info_211508);
                        titleView.setContentDescription(activity.getString(R.string.zm_title_meeting_info_211508));
                    } else {
                        titleView.setText(R.string.zm_app_name);
                        titleView.setContentDescription(activity.getString(R.string.zm_app_name));
                    }
                    String sdkTitle = ConfSdkManager.getInstance().getCustomTitle();
                    if (!StringUtils.isEmptyOrNull(sdkTitle)) {
                        titleView.setText(sdkTitle);
                        titleView.setContentDescription(sdkTitle);
                    }
                } else {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    titleView.setText(StringUtils.safeString(ConfHelper.getMeetingTitle(2)));
                    titleView.setContentDescription(StringUtils.safeString(ConfHelper.getMeetingTitle(2)));
                }
            }
        }

        // Caps the title width at a dimension resource so that the icons beside it keep room.
        titleView.setMaxWidth(activity.getResources()
                .getDimensionPixelSize(R.dimen.zm_btn_medium_min_width));

        // The description is built from the title, then the meeting-info and detail phrases when
        // details are shown, then the encryption label, then the exception notice when there is
        // unencrypted data. Each part except the last is followed by ", ".
        StringBuilder contentDescription = new StringBuilder();
        contentDescription.append(titleView.getText()).append(", ");
        if (isShowDetailRoomInfo) {
            contentDescription.append(activity.getString(R.string.zm_lbl_meeting_info)).append(", ");
            contentDescription.append(activity.getString(R.string.zm_sip_sms_session_member_item_detail_desc_137657))
                    .append(", ");
        }

        boolean isPrivateModeMeeting = contextInst.isPrivateModeMeeting();

        Drawable dropDownIconDrawable = null;
        Drawable encryptionDrawable = null;

        int iconId;
        int ECBIconResId;
        int GCMIconResId;
        int E2EIconResId;

        // The webinar flag picks between the on-dark and plain icon sets. Private mode swaps in
        // private-mode icons for each encryption kind.
        if (!isInWebinar) {
            iconId = R.drawable.ic_drop_down_on_dark;
            if (isPrivateModeMeeting) {
                ECBIconResId = R.drawable.ic_private_mode_on_dark;
                GCMIconResId = R.drawable.icon_topbar_encryption_private_mode;
                E2EIconResId = R.drawable.icon_topbar_e2e_private;
            } else {
                ECBIconResId = R.drawable.ic_encryption_ecb_on_dark;
                GCMIconResId = R.drawable.ic_encryption_gcm_on_dark;
                E2EIconResId = R.drawable.ic_encryption_e2e_on_dark;
            }
        } else {
            iconId = R.drawable.ic_drop_down;
            if (isPrivateModeMeeting) {
                ECBIconResId = R.drawable.icon_encryption_ecb_private;
                GCMIconResId = R.drawable.icon_topbar_encryption_private_mode;
                E2EIconResId = R.drawable.icon_topbar_e2e_private;
            } else {
                ECBIconResId = R.drawable.ic_encryption_ecb;
                GCMIconResId = R.drawable.ic_encryption_gcm;
                E2EIconResId = R.drawable.ic_encryption_e2e;
            }
        }

        // Without details, the drop-down view stays visible but is given a transparent drawable,
        // so it shows nothing.
        dropDownIconDrawable = activity.getDrawable(!isShowDetailRoomInfo
                ? R.drawable.zm_transparent
                : iconId);
        if (dropDownIconDrawable != null) {
            // Bounds are set to the drawable's minimum size before it is used as a background.
            dropDownIconDrawable.setBounds(0, 0, dropDownIconDrawable.getMinimumWidth(), dropDownIconDrawable.getMinimumHeight());
        }

        // E2E takes precedence over the algorithm value. For GCM, unencrypted data swaps the icon
        // but still adds the GCM label. Any other algorithm value gets a transparent icon and no
        // encryption phrase.
        if (isE2EMeeting) {
            Logger2.info(TAG, "refresh() called, isE2EMeeting");
            encryptionDrawable = activity.getDrawable(E2EIconResId);
            contentDescription.append(activity.getString(R.string.zm_e2e_meeting_encryption_msg_171869)).append(", ");
        } else if (algType == 1) {
            // AES256
            Logger2.info(TAG, "refresh() called, algType == CmmEncryptAlg.CmmEncryptAlg_AES256");
            encryptionDrawable = activity.getDrawable(ECBIconResId);
            contentDescription.append(activity.getString(R.string.zm_lbl_encryption_ecb_155209)).append(", ");
        } else if (algType == 2) {
            // AES256 GCM
            Logger2.info(TAG, "refresh() called, algType == CmmEncryptAlg.CmmEncryptAlg_AES256_GCM, hasUnencryptedData = " + hasUnencryptedData);
            if (hasUnencryptedData) {
                encryptionDrawable = activity.getDrawable(
                        isPrivateModeMeeting ? R.drawable.ic_unencrypted_private : R.drawable.ic_unencrypted);
            } else {
                encryptionDrawable = activity.getDrawable(GCMIconResId);
            }
            contentDescription.append(activity.getString(R.string.zm_lbl_encryption_gcm_155209)).append(", ");
        } else {
            encryptionDrawable = activity.getDrawable(R.drawable.zm_transparent);
        }

        boolean hasMeshUnSignedParticipants = ConfInstMgr.getInstance().getDefaultConfInst()
                .hasMeshUnSignedParticipants();
        Logger2.info(TAG, "refresh() called, hasMeshUnSignedParticipants = " + hasMeshUnSignedParticipants);
        // Unsigned mesh participants override whatever icon was chosen above, E2E included, and
        // set the cached flag.
        if (hasMeshUnSignedParticipants) {
            hasUnencryptedData = true;
            encryptionDrawable = activity.getDrawable(
                    isPrivateModeMeeting ? R.drawable.ic_unencrypted_private : R.drawable.ic_unencrypted);
        }
        Logger2.info(TAG, "refresh() called, hasUnencryptedData = " + hasUnencryptedData);
        if (hasUnencryptedData) {
            contentDescription.append(activity.getString(R.string.zm_has_excptions_ax_421788));
        }
        if (encryptionDrawable != null) {
            encryptionDrawable.setBounds(0, 0, encryptionDrawable.getMinimumWidth(), encryptionDrawable.getMinimumHeight());
        }

        encryptionIcon.setVisibility(View.VISIBLE);
        encryptionIcon.setBackground(encryptionDrawable);

        dropDownIcon.setVisibility(View.VISIBLE);
        dropDownIcon.setBackground(dropDownIconDrawable);

        // Without a container view, the icons are still updated, but no click listener or
        // description is set.
        if (containerView == null) {
            return;
        }
        // With details shown, tapping the row opens the meeting-info bottom sheet, and the
        // listener is replaced on each refresh. Without details, the encryption icon made visible
        // above is hidden again.
        if (isShowDetailRoomInfo) {
            containerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ZmNewInMeetingInfoBottomSheet.show(activity.getSupportFragmentManager());
                }
            });
        } else {
            encryptionIcon.setVisibility(View.GONE);
        }
        containerView.setContentDescription(contentDescription.toString());
    }
}
