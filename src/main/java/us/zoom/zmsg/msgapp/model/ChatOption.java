/*
 * Lets each messenger instance set its own chat rules. Per-session answers come back as Option
 * values and per-contact answers as BuddyOption values. Flags and yes/no checks cover message
 * actions, opening files, stickers and alerts.
 */
package us.zoom.zmsg.msgapp.model;

import android.app.Activity;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** What chat may do in a session and with a message; each messenger instance supplies its own. */
public abstract class ChatOption {

    /** The option that applies to one session. */
    public static class Option {
        /**
         * All three flags are set once in the constructor and never change, so an Option can be
         * shared.
         */
        private final boolean enabled;
        private final boolean chatEnabled;
        private final boolean displayable;

        public Option(boolean enabled, boolean chatEnabled, boolean displayable) {
            this.enabled = enabled;
            this.chatEnabled = chatEnabled;
            this.displayable = displayable;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isChatEnabled() {
            return chatEnabled;
        }

        public boolean isDisplayable() {
            return displayable;
        }
    }

    /** The option that applies to one contact (buddy). */
    public static class BuddyOption {
        private final boolean presenceEnabled;

        public BuddyOption(boolean presenceEnabled) {
            this.presenceEnabled = presenceEnabled;
        }

        public boolean isPresenceEnabled() {
            return presenceEnabled;
        }
    }

    /**
     * Both this method and getOptionFor take a session id and a group flag and return an Option.
     * Each subclass decides what each one answers.
     */
    public abstract Option getSessionOption(String sessionId, boolean isGroup);

    public abstract BuddyOption getBuddyOption(String jid, boolean isGroup);

    public abstract Option getOptionFor(String sessionId, boolean isGroup);

    public abstract long getChatOptionFlags();

    public abstract boolean isMessageActionAllowed(long messageFlags);

    /**
     * Gets the local path, the file extension and the activity, so the answer can depend on the
     * file type and the screen.
     */
    public abstract boolean canOpenWithApp(String localPath, String fileExt, MessengerInstance inst, Activity activity);

    public abstract boolean isEnablePrivateSticker();

    public abstract boolean isConnectAlertEnabled();

    public abstract boolean isDisableInCmc();

    public abstract boolean isDisableInAce();
}
