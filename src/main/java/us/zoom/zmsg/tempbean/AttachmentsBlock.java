package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

/** Template body block of type "attachments"; its keys are kept as read. */
public class AttachmentsBlock extends RawJsonBlock {
    @Nullable
    public static AttachmentsBlock fromJson(@Nullable JsonObject jsonObject) {
        return keep(jsonObject, new AttachmentsBlock());
    }
}
