package us.zoom.zmsg.msgapp.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the chat-app message previews a draft carries. */
public final class ChatAppMessageUtils {
    private ChatAppMessageUtils() {
    }

    /** The draft's previews as a list of its own for the input's attachments (null entries dropped). */
    @NonNull
    public static List<ZMsgProtos.ChatAppMessagePreviewV2> toPreviewList(
            @Nullable List<ZMsgProtos.ChatAppMessagePreviewV2> previews) {
        List<ZMsgProtos.ChatAppMessagePreviewV2> result = new ArrayList<>();
        if (previews == null) {
            return result;
        }
        for (ZMsgProtos.ChatAppMessagePreviewV2 preview : previews) {
            if (preview != null) {
                result.add(preview);
            }
        }
        return result;
    }
}
