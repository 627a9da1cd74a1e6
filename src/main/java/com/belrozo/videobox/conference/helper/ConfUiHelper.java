package com.belrozo.videobox.conference.helper;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;
import com.belrozo.videobox.view.tips.NormalMessageTip;

import us.zoom.feature.newbo.view.ZmNewBORoomsFragment;

/** UI state of the conference screen (starting, picture-in-picture) and its breakout-room prompts. */
public class ConfUiHelper {

    private static final String TIP_BO_MESSAGE = "TIP_BO_MESSAGE";

    private static volatile boolean confActivityStarting;
    private static volatile boolean pipShown;
    private static volatile boolean leavingPip;

    private ConfUiHelper() {
    }

    public static void setConfActivityStarting(boolean starting) {
        confActivityStarting = starting;
    }

    public static void setPipShown(boolean shown) {
        pipShown = shown;
    }

    public static void setLeavingPip(boolean leaving) {
        leavingPip = leaving;
    }

    public static void showNewBORoomSelect(@NonNull FragmentManager fragmentManager) {
        ZmNewBORoomsFragment.showRoomsDialog(fragmentManager);
    }

    /** With no room assigned (or already in it), the user picks a room from the room list. */
    public static void handleNoRoomToJoin(@Nullable Activity activity) {
        if (activity instanceof FragmentActivity) {
            showNewBORoomSelect(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    /** Shows a breakout broadcast message: the sender line as title, with the sender's avatar. */
    public static void showBOMessageTip(@Nullable String title, @Nullable String avatarUrl, @Nullable String message,
                                        @Nullable Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        MessageTipInfo tipInfo = new MessageTipInfo.MessageTipBuilder(TIP_BO_MESSAGE)
                .withTitle(title)
                .withAvatar(avatarUrl)
                .withMessage(message)
                .build();
        NormalMessageTip.show(((FragmentActivity) activity).getSupportFragmentManager(), tipInfo);
    }
}
