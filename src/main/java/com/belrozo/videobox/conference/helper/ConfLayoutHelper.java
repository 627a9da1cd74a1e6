package com.belrozo.videobox.conference.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.model.intent.IntegrationActions;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.view.AvatarView;
import com.galsalin.pip.utils.ZmPipEntrance;

import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** Which activity shows the meeting, and how its users are named on screen. */
public class ConfLayoutHelper {

    private ConfLayoutHelper() {
    }

    public static Class<?> getConfActivityClass() {
        return ZmConfActivity.class;
    }

    public static boolean isConfActivity(Activity activity) {
        return activity instanceof ZmConfActivity;
    }

    /** The meeting activity is in the stack and resumed. */
    public static boolean isConfActivityNormal() {
        ZMActivity activity = ZMActivity.getActivity(ZmConfActivity.class.getName());
        return activity != null && activity.isActive();
    }

    public static void startConfActivity(Context context, int flags) {
        Intent intent = new Intent(context, getConfActivityClass());
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /** Brings the meeting back to the front through IntegrationActivity's RETURN_TO_CONF action. */
    public static void returnToConf(Context context) {
        returnToConf(context, 0);
    }

    /** As returnToConf(Context), with the given intent flags added. */
    public static void returnToConf(Context context, int flags) {
        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.setAction(IntegrationActions.RETURN_TO_CONF);
        intent.addFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Whether the screen's control bars are laid out for a half-open foldable; false without the model. */
    public static boolean isInHalfOpenMode(@NonNull FragmentActivity activity) {
        ArchiveStateModel model = ConfViewModelMgr.getInstance().getViewModelByKey(activity, ArchiveStateModel.class.getName());
        return model != null && model.getControlBarUIInfo().isInHalfOpenMode();
    }

    /** Shrinks the activity into picture-in-picture. */
    public static void enterPipMode(Activity activity) {
        activity.enterPictureInPictureMode();
    }

    /** A permission that the meeting asked for while it was in picture-in-picture, asked again from the meeting screen. */
    public static void requestPermissionInPip(@NonNull ZMActivity activity, String permission, int requestCode) {
        if (permission == null || permission.isEmpty()) {
            return;
        }
        activity.zm_requestPermissions(new String[] {permission}, requestCode);
    }

    /** Hides the floating picture-in-picture window when it is showing. */
    public static void checkAndHidePip() {
        if (ZmPipEntrance.INSTANCE.isPipWindowShowing()) {
            ZmPipEntrance.INSTANCE.hidePipWindow();
        }
    }

    public static String getUserDisplayName(CmmUser user) {
        return user.getScreenName();
    }

    /** A Q&A attendee is named on screen by its display name. */
    public static String getBuddyDisplayName(ZoomQABuddy buddy) {
        return buddy.getName();
    }

    /** Brings the meeting back to the front through IntegrationActivity's RETURN_TO_CONF action. */
    public static void returnToConfByIntegrationActivity(Activity activity) {
        Intent intent = new Intent(activity, IntegrationActivity.class);
        intent.setAction(IntegrationActions.RETURN_TO_CONF);
        activity.startActivity(intent);
    }

    /** Lays the meeting screen out again (its window's views measure and place themselves anew). */
    public static void resetLayout(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().getDecorView().requestLayout();
    }

    /** A state screen that turned visible is put on top of the meeting views and laid out again. */
    public static void updateLayout(int visibility, @NonNull android.view.ViewGroup rootView) {
        if (visibility != android.view.View.VISIBLE) {
            return;
        }
        rootView.bringToFront();
        rootView.requestLayout();
    }

    /** The line shown on the meeting's waiting screens: the meeting's topic. */
    public static String getNoticeText() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getMeetingTopic();
    }

    /** What a screen reader announces for a chat message that came in: its sender and its text. */
    public static CharSequence getAccessibilityText(@NonNull Context context,
            @NonNull com.belrozo.videobox.conference.model.data.ChatMessage message) {
        String sender = message.getSenderName() == null ? "" : message.getSenderName();
        String content = message.getContent() == null ? "" : message.getContent();
        return context.getString(us.zoom.videomeetings.R.string.zm_accessibility_chat_message_c, sender, content);
    }

    /** Runs the callback each time the activity's window is laid out anew (a layout change of its decor view). */
    public static void registerCallback(@NonNull Activity activity, @NonNull Runnable callback) {
        activity.getWindow().getDecorView().addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> callback.run());
    }

    /** A user's status changed in a way that moves users in the video layout (statuses 7 and 8): the gallery data is read again. */
    public static void onUserStatusUpdated() {
        com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache.getInstance()
                .onGalleryDataChanged(ConfInstMgr.getInstance().getCurrentConfInstType());
    }

    /** Before the meeting screen is brought back over the front activity, the floating picture-in-picture window gives way. */
    public static void prepareReturnToConf(@NonNull Activity frontActivity) {
        checkAndHidePip();
    }

    /** Shows the page an app shares (its preview URL) in the browser. */
    public static void showPreview(@NonNull Activity activity, String previewUrl) {
        if (previewUrl == null || previewUrl.isEmpty()) {
            return;
        }
        us.zoom.libtools.utils.UiUtils.openUrl(activity, previewUrl);
    }

    /** Tells the callback when the activity starts (attach) and stops (detach), for as long as the activity lives. */
    public static void observeLifecycle(@NonNull ZMActivity activity,
            @NonNull com.belrozo.videobox.conference.viewmodel.livedata.LifecycleCallback callback) {
        activity.getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull androidx.lifecycle.LifecycleOwner owner) {
                callback.onAttach();
            }

            @Override
            public void onStop(@NonNull androidx.lifecycle.LifecycleOwner owner) {
                callback.onDetach();
            }
        });
    }

    /** The stop-recording confirmation is up: the record action sheets close, so it stands alone. */
    public static void onStopRecordClicked(@NonNull ZMActivity activity) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.belrozo.videobox.conference.ui.record.ZmBaseNewRecordActionSheet) {
                ((androidx.fragment.app.DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /** A bottom sheet takes the whole display height on a phone in landscape, where the display is low. */
    public static boolean useFullScreenHeight(@NonNull FragmentActivity activity) {
        return us.zoom.libtools.utils.UiUtils.isLandscape(activity) && !us.zoom.libtools.utils.ZmDeviceUtils.isTabletNew(activity);
    }

    /** As useFullScreenHeight: the share sheets take the whole display height on a phone in landscape. */
    public static boolean useFullDisplayHeight(@NonNull ZMActivity activity) {
        return useFullScreenHeight(activity);
    }

    /** Runs the task once the activity's window has been laid out (posted to its decor view). */
    public static void runWhenReady(@NonNull Activity activity, @NonNull Runnable task) {
        activity.getWindow().getDecorView().post(task);
    }


    /** Whether I am told of participants put on hold: only a host or co-host admits them. */
    public static boolean isOnHoldNotifyEnabled() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.isHostCoHost();
    }

    /**
     * The meeting screen is destroyed after the user left the meeting behind (moved it away and closed it): the
     * meeting is left, or ended for all when endForAll. A screen that is only recreated (configuration change) leaves
     * nothing.
     */
    public static void handleUserLeftHind(@NonNull Activity activity, boolean endForAll) {
        if (activity.isChangingConfigurations()) {
            return;
        }
        if (endForAll) {
            ConfInstMgr.getInstance().getDefaultConfInst().endConference();
        } else {
            ConfInstMgr.getInstance().getDefaultConfInst().leaveConference();
        }
    }

    /**
     * The green room's prompt to watch the webinar's presentation: shown while I am backstage, someone presents in the
     * webinar and I don't view it yet, with the presenter's avatar (its picture only where avatars are allowed) and
     * the "watch" button.
     */
    public static void updatePresenterAvatar(@Nullable ZMActivity activity, @Nullable LinearLayout panel,
                                             @Nullable AvatarView avatar, @Nullable TextView watchButton) {
        if (activity == null || panel == null) {
            return;
        }
        long presenterId = ZoomMeetingSDKShareHelper.getInstance().getActiveShareUserId();
        CmmUser presenter = presenterId == 0 ? null : ConfInstMgr.getInstance().getConfInst(1).getUserById(presenterId);
        if (presenter == null || !GRMgr.getInstance().isInGR() || ConfInstMgr.getInstance().getGreenRoomState().isViewPresenting()) {
            panel.setVisibility(View.GONE);
            return;
        }
        panel.setVisibility(View.VISIBLE);
        if (avatar != null) {
            IConfStatus status = ConfInstMgr.getInstance().getConfStatus(1);
            AvatarView.AvatarInfo info = new AvatarView.AvatarInfo(0, true).setName(presenter.getScreenName(), presenter.getUserGUID());
            if (status != null && status.isAvatarAllowed()) {
                info.setPath(presenter.getSmallPicPath());
            }
            avatar.show(info);
            avatar.setContentDescription(presenter.getScreenName());
        }
        if (watchButton != null) {
            watchButton.setVisibility(View.VISIBLE);
        }
    }

    /** The archive tip of the meeting status: that the meeting is archived, with what is archived (the content). */
    @NonNull
    public static CharSequence getArchiveTipContent(@NonNull Context context, @Nullable IConfStatus confStatus, int archiveOptions,
                                                    @NonNull String archivingContent) {
        return context.getString(R.string.zm_msg_meeting_being_archiving_dlg_262229, archivingContent);
    }

    /** Tells a screen reader that the live stream started (with its link) or stopped, through the live button. */
    public static void announceLiveStatus(boolean live, @NonNull View view, @Nullable String liveUrl) {
        Context context = view.getContext();
        String text = live ? context.getString(R.string.zm_lbl_live_stream_info, liveUrl == null ? "" : liveUrl)
                : context.getString(R.string.zm_accessibility_live_stream_stopped_c);
        AccessibilityUtils.announceForAccessibility(view, text);
    }

    /** The meeting prompts me, its original host, to reclaim the host role from the user hostId: asks me to confirm. */
    public static void showReclaimHost(long hostId, @NonNull androidx.fragment.app.FragmentManager fragmentManager) {
        us.zoom.core.helper.Logger2.info("ConfLayoutHelper", "showReclaimHost, hostId=%d", hostId);
        com.belrozo.videobox.conference.ui.dialog.ZmReclaimHostDialog.showDialog(fragmentManager);
    }
}
