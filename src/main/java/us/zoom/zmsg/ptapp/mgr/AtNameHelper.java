package us.zoom.zmsg.ptapp.mgr;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.Map;

import us.zoom.zmsg.msgapp.model.AtRange;

/** Java front for the native AtNameHelper object (the messenger's getAtNameHelper): the names of a message's mentions. */
public class AtNameHelper {
    private final long mNativeHandle;

    public AtNameHelper(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * The range of a user mention (type 0) or an "@all" mention (type 1) in the message body: its name is the one the
     * message's mention names give for the jid, else the text the body holds there without its leading '@'. Null when
     * the item's range does not lie in the body.
     */
    @Nullable
    public AtRange buildAtNameInfo(@NonNull Context context, @NonNull ZMsgProtos.AtInfoItem item,
            @Nullable Map<String, String> mentionNames, @Nullable String sessionId, @Nullable CharSequence body) {
        int start = item.getPositionStart();
        int end = item.getPositionEnd();
        if (body == null || start < 0 || end <= start || end > body.length()) {
            return null;
        }
        String name = mentionNames == null ? null : mentionNames.get(item.getJid());
        if (name == null || name.isEmpty()) {
            name = body.subSequence(start, end).toString();
            if (name.startsWith("@")) {
                name = name.substring(1);
            }
        }
        return new AtRange(item.getType(), start, end, name, item.getJid());
    }
}
