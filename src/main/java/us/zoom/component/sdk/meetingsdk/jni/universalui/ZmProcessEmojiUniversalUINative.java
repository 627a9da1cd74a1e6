/*
 * Connects the emoji reporter interface to native code. Each method returns early if MeetingSDKMgr
 * is not initialized. Otherwise it serializes ConfInstInfo with ProtoUtils, calls a void native
 * method, and logs the call at debug level. Both methods return nothing, so a failed native call
 * is not reported to the caller.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.universalui.EmojiReporter;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;
import us.zoom.core.helper.Logger2;

public class ZmProcessEmojiUniversalUINative implements EmojiReporter {
    private static final String LOG_TAG = "ZmProcessEmojiUniversalUINative";

    public ZmProcessEmojiUniversalUINative() {
    }

    @Override
    public void reportEmoji(ConfInstInfo confInstInfo, String content, int category, int feqCnt) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        byte[] confInstInfoBytes = ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
        // The native call comes first and the debug log second. The log includes the ConfInstInfo
        // string form along with content, category and feqCnt.
        setEmojiStatusImpl(confInstInfoBytes, content, category, feqCnt);
        Logger2.d(LOG_TAG, "setEmojiStatus called, confInstInfo=" + confInstInfo +
                ", emojiContent=" + content + ", emojiCategory=" + category + ", emojiStatus=" + feqCnt);
    }

    private native void setEmojiStatusImpl(byte[] confInstInfo, String content, int category, int feqCnt);

    @Override
    public void reportTime(ConfInstInfo confInstInfo, long gap) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        byte[] confInstInfoBytes = ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
        // gap is passed to native as a long, unchanged. This method does no range check of its
        // own.
        setProcessEmojiCallbackTimeGapImpl(confInstInfoBytes, gap);
        Logger2.d(LOG_TAG, "setEmojiStatus called, confInstInfo=" + confInstInfo + ", time=" + gap);
    }

    private native void setProcessEmojiCallbackTimeGapImpl(byte[] confInstInfo, long gap);
}
