package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Template body block of type "message": its keys are kept as read; "message_id" names the message
 * it stands for (MessageTemplate.findValue matches it).
 */
public class MessageBlock extends RawJsonBlock {
    @Nullable
    private String messageId;

    @Nullable
    public static MessageBlock fromJson(@Nullable JsonObject jsonObject, @Nullable MessengerInstance messengerInstance) {
        MessageBlock ret = keep(jsonObject, new MessageBlock());
        if (ret == null) {
            return null;
        }
        if (jsonObject.has("message_id")) {
            JsonElement v = jsonObject.get("message_id");
            if (v.isJsonPrimitive()) {
                ret.messageId = v.getAsString();
            }
        }
        return ret;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    /** Whether the block names a message. */
    public boolean isAvailable() {
        return !StringUtils.isEmptyOrNull(messageId);
    }
}
