package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

/** Template body block of type "file"; its keys are kept as read. */
public class FileBlock extends RawJsonBlock {
    @Nullable
    public static FileBlock fromJson(@Nullable JsonObject jsonObject) {
        return keep(jsonObject, new FileBlock());
    }
}
