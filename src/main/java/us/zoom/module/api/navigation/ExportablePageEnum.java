package us.zoom.module.api.navigation;

/**
 * Pages that other modules may open by their page code (uiVal): the codes of the navigation bar's
 * items and of the page feature checks.
 */
public enum ExportablePageEnum {
    HOME("home"),
    MEETINGS("meetings"),
    IM_MY_MEETINGS("im_my_meetings"),
    PHONE_PBX_TAB("phone"),
    MITEL_PHONE_CALL("mitel_phone_call"),
    AVAYA_PHONE_CALL("avaya_phone_call"),
    TODAY("flwtoday"),
    SHIFTS("flwshifts"),
    CLINICAL_NOTES("CLINICAL_NOTES"),
    CLIPS("clips"),
    DOCS("docs"),
    MAIL("mail"),
    APPS("apps"),
    TASKS("tasks"),
    WHITEBOARD("whiteboard"),
    WORKSPACES("workspaces"),
    WORKFLOWS("workflows"),
    TRANSCRIPTS("transcripts"),
    ZRA("zra"),
    MYPROFILE("myprofile");

    private final String uiVal;

    ExportablePageEnum(String uiVal) {
        this.uiVal = uiVal;
    }

    public String getUiVal() {
        return uiVal;
    }

    public static boolean isExportablePage(String pageCode) {
        for (ExportablePageEnum page : values()) {
            if (page.uiVal.equals(pageCode)) return true;
        }
        return false;
    }
}
