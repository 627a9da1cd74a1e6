package com.belrozo.videobox.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.view.PListActionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

/** The video menu's actions on a view-only user (a webinar attendee), built as PListActionUtils builds them for others. */
public class ViewOnlyActionUtils {

    /**
     * No instances; every member is static.
     */
    private ViewOnlyActionUtils() {
    }

    /** Lower hand, chat and remove, each as the participant settings allow it for me on that user; sorted. */
    @NonNull
    public static List<PListActionItem> buildActionItems(int confInstType, long userId, long rawUserId, boolean isWebinar) {
        List<PListActionItem> items = new ArrayList<>();
        Context context = ZmBaseApplication.getContext();
        if (context == null) {
            return items;
        }
        // If the lookup by userId finds nobody, rawUserId is tried as a second chance.
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId);
        if (user == null) {
            user = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(rawUserId);
        }
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        if (user == null || myself == null || myself.getNodeId() == user.getNodeId()) {
            return items;
        }
        // Despite its name, displaymode holds a color value, white in a webinar and the primary
        // text color otherwise, and each item takes it as its third argument.
        int displaymode = isWebinar ? context.getResources().getColor(R.color.zm_v1_white_500)
                : context.getResources().getColor(R.color.zm_v2_txt_primary);
        ZmPListMultiInstHelper helper = ZmPListMultiInstHelper.getInstance();
        boolean isHostCoHost = myself.isHost() || myself.isCoHost();
        if (isHostCoHost) {
            // Lower hand is offered only while the user's hand is up and the instance type allows
            // raise-hand control.
            if (helper.getSettingsByInstType().isCanControlRaiseHandActionWithType(confInstType) && user.getRaiseHandState()) {
                items.add(new PListActionItem(PListActionItem.PListAction.ITEM_LOWER_HAND,
                        context.getResources().getString(R.string.zm_btn_lower_hand), displaymode));
            }
            if (helper.getDefaultSettings().isHostCoHostCanShowChatAction(user, false)) {
                items.add(new PListActionItem(PListActionItem.PListAction.ITEM_CHAT,
                        context.getResources().getString(R.string.zm_mi_chat), displaymode));
            }
            // Remove is checked against the scene settings, while chat is checked against the
            // default settings.
            if (helper.getSettingsByScene().isHostCoHostCanRemoveUser(myself, user, false)) {
                items.add(new PListActionItem(PListActionItem.PListAction.ITEM_EXPEL,
                        context.getResources().getString(R.string.zm_mi_expel), displaymode));
            }
        } else if (helper.getDefaultSettings().isPanelistCanShowChat(user)) {
            // Someone who is neither host nor co-host can get chat only, and only if the panelist
            // chat check allows it.
            items.add(new PListActionItem(PListActionItem.PListAction.ITEM_CHAT,
                    context.getResources().getString(R.string.zm_mi_chat), displaymode));
        }
        // Sorting uses the natural ordering of PListActionItem, so the order in which items were
        // added has no effect on the menu.
        Collections.sort(items);
        return items;
    }
}
