package com.belrozo.videobox.confapp.meeting.reaction;

/** Holds the meeting's emoji reaction controllers: the bullet (webinar) emojis and the video emoji reactions. */
public class ZmEmojiReactionMgr {
    private static final ZmEmojiReactionMgr sInstance = new ZmEmojiReactionMgr();
    private final ZmBulletEmojiCtrl bulletEmojiCtrl = new ZmBulletEmojiCtrl();
    private final ZmVideoEmojiCtrl videoEmojiCtrl = new ZmVideoEmojiCtrl();

    public static ZmEmojiReactionMgr getInstance() {
        return sInstance;
    }

    public ZmBulletEmojiCtrl getBulletEmojiCtrl() {
        return bulletEmojiCtrl;
    }

    public ZmVideoEmojiCtrl getVideoEmojiCtrl() {
        return videoEmojiCtrl;
    }
}
