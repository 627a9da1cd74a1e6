package us.zoom.zmsg.message.send;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.zmsg.message.send.model.MMFileInfo;
import us.zoom.zmsg.msgapp.model.ChatMessageStore;

/**
 * Static form of the file-list helpers for Java callers (the chat input). Each method forwards to the
 * Kotlin helper of the same name in MessageSendUtilsKt.
 */
public final class SendFileUtils {

    private SendFileUtils() {
    }

    /** The index of the first file whose path equals {@code path}, or -1 when none has it. */
    public static int indexOfPath(@NonNull List<MMFileInfo> files, @NonNull String path) {
        return MessageSendUtilsKt.indexOfPath(files, path);
    }

    /** The files' draft items keyed by their local path, in list order (files without a path are dropped). */
    @NonNull
    public static LinkedHashMap<String, ChatMessageStore.DraftFileItem> toPathMap(@Nullable List<MMFileInfo> files) {
        return MessageSendUtilsKt.toPathMap(files);
    }
}
