package us.zoom.zmsg.tempbean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * A block of a message template body, known by its "type". Subclasses read and write their own keys after the
 * base ones; cardIndex is the index of the card the block belongs to.
 */
public class BaseBlock {
    private String type;
    private int cardIndex;

    /** Reads the base keys into block and returns it; null for a null object. */
    public static <T extends BaseBlock> T fromJson(JsonObject jsonObject, T block) {
        if (jsonObject == null || block == null) {
            return null;
        }
        if (jsonObject.has("type")) {
            JsonElement jType = jsonObject.get("type");
            if (jType.isJsonPrimitive()) {
                block.setType(jType.getAsString());
            }
        }
        return block;
    }

    /** Writes the base keys into the object the caller has begun. */
    public void writeJson(JsonWriter writer) throws IOException {
        if (writer == null) {
            return;
        }
        if (type != null) {
            writer.name("type").value(type);
        }
    }

    /** Whether this client can show the block; a template with a block it cannot show switches to its fallback body. */
    public boolean isValid(MessengerInstance messengerInstance) {
        return true;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    public void setCardIndex(int cardIndex) {
        this.cardIndex = cardIndex;
    }
}
