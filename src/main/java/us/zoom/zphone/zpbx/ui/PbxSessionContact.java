package us.zoom.zphone.zpbx.ui;

import androidx.annotation.Nullable;

/**
 * One of the user's own caller-id numbers that SMS can be sent from, with the number's SMS options.
 */
public class PbxSessionContact {
    private final String phoneNumber;
    @Nullable
    private final String screenName;
    private final int level;
    private final int sotnLevel;
    private final boolean templateSupported;
    private final boolean autoReplyEnabled;
    private long appOptions;
    private boolean enableSmsEmoji;
    private boolean enableSmsEmojiAll;
    private boolean attachmentEnabled;
    private boolean hideForOutboundList;
    private boolean enableScheduleSms;
    private boolean typeBlock;
    private boolean modeLocked;

    public PbxSessionContact(String phoneNumber, @Nullable String screenName, int level, int sotnLevel,
                             boolean templateSupported, boolean autoReplyEnabled) {
        this.phoneNumber = phoneNumber;
        this.screenName = screenName;
        this.level = level;
        this.sotnLevel = sotnLevel;
        this.templateSupported = templateSupported;
        this.autoReplyEnabled = autoReplyEnabled;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public String getScreenName() {
        return screenName;
    }

    /** The number's extension level. */
    public int getLevel() {
        return level;
    }

    /** The number's spam level (its SOTN level), 0 (low) to 3 (highest). */
    public int getSpamLevel() {
        return sotnLevel;
    }

    /** Messages to and from this number are blocked (the caller ID's block type). */
    public boolean isBlocked() {
        return typeBlock;
    }

    public void setTypeBlock(boolean typeBlock) {
        this.typeBlock = typeBlock;
    }

    /** The number's message mode is locked: its conversations are read only. */
    public boolean isReadOnly() {
        return modeLocked;
    }

    public void setModeLocked(boolean modeLocked) {
        this.modeLocked = modeLocked;
    }

    /** The number is hidden from the outbound list, so it may not send replies. */
    public boolean isRestricted() {
        return hideForOutboundList;
    }

    public boolean isTemplateSupported() {
        return templateSupported;
    }

    public boolean isAutoReplyEnabled() {
        return autoReplyEnabled;
    }

    public boolean isAttachmentEnabled() {
        return attachmentEnabled;
    }

    /** Emoji stickers may be sent from this number. */
    public boolean isStickerEnabled() {
        return enableSmsEmoji;
    }

    /** Every emoji may be sent from this number, not only a selected set. */
    public boolean isPrivateStickerEnabled() {
        return enableSmsEmojiAll;
    }

    /** The app option bits of the number (its PBX number's app options). */
    public long getAppOptions() {
        return appOptions;
    }

    public void setAppOptions(long appOptions) {
        this.appOptions = appOptions;
    }

    public void setEnableSmsEmoji(boolean enableSmsEmoji) {
        this.enableSmsEmoji = enableSmsEmoji;
    }

    public void setEnableSmsEmojiAll(boolean enableSmsEmojiAll) {
        this.enableSmsEmojiAll = enableSmsEmojiAll;
    }

    public void setEnableSmsAttachment(boolean attachmentEnabled) {
        this.attachmentEnabled = attachmentEnabled;
    }

    public void setHideForOutboundList(boolean hideForOutboundList) {
        this.hideForOutboundList = hideForOutboundList;
    }

    /** Messages from this number may be scheduled. */
    public boolean isScheduleSmsEnabled() {
        return enableScheduleSms;
    }

    public void setEnableScheduleSms(boolean enableScheduleSms) {
        this.enableScheduleSms = enableScheduleSms;
    }
}
