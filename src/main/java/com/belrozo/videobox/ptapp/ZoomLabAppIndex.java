/*
 * Fixed integer ids for the lab app components, shared as constants through this interface.
 * Interface fields are implicitly public, static and final, so the final modifiers here add
 * nothing. The numbering has gaps, so the values are ids rather than array positions, and a new id
 * cannot be worked out by counting.
 */
package com.belrozo.videobox.ptapp;

/**
 * Component ids of the lab apps in the zoom client.
 * do not change the data
 */
public interface ZoomLabAppIndex {

    final int ZoomLabAppIndex_SearchApp = 0;
    final int ZoomLabAppIndex_Spot = 1;
    final int ZoomLabAppIndex_MetaLab = 2;
    final int ZoomLabAppIndex_Topline = 5;
    final int ZoomLabAppIndex_Smartschedule = 6;
    final int ZoomLabAppIndex_NativeRoomControl = 7;

    /**
     * 8 is skipped before this id, and 3 and 4 are skipped above, so an unlisted number does not
     * match any constant here.
     */
    final int ZoomLabAppIndex_Documentview = 9;
    final int ZoomLabAppIndex_Channels = 10;
    final int ZoomLabAppIndex_Chat = 11;
    final int ZoomLabAppIndex_TimerApp = 13;
    final int ZoomLabAppIndex_AICApp = 18;
    final int ZoomLabAppIndex_VBApp = 20;
    final int ZoomLabAppIndex_FilePicker = 21;  //file picker app
    final int ZoomLabAppIndex_DonateMeeting = 22;
    final int ZoomLabAppIndex_NewBullet = 24;
    final int ZoomLabAppIndex_SystemApp = 25;
    final int ZoomLabAppIndex_Zss = 26;
    final int ZoomLabAppIndex_Events = 27;
    final int ZoomLabAppIndex_LauncherApp = 28;
    final int ZoomLabAppIndex_IncomingLiveStream = 29;
    final int ZoomLabAppIndex_Calendar = 34;
    final int ZoomLabAppIndex_NewChat = 35;
    final int ZoomLabAppIndex_NewTab = 36;
    final int ZoomLabAppIndex_CCIDesktop = 37;
    final int ZoomLabAppIndex_CCI = 38;
    final int ZoomLabAppIndex_FLWShifts = 39;
    final int ZoomLabAppIndex_FLWToday = 40;

    /**
     * 41 and 42 are skipped here, and 45 after the next constant.
     */
    final int ZoomLabAppIndex_Surveys = 43;
    final int ZoomLabAppIndex_CCIMobile = 44;
    final int ZoomLabAppIndex_Mail = 46;
    final int ZoomLabAppIndex_ContactRequests = 47;
    final int ZoomLabAppIndex_DocTimer = 48;
    final int ZoomLabAppIndex_ClinicalNote = 49;
}
