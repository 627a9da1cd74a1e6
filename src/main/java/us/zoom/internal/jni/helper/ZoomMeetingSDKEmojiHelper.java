/*
 * Hands emoji reaction and feedback requests to native code through one lazily created shared
 * instance, with no Java-side state beyond that reference.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over native emoji reaction and feedback calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKEmojiHelper {
    /**
     * volatile so double-checked locking in getInstance never exposes a partly built instance.
     */
    private static volatile ZoomMeetingSDKEmojiHelper instance;

    private ZoomMeetingSDKEmojiHelper() {
    }

    public static ZoomMeetingSDKEmojiHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKEmojiHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKEmojiHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The caller's array object is passed, not a copy of its values, so anything native code
     * stores in it is visible to the caller after return. The int result comes back separately
     * from the array.
     */
    private native int isEmojiReactionEnabledImpl(boolean[] enabled);

    public int isEmojiReactionEnabled(boolean[] enabled) {
        return isEmojiReactionEnabledImpl(enabled);
    }

    private native int sendEmojiReactionImpl(int reaction);

    public int sendEmojiReaction(int reaction) {
        return sendEmojiReactionImpl(reaction);
    }

    private native int sendEmojiFeedbackImpl(int feedback);

    public int sendEmojiFeedback(int feedback) {
        return sendEmojiFeedbackImpl(feedback);
    }

    private native int cancelEmojiFeedbackImpl();

    public int cancelEmojiFeedback() {
        return cancelEmojiFeedbackImpl();
    }
}
