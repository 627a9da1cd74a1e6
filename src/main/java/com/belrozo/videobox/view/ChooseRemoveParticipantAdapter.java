/*
 * Supplies the remove-participant picker's rules to SelectParticipantsAdapter. A user may be
 * chosen when the SDK's UiManager allows removing them in the current conference, rows are
 * RemoveParticipantItems, and a row starts marked when its id is in ZmRemoveParticipantMgr's
 * chosen set.
 */
package com.belrozo.videobox.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.ZmRemoveParticipantMgr;

import java.util.function.LongPredicate;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.uiManagement.UiManager;

/**
 * Rows of the remove-participant picker: every other participant the meeting lets me remove. The
 * rows chosen in ZmRemoveParticipantMgr are marked.
 */
public class ChooseRemoveParticipantAdapter extends SelectParticipantsAdapter {

    public ChooseRemoveParticipantAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected LongPredicate getSelectableFilter() {
        // The manager and the conference info are read once per call, and the returned predicate
        // reuses that snapshot for every node id it tests.
        UiManager uiManager = MeetingSDKMgr.INSTANCE.getSdkContainer().getUiManagement().getUiManager();
        ConfInstInfo confInstInfo = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo();
        return nodeId -> uiManager.canRemoveUser(confInstInfo, nodeId);
    }

    @NonNull
    @Override
    protected SelectParticipantItem newItem(long userId, @NonNull String screenName, @Nullable String avatarPath) {
        return new RemoveParticipantItem(userId, screenName, avatarPath);
    }

    @Override
    protected boolean isItemSelected(long userId) {
        // userId is boxed to Long for the set lookup.
        return ZmRemoveParticipantMgr.getInstance().getChosenUsersSet().contains(userId);
    }
}
