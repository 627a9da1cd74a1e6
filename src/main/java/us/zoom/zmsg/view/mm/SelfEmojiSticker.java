package us.zoom.zmsg.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.model.DraftSpanInfo;
import us.zoom.zmsg.sticker.Sticker;

/** A custom (self-made) sticker put into a draft as an attachment; its id is the sticker's file id. */
public class SelfEmojiSticker extends DraftSpanInfo {
    @NonNull private final Sticker sticker;

    public SelfEmojiSticker(@NonNull Sticker sticker) {
        this.sticker = sticker;
    }

    @Nullable
    @Override
    public String getId() {
        return sticker.getFileId();
    }
}
