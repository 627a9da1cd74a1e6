/*
 * Collects the settings one chat input panel is built with: the session id, fixed at construction,
 * plus the chat kind flags, an input flag, the host fragment and the message callback. Each setter
 * stores its value and returns this same object, so a caller chains the calls after new; a setting
 * that is never set keeps the Java default of false, 0 or null.
 */
package us.zoom.zmsg.chat;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** The chat an input panel works for: its session and kind, set by chained calls. */
public class ChatInputConfig {
    private final String sessionId;
    private boolean persistentGroup;
    private boolean customChat;
    private int inputFlag;
    @Nullable
    private Fragment fragment;
    private boolean isPMC;
    private boolean isE2EChat;
    private boolean isRobot;
    @Nullable
    private ChatMessageCallback messageCallback;

    /**
     * The session id is stored as given, with no null or empty check.
     */
    public ChatInputConfig(String sessionId) {
        this.sessionId = sessionId;
    }

    public ChatInputConfig setPersistentGroup(boolean persistentGroup) {
        this.persistentGroup = persistentGroup;
        return this;
    }

    public ChatInputConfig setCustomChat(boolean customChat) {
        this.customChat = customChat;
        return this;
    }

    public ChatInputConfig setInputFlag(int inputFlag) {
        this.inputFlag = inputFlag;
        return this;
    }

    public ChatInputConfig setFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public ChatInputConfig setIsPMC(boolean isPMC) {
        this.isPMC = isPMC;
        return this;
    }

    public ChatInputConfig setIsE2EChat(boolean isE2EChat) {
        this.isE2EChat = isE2EChat;
        return this;
    }

    public ChatInputConfig setIsRobot(boolean isRobot) {
        this.isRobot = isRobot;
        return this;
    }

    /**
     * The callback, like the fragment, may be left null.
     */
    public ChatInputConfig setMessageCallback(@Nullable ChatMessageCallback messageCallback) {
        this.messageCallback = messageCallback;
        return this;
    }
}
