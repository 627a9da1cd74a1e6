/*
 * Reads and writes a template head made of an optional text and an optional sender, whose object
 * MessageSender handles. fromJson skips keys of the wrong JSON kind instead of failing, and
 * writeTo writes only the fields that are set, so such keys are gone after a round trip.
 */
package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** The "head" of a message template: its title text and the sender shown under it. */
public class MessageHead {
    @Nullable
    private String text;
    @Nullable
    private MessageSender sender;

    @Nullable
    public static MessageHead fromJson(@Nullable JsonObject jsonObject, @Nullable MessengerInstance messengerInstance) {
        // No head object gives null rather than an empty head.
        if (jsonObject == null) {
            return null;
        }
        MessageHead head = new MessageHead();
        if (jsonObject.has("text")) {
            JsonElement v = jsonObject.get("text");
            if (v.isJsonPrimitive()) {
                head.text = v.getAsString();
            }
        }
        if (jsonObject.has("sender")) {
            JsonElement v = jsonObject.get("sender");
            if (v.isJsonObject()) {
                // A "sender" that is not an object leaves sender null, and writeTo then leaves the
                // key out.
                head.sender = MessageSender.fromJson(v.getAsJsonObject());
            }
        }
        return head;
    }

    public void writeTo(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (text != null) {
            writer.name("text").value(text);
        }
        if (sender != null) {
            // The key is written here and MessageSender.writeTo supplies its object value, so
            // these two calls must stay in this order.
            writer.name("sender");
            sender.writeTo(writer);
        }
        writer.endObject();
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public MessageSender getSender() {
        return sender;
    }
}
