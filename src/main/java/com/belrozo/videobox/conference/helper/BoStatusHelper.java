package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Breakout-room state of myself, read from the conference instances. */
public class BoStatusHelper {

    private BoStatusHelper() {
    }

    /** Myself is present in the personal breakout-room instance (type 8). */
    public static boolean isInPBOMeeting() {
        return ConfInstMgr.getInstance().getConfInst(8).getMyself() != null;
    }

    /** Myself is in a breakout room of the main meeting or in a personal one. */
    public static boolean isInBoMeeting() {
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(1).getMyself();
        return (myself != null && myself.isInBOMeeting()) || isInPBOMeeting();
    }

    public static String getCurrentRoomName() {
        return ConfHelper.getRoomName(ConfHelper.getCurrentRoomId());
    }

    /** Myself is the host of the personal breakout-room instance (type 8), the one who opened it and may close it. */
    public static boolean isPersonalBoCreator() {
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(8).getMyself();
        return myself != null && myself.isHost();
    }


    /** The name of the personal breakout room I am in: the topic of its conference instance (type 8); null outside one. */
    public static String getPersonalBreakoutRoomName() {
        com.belrozo.videobox.confapp.CmmConfContext context = ConfInstMgr.getInstance().getConfInst(8).getConfContext();
        if (context == null || context.getMeetingItem() == null) {
            return null;
        }
        return context.getMeetingItem().getTopic();
    }
}
