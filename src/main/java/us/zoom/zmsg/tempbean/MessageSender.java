/*
 * Holds the sender name of a template head, read from and written to a JSON object with one
 * optional "name" key; MessageHead calls both sides.
 */
package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** The sender named in a message template's head. */
public class MessageSender {
    @Nullable
    private String name;

    @Nullable
    public static MessageSender fromJson(@Nullable JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MessageSender sender = new MessageSender();
        if (jsonObject.has("name")) {
            JsonElement v = jsonObject.get("name");
            if (v.isJsonPrimitive()) {
                sender.name = v.getAsString();
            }
        }
        return sender;
    }

    /**
     * Writes a value only: the caller must already have written its key, as MessageHead.writeTo
     * does with "sender".
     */
    public void writeTo(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (name != null) {
            writer.name("name").value(name);
        }
        writer.endObject();
    }

    @Nullable
    public String getName() {
        return name;
    }
}
