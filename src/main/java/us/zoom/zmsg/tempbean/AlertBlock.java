package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** Template body block of type "alert"; its keys are kept as read. */
public class AlertBlock extends RawJsonBlock {
    @Nullable
    public static AlertBlock fromJson(@Nullable JsonObject jsonObject, @Nullable MessengerInstance messengerInstance) {
        return keep(jsonObject, new AlertBlock());
    }
}
