package us.zoom.zmsg.msgapp.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.message.send.model.PendingFileItem;

/**
 * A chat input draft: its text (label), the time it was written, whether files are attached, the
 * chat-app previews and pending files it carries, its draft id once saved, and its style items and
 * mention spans.
 */
public class DraftBean {
    @Nullable
    private final String label;
    private final long time;
    private final boolean containsFile;
    @Nullable
    private final List<ZMsgProtos.ChatAppMessagePreviewV2> chatAppMsgPres;
    @Nullable
    private final LinkedHashMap<String, PendingFileItem> pendingFiles;
    @Nullable
    private final String draftId;
    @NonNull
    private List<ZMsgProtos.FontStyleItem> fontStyle = new ArrayList<>();
    @NonNull
    private List<AtRange> spans = new ArrayList<>();

    public DraftBean(@Nullable String label, long time, boolean containsFile,
            @Nullable List<ZMsgProtos.ChatAppMessagePreviewV2> chatAppMsgPres,
            @Nullable LinkedHashMap<String, PendingFileItem> pendingFiles, @Nullable String draftId) {
        this.label = label;
        this.time = time;
        this.containsFile = containsFile;
        this.chatAppMsgPres = chatAppMsgPres;
        this.pendingFiles = pendingFiles;
        this.draftId = draftId;
    }

    /** The draft a stored draft item describes; its style items are set separately (setFontStyle). */
    @NonNull
    public static DraftBean buildDraftBean(@NonNull ZMsgProtos.DraftItemInfo info) {
        boolean containsFile = info.hasMsgInputs() && !StringUtils.isEmptyOrNull(info.getMsgInputs().getLocalFilePath());
        return new DraftBean(info.getDraft(), info.getLastEditingTime(), containsFile, null, null, info.getDraftId());
    }

    /** Same text, same attachment flag and same style items (so a style-only change is a change). */
    public boolean isSame(@Nullable DraftBean other) {
        return other != null && StringUtils.isSameString(label, other.label) && containsFile == other.containsFile
                && fontStyle.equals(other.fontStyle) && Objects.equals(chatAppMsgPres, other.chatAppMsgPres);
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @Nullable
    public String getDraftId() {
        return draftId;
    }

    @Nullable
    public List<ZMsgProtos.ChatAppMessagePreviewV2> getChatAppMsgPres() {
        return chatAppMsgPres;
    }

    @NonNull
    public List<ZMsgProtos.FontStyleItem> getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(@Nullable List<ZMsgProtos.FontStyleItem> fontStyle) {
        this.fontStyle = fontStyle == null ? new ArrayList<>() : new ArrayList<>(fontStyle);
    }

    @NonNull
    public List<AtRange> getSpans() {
        return spans;
    }

    public void setSpans(@Nullable List<? extends AtRange> spans) {
        this.spans = spans == null ? new ArrayList<>() : new ArrayList<>(spans);
    }
}
