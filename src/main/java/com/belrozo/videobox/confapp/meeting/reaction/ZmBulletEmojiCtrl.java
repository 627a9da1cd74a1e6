package com.belrozo.videobox.confapp.meeting.reaction;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.activity.ZMActivity;

/** Bullet emojis: reactions sent through the webinar emoji action and shown floating over the meeting. */
public class ZmBulletEmojiCtrl {
    private final ReactionHelper reactionHelper = new ReactionHelper();
    private boolean showBulletEmojiView = true;

    /** Bullet emojis are enabled for the meeting and it is in bullet emoji mode. */
    public boolean isBulletEmojiAllowdNow() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isBulletEmojiEnabled() && confContext.isBulletEmojiMode();
    }

    public boolean isShowBulletEmojiView() {
        return showBulletEmojiView;
    }

    public void toggleBulletEmojiView(ZMActivity activity) {
        showBulletEmojiView = !showBulletEmojiView;
    }

    public boolean sendBulletEmoji(String emoji, String emojiName, int emojiCategory) {
        return reactionHelper.sendEmojiReactionInWebinar(emoji, emojiName, emojiCategory);
    }

    public boolean sendBulletEmoji(int emojiType, int skinTone) {
        return reactionHelper.sendEmojiReactionInWebinar(emojiType, skinTone);
    }

    /** Webinar emojis received while the bullet view shows, kept for it in arrival order (the newest 100). */
    private final java.util.ArrayDeque<com.belrozo.videobox.conference.model.data.WebinarEmojiData> cachingEmojis = new java.util.ArrayDeque<>();

    public void offerCachingEmojis(com.belrozo.videobox.conference.model.data.WebinarEmojiData data) {
        if (data == null || !showBulletEmojiView) {
            return;
        }
        if (cachingEmojis.size() >= 100) {
            cachingEmojis.pollFirst();
        }
        cachingEmojis.offerLast(data);
    }
}
