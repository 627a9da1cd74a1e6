package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

/** Template body block of type "image"; its keys are kept as read. */
public class ImageBlock extends RawJsonBlock {
    @Nullable
    public static ImageBlock fromJson(@Nullable JsonObject jsonObject) {
        return keep(jsonObject, new ImageBlock());
    }
}
