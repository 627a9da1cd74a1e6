package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

/** Template body block of type "progress_bar"; its keys are kept as read. */
public class ProgressBarBlock extends RawJsonBlock {
    @Nullable
    public static ProgressBarBlock fromJson(@Nullable JsonObject jsonObject) {
        return keep(jsonObject, new ProgressBarBlock());
    }
}
