package us.zoom.zmsg.fragment.composebox;

/** What the compose box's menus may show and do now, as its host reports it. */
public interface MenuStatus {
    boolean isShowing();

    boolean isEditMode();

    boolean isEditMessage();

    boolean isEditScheduleMessage();

    boolean isScheduleMode();

    boolean isEditDoneEnabled();

    boolean isConfirmEnabled();

    boolean isSendEnabled();

    boolean isVoiceEnabled();

    boolean isSetModeVoiceVisible();

    boolean isEmojiEnabled();

    boolean isEmojiVisible();

    boolean isFormatEnabled();

    boolean isMentionEnabled();

    boolean isMoreMenuEnabled();

    boolean isMoreOptsVisible();
}
