/*
 * Wraps one participant-list action as an item of the shared ParticipantActionItem type. The
 * constructor stores the enum constant and gives its ordinal, label and colour to the base item,
 * and ordering compares the stored constants.
 */
package com.belrozo.videobox.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.model.ParticipantActionItem;

/** Participant-list action; items sort in PListAction order. No action's handling is present in the tree yet, so performAction reports every action as unhandled. */
public class PListActionItem extends ParticipantActionItem implements Comparable<PListActionItem> {

    /**
     * Declaration order matters. compareTo follows it, so it decides where each item sorts, and
     * each constant's ordinal is the integer action id handed to the base item. Inserting or
     * reordering constants changes both: moving ITEM_MUTE to the front would make its id 0 and
     * sort it first.
     */
    public enum PListAction {
        ITEM_CHAT, ITEM_FECC_REMOVE_FROM_GROUP, ITEM_FECC_ADD_TO_GROUP, ITEM_FECC_START_CAMERA_CONTROL,
        ITEM_FECC_GIVE_UP_CTRL, ITEM_FECC_REQUEST_CTRL, ITEM_INVITE_TO_PBR, ITEM_SHOW_DIALPAD, ITEM_UNSPOTLIGHT_VIDEO,
        ITEM_SPOTLIGHT_VIDEO, ITEM_LOWER_HAND, ITEM_RAISE_HAND, ITEM_CHANGE_PANELIST_APPEARANCE, ITEM_CHANGE_NAME,
        ITEM_SHARE_MY_PRONOUNS, ITEM_UNSHARE_MY_PRONOUNS, ITEM_SELECT_AUDIO, ITEM_SEPARATE_AUDIO, ITEM_EXPEL,
        ITEM_MOVE_TO_MAIN_STAGE, ITEM_MOVE_TO_BACKSTAGE, ITEM_LEAVE_SILENT_MODE, ITEM_MUTE, ITEM_REQUEST_SHARE,
        ITEM_MAKE_HOST, ITEM_ASSIGN_COHOST, ITEM_MODIFY_COHOST, ITEM_STOP_VIDEO, ITEM_ASK_TO_START_VIDEO,
        ITEM_WITHDRAW_CC_TYPER, ITEM_ASSIGN_CC_TYPER, ITEM_STOP_AUDIO_SHARE, ITEM_WITHDRAW_COHOST, ITEM_SELECT_VIDEO,
        ITEM_ALLOW_RECORD, ITEM_ALLOW_MULTI_PIN, ITEM_REMOVE_LOCAL_STREAM_PRIVILEGE, ITEM_ENTER_SILENT_MODE,
        ITEM_DOWNGRADE_TO_ATTENDEE, ITEM_SHOW_ROOM, ITEM_HIDE_ROOM
    }

    @NonNull
    private final PListAction pListAction;

    public PListActionItem(@NonNull PListAction action, String label, int textColor) {
        pListAction = action;
        // The base item only sees this ordinal; getPListAction is the way back to the enum
        // constant.
        setAction(action.ordinal());
        setLabel(label);
        setTextColor2(textColor);
    }

    @NonNull
    public PListAction getPListAction() {
        return pListAction;
    }

    @Override
    public int compareTo(@NonNull PListActionItem other) {
        return pListAction.compareTo(other.pListAction);
    }

    @Override
    public boolean performAction(@NonNull ParticipantActionFromType fromType, @NonNull Fragment fragment, int state,
            long userId, long id) {
        return false;
    }
}
