/*
 * Describes a message tip and carries its options through an Android Bundle. MessageTipBuilder
 * writes each chosen option into its Bundle under a fixed key, and build() hands that Bundle, the
 * owner id and the duration to a new MessageTipInfo whose other fields keep their defaults.
 * fromBundle reads the same keys back into a fresh instance, filling each field and keeping the
 * Bundle as extras. The builder and fromBundle must agree on each key's name and value type,
 * because a Bundle getter that meets a value of the wrong type returns its default.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import android.os.Bundle;
import android.view.Gravity;

public class MessageTipInfo {

    /**
     * Starting values that hold until a setter or fromBundle overwrites them: duration is 3 * 1000
     * = 3000 and messageGravity is Gravity.CENTER. These fields are package-private, so other
     * classes in this package can also write them directly.
     */
    long duration = 3 * 1000L;
    String title = "";
    String message = "";
    /**
     * fromBundle fills messageText when the movement method flag is on and fills message when it
     * is off, so exactly one of the two receives the bundle text and the other keeps its empty
     * default.
     */
    CharSequence messageText = "";
    int icon = 0;
    int iconWidth = 0;
    int iconHeight = 0;
    int anchor = 0;
    int arrowDirection = 0;
    int gravity = 0;
    int messageGravity = Gravity.CENTER;
    int padding = 0;
    String btnTxt = "";
    String avatar = "";
    String messageId = "";
    String sessionId = "";
    String name = "";
    int type = 0;
    boolean movementMethodEnabled = false;
    String accessibilityText = "";

    private long sender = 0;
    private long receiver = 0;

    boolean autoFocus = true;

    boolean showOpenTeamChat = false;

    boolean simuliveTip = false;

    boolean closeable = false;

    /**
     * Fixed for the life of the instance; both constructors set it, one from the argument and one
     * from the builder.
     */
    private final String ownerId;
    /**
     * Starts as a fresh empty Bundle, then is replaced by the builder's Bundle in the builder
     * constructor or by the source Bundle in fromBundle.
     */
    private Bundle extras = new Bundle();

    /**
     * Private, so outside code gets instances only through fromBundle or the public builder
     * constructor.
     */
    private MessageTipInfo(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Reads every tip field from bundle into a new instance owned by ownerId. Getters called
     * without a default return null for an absent string and 0 or false for an absent number or
     * flag, and that result replaces the field's own default. For example, a bundle with no name
     * key leaves getName() null rather than "". No duration key is read, so the duration stays
     * 3000 until setDuration runs.
     */
    public static MessageTipInfo fromBundle(Bundle bundle, String ownerId) {
        MessageTipInfo msgInfo = new MessageTipInfo(ownerId);

        msgInfo.setTitle(bundle.getString(KEY_TITLE, ""));
        // The movement flag decides which getter reads the message key. With the flag on,
        // getCharSequence keeps any spans in the stored text; with it off, getString reads plain
        // text. For example, withMovementMethod(true, spanned) stores the spanned text, so
        // messageText receives it and message stays "".
        boolean enableMovementMethod = bundle.getBoolean(KEY_ENABLE_MOVEMENT_METHOD, false);
        if (enableMovementMethod) {
            msgInfo.setMessageText(bundle.getCharSequence(KEY_MESSAGE, ""));
        } else {
            msgInfo.setMessage(bundle.getString(KEY_MESSAGE, ""));
        }
        msgInfo.setMovementMethodEnabled(enableMovementMethod);

        msgInfo.setIcon(bundle.getInt(KEY_ICON));
        msgInfo.setIconWidth(bundle.getInt(KEY_ICON_WIDTH));
        msgInfo.setIconHeight(bundle.getInt(KEY_ICON_HEIGHT));

        // No default is given here, so a bundle without this key sets accessibilityText to null
        // instead of keeping "".
        msgInfo.setAccessibilityText(bundle.getString(KEY_ACC_TEXT));
        msgInfo.setAnchor(bundle.getInt(KEY_ANCHOR));
        msgInfo.setArrowDirection(bundle.getInt(KEY_ARROW_DIRECTION));
        // Explicit defaults keep the fields' starting values when a key is missing: autoFocus
        // stays true and message gravity stays Gravity.CENTER, where a plain getInt would give 0.
        msgInfo.setAutoFocus(bundle.getBoolean(KEY_AUTO_FOCUS, true));
        msgInfo.setPadding(bundle.getInt(KEY_PADDING));
        msgInfo.setGravity(bundle.getInt(KEY_GRAVITY));
        msgInfo.setMessageGravity(bundle.getInt(KEY_MESSAGE_GRAVITY, Gravity.CENTER));

        msgInfo.setName(bundle.getString(KEY_NAME));
        msgInfo.setMessageId(bundle.getString(KEY_MESSAGE_ID));
        msgInfo.setAvatar(bundle.getString(KEY_AVATAR));

        msgInfo.setSender(bundle.getLong(KEY_SENDER));
        msgInfo.setReceiver(bundle.getLong(KEY_RECEIVER));

        msgInfo.setShowOpenTeamChat(bundle.getBoolean(KEY_IS_SHOW_OPEN_TEAM_CHAT));
        msgInfo.setSimuliveTip(bundle.getBoolean(KEY_IS_SIMULIVE_TIP));
        msgInfo.setCloseable(bundle.getBoolean(KEY_CLOSEABLE));
        msgInfo.setType(bundle.getInt(KEY_TIP_TYPE));

        msgInfo.setBtnTxt(bundle.getString(KEY_BTN_TXT));
        msgInfo.setSessionId(bundle.getString(KEY_SESSION_ID));
        // The source Bundle itself becomes extras, so getExtras returns every key in it, including
        // keys no field covers, and later changes to that Bundle show through getExtras.
        msgInfo.setExtras(bundle);

        return msgInfo;
    }

    public boolean isMovementMethodEnabled() {
        return movementMethodEnabled;
    }

    public int getAnchor() {
        return anchor;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public CharSequence getMessageText() {
        return messageText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public int getGravity() {
        return gravity;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public boolean isShowOpenTeamChat() {
        return showOpenTeamChat;
    }

    public boolean isSimuliveTip() {
        return simuliveTip;
    }

    /** Whether the tip has a close button. */
    public boolean isCloseable() {
        return closeable;
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageGravity() {
        return messageGravity;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getName() {
        return name;
    }

    public int getPadding() {
        return padding;
    }

    public long getReceiver() {
        return receiver;
    }

    public long getSender() {
        return sender;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    public void setArrowDirection(int arrowDirection) {
        this.arrowDirection = arrowDirection;
    }

    public void setBtnTxt(String btnTxt) {
        this.btnTxt = btnTxt;
    }

    public int getArrowDirection() {
        return arrowDirection;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBtnTxt() {
        return btnTxt;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setMovementMethodEnabled(boolean movementMethodEnabled) {
        this.movementMethodEnabled = movementMethodEnabled;
    }

    /**
     * Read from the bundle (the builder's setTipType); 0 when not set.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSender(long sender) {
        this.sender = sender;
    }

    public void setSimuliveTip(boolean simuliveTip) {
        this.simuliveTip = simuliveTip;
    }

    public void setReceiver(long receiver) {
        this.receiver = receiver;
    }

    public void setShowOpenTeamChat(boolean showOpenTeamChat) {
        this.showOpenTeamChat = showOpenTeamChat;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMessageText(CharSequence messageText) {
        this.messageText = messageText;
    }

    public String getAccessibilityText() {
        return accessibilityText;
    }

    public void setAccessibilityText(String accessibilityText) {
        this.accessibilityText = accessibilityText;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /**
     * Copies only the owner id, the duration and the Bundle from the builder; the option fields
     * keep their defaults. So right after build(), getTitle() returns "" even if withTitle was
     * called, while the title is still present in getExtras().
     */
    public MessageTipInfo(MessageTipInfo.MessageTipBuilder builder) {
        ownerId = builder.ownerId;
        duration = builder.duration;
        // The builder's Bundle is shared, not copied: two build() calls on one builder give two
        // infos backed by the same Bundle, and any later with call on that builder changes what
        // both report through getExtras.
        extras = builder.extras;
    }

    /**
     * Bundle keys shared by the builder's with methods and fromBundle; renaming one means changing
     * both sides. KEY_MESSAGE holds either a String or a CharSequence, depending on the movement
     * method flag.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_ICON = "icon";
    private static final String KEY_ICON_WIDTH = "icon_width";
    private static final String KEY_ICON_HEIGHT = "icon_height";
    private static final String KEY_ANCHOR = "anchor";
    private static final String KEY_ARROW_DIRECTION = "arrowDirection";
    private static final String KEY_ENABLE_MOVEMENT_METHOD = "enableMovementMethod";
    private static final String KEY_AUTO_FOCUS = "autoFocus";
    private static final String KEY_ACC_TEXT = "accText";

    private static final String KEY_NAME = "name";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_SENDER = "sender";
    private static final String KEY_RECEIVER = "receiver";
    private static final String KEY_MESSAGE_ID = "messageId";
    private static final String KEY_SESSION_ID = "sessionId";

    private static final String KEY_TAG = "tag";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_PADDING = "padding";
    private static final String KEY_GRAVITY = "gravity";
    private static final String KEY_MESSAGE_GRAVITY = "message_gravity";
    private static final String KEY_BTN_TXT = "btnTxt";

    private static final String KEY_IS_SHOW_OPEN_TEAM_CHAT = "isShowOpenTeamChat";
    private static final String KEY_IS_SIMULIVE_TIP = "isSimuliveTip";
    private static final String KEY_CLOSEABLE = "closeable";
    private static final String KEY_TIP_TYPE = "tipType";

    /**
     * Collects tip options as typed Bundle entries instead of fields. Each with method puts one
     * key, or two for withMessageAndAccessibilityText, and returns this for chaining; a later call
     * that writes the same key overwrites the earlier value.
     */
    public static class MessageTipBuilder {
        private String ownerId;
        /**
         * 3 * 1000 = 3000 unless the two-argument constructor supplies another value.
         */
        private long duration = 3 * 1000L;
        private Bundle extras = new Bundle();

        public MessageTipBuilder(String ownerId) {
            this.ownerId = ownerId;
        }

        public MessageTipBuilder withAnchor(int anchor) {
            this.extras.putInt(KEY_ANCHOR, anchor);
            return this;
        }

        public MessageTipBuilder withArrowDirection(int arrowDirection) {
            this.extras.putInt(KEY_ARROW_DIRECTION, arrowDirection);
            return this;
        }

        public MessageTipBuilder withShowOpenTeamChat(boolean showOpenTeamChat) {
            this.extras.putBoolean(KEY_IS_SHOW_OPEN_TEAM_CHAT, showOpenTeamChat);
            return this;
        }

        public MessageTipBuilder withMessage(String message) {
            this.extras.putString(KEY_MESSAGE, message);
            return this;
        }

        /**
         * Stores the same text under both the message key and the accessibility key, so the
         * accessibility text matches the shown text unless withAccessibilityText is called
         * afterwards.
         */
        public MessageTipBuilder withMessageAndAccessibilityText(String message) {
            this.extras.putString(KEY_MESSAGE, message);
            this.extras.putString(KEY_ACC_TEXT, message);

            return this;
        }

        public MessageTipBuilder withIconWidth(int iconWidth) {
            this.extras.putInt(KEY_ICON_WIDTH, iconWidth);

            return this;
        }

        public MessageTipBuilder withMessageGravity(int gravity) {
            this.extras.putInt(KEY_MESSAGE_GRAVITY, gravity);

            return this;
        }

        public MessageTipBuilder withName(String name) {
            this.extras.putString(KEY_NAME, name);

            return this;
        }

        public MessageTipBuilder withTitle(String title) {
            this.extras.putString(KEY_TITLE, title);

            return this;
        }

        public MessageTipBuilder withAutoFocus(boolean autoFocus) {
            this.extras.putBoolean(KEY_AUTO_FOCUS, autoFocus);

            return this;
        }

        public MessageTipBuilder withSimuliveTip(boolean simuliveTip) {
            this.extras.putBoolean(KEY_IS_SIMULIVE_TIP, simuliveTip);

            return this;
        }

        public MessageTipBuilder withGravity(int gravity) {
            this.extras.putInt(KEY_GRAVITY, gravity);

            return this;
        }

        public MessageTipBuilder withIcon(int icon) {
            this.extras.putInt(KEY_ICON, icon);

            return this;
        }

        public MessageTipBuilder withMessageId(String msgId) {
            this.extras.putString(KEY_MESSAGE_ID, msgId);

            return this;
        }

        public MessageTipBuilder withSessionId(String sessionId) {
            this.extras.putString(KEY_SESSION_ID, sessionId);

            return this;
        }

        public MessageTipBuilder withPadding(int padding) {
            this.extras.putInt(KEY_PADDING, padding);

            return this;
        }

        /**
         * With the flag off, only the flag is stored and the message argument is not used, so an
         * earlier withMessage value stays in place. With the flag on, the CharSequence overwrites
         * any message written before; a withMessage call made after this replaces it again with a
         * plain String, which fromBundle still reads through getCharSequence.
         */
        public MessageTipBuilder withMovementMethod(boolean enableMovementMethod, CharSequence message) {
            this.extras.putBoolean(KEY_ENABLE_MOVEMENT_METHOD, enableMovementMethod);

            if (enableMovementMethod) {
                this.extras.putCharSequence(KEY_MESSAGE, message);
            }

            return this;
        }

        public MessageTipBuilder withAvatar(String avatar) {
            this.extras.putString(KEY_AVATAR, avatar);

            return this;
        }

        public MessageTipBuilder withBtnTxt(String btnTxt) {
            this.extras.putString(KEY_BTN_TXT, btnTxt);

            return this;
        }

        public MessageTipBuilder withIconHeight(int iconHeight) {
            this.extras.putInt(KEY_ICON_HEIGHT, iconHeight);

            return this;
        }

        public MessageTipBuilder withSender(long sender) {
            this.extras.putLong(KEY_SENDER, sender);

            return this;
        }

        public MessageTipBuilder withAccessibilityText(String accText) {
            this.extras.putString(KEY_ACC_TEXT, accText);

            return this;
        }

        public MessageTipBuilder withReceiver(long receiver) {
            this.extras.putLong(KEY_RECEIVER, receiver);

            return this;
        }

        /** The tip gets a close button. */
        public MessageTipBuilder setCloseable(boolean closeable) {
            this.extras.putBoolean(KEY_CLOSEABLE, closeable);

            return this;
        }

        public MessageTipBuilder setTipType(int tipType) {
            this.extras.putInt(KEY_TIP_TYPE, tipType);

            return this;
        }

        public MessageTipInfo build() {
            return new MessageTipInfo(this);
        }

        /**
         * Works like the one-argument constructor but takes a caller-chosen duration instead of
         * 3000; it is the only way to set the duration through the builder.
         */
        public MessageTipBuilder(String ownerId, long duration) {
            this.ownerId = ownerId;
            this.duration = duration;
        }
    }

}
