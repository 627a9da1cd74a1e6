package com.belrozo.videobox.confapp.meeting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.dialog.PromoteBackstageDialog;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

/**
 * The webinar promote / downgrade flow of a screen that is not itself the participant list: it runs inside its
 * owner fragment (created in the owner's onCreate/onCreateView, saved with the owner's state) and is told the
 * engine's answers by the owner.
 */
public class PromoteOrDowngradeMockFragment implements PromoteBackstageDialog.OnPromoteListener {

    private static final String KEY_CUR_USER_ID = "PromoteOrDowngradeMockFragment.curUserId";
    private static final String KEY_CUR_USER_NAME = "PromoteOrDowngradeMockFragment.curUserName";

    @NonNull
    private final Fragment owner;
    /** The user of the last promote or downgrade that was sent. */
    private long curUserId;
    @Nullable
    private String curUserName;
    /** A promotion the engine refused while the meeting was locked; sent again once it is unlocked. */
    @Nullable
    private PromoteOrDowngradeItem pendingItem;

    public PromoteOrDowngradeMockFragment(@NonNull Fragment owner) {
        this.owner = owner;
    }

    public void onCreateView(@Nullable Bundle savedState) {
        if (savedState != null) {
            curUserId = savedState.getLong(KEY_CUR_USER_ID, 0L);
            curUserName = savedState.getString(KEY_CUR_USER_NAME);
        }
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putLong(KEY_CUR_USER_ID, curUserId);
        outState.putString(KEY_CUR_USER_NAME, curUserName);
    }

    public long getCurUserId() {
        return curUserId;
    }

    public void promoteOrDowngrade(@Nullable PromoteOrDowngradeItem item) {
        promoteOrDowngrade(item, true);
    }

    /**
     * Sends the item's promotion or downgrade. With askBackstage, a promotion in a meeting with a backstage first
     * asks whether the attendee goes into the webinar or into the backstage (PromoteBackstageDialog).
     */
    public void promoteOrDowngrade(@Nullable PromoteOrDowngradeItem item, boolean askBackstage) {
        if (item == null) {
            return;
        }
        if (!item.isDowngrade() && askBackstage && com.belrozo.videobox.confapp.gr.GRMgr.getInstance().isGREnable()) {
            PromoteBackstageDialog.show(owner.getActivity(), item, this);
            return;
        }
        send(item);
    }

    @Override
    public void onPromote(PromoteOrDowngradeItem promoteOrDowngradeItem) {
        send(promoteOrDowngradeItem);
    }

    private void send(@NonNull PromoteOrDowngradeItem item) {
        String jid = item.getJid();
        if (StringUtils.isEmptyOrNull(jid)) {
            return;
        }
        curUserId = item.getUserId();
        curUserName = item.getmName();
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        ConfInstInfo info = meeting.newConfInstInfo(ConfInstMgr.getInstance().getCurrentConfInstType(),
                MeetingEntryPoint.DEFAULT_ROOM_ID);
        // The meeting actions declare the engine's promote, promote-into-backstage and downgrade calls as
        // isJidOnline, isJidInRoom and isJidBlocked (see ZmConfInstNative).
        boolean sent;
        if (item.isDowngrade()) {
            sent = meeting.getMeetingActions().isJidBlocked(info, jid);
        } else if (item.isPromoteToGR()) {
            sent = meeting.getMeetingActions().isJidInRoom(info, jid);
        } else {
            sent = meeting.getMeetingActions().isJidOnline(info, jid);
        }
        if (!sent && !item.isDowngrade() && meeting.getConfigApi().isConfLocked(info)) {
            pendingItem = item;
            ZmToast.show(R.string.zm_promote_panelist_meeting_locked_c);
        }
    }

    /** The meeting was unlocked: a promotion refused while it was locked is sent again. */
    public void onConfLockStatusChanged() {
        PromoteOrDowngradeItem item = pendingItem;
        pendingItem = null;
        if (item != null) {
            send(item);
        }
    }

    public void onPromotePanelistDeclined(long userId) {
        CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst().getUserById(userId);
        String name = user != null ? user.getScreenName() : (userId == curUserId ? curUserName : null);
        ZmToast.show(owner.getString(R.string.zm_promote_panelist_declined_c, name == null ? "" : name));
    }

    /** The engine's result of the last promotion: 0 when it succeeded. */
    public void onPromotePanelistResult(int result) {
        if (result != 0) {
            ZmToast.show(owner.getString(R.string.zm_promote_panelist_failed_c, curUserName == null ? "" : curUserName));
        }
    }

    /** The engine's result of the last downgrade: 0 when it succeeded. */
    public void onDePromotePanelist(int result) {
        if (result != 0) {
            ZmToast.show(owner.getString(R.string.zm_downgrade_panelist_failed_c, curUserName == null ? "" : curUserName));
        }
    }
}
