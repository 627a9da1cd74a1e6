/*
 * Reads and writes a section block whose children come from MessageTemplate.parseBody, so one
 * section can hold other blocks and write them back inside its own object. fromJson reads only the
 * base keys and the children; layout is set only through setLayout.
 */
package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * A "section" block: a container of child blocks (parsed like the template body) with an optional
 * layout.
 */
public class ContainerTempBean extends BaseBlock {
    private String layout;
    @Nullable
    private List<BaseBlock> blocks;

    /** Null for a null object; the children come from the "sections" array. */
    @Nullable
    public static ContainerTempBean fromJson(@Nullable JsonObject o, @Nullable MessengerInstance messengerInstance) {
        // BaseBlock.fromJson returns null for a null object, so this check also guards the uses of
        // o below.
        ContainerTempBean block = BaseBlock.fromJson(o, new ContainerTempBean());
        if (block == null) {
            return null;
        }
        if (o.has("sections")) {
            JsonElement v = o.get("sections");
            // A "sections" value that is not an array leaves blocks null, and writeJson then omits
            // the key.
            if (v.isJsonArray()) {
                block.setBlocks(MessageTemplate.parseBody(v.getAsJsonArray(), messengerInstance));
            }
        }
        return block;
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        if (writer == null) {
            return;
        }
        // Unlike BaseBlock.writeJson, this opens and closes its own object; each child writes
        // itself, and for RawJsonBlock children that means a whole object.
        writer.beginObject();
        super.writeJson(writer);
        if (layout != null) {
            writer.name("layout").value(layout);
        }
        if (blocks != null) {
            writer.name("sections").beginArray();
            for (BaseBlock block : blocks) {
                // Null children are skipped rather than written as JSON null.
                if (block != null) {
                    block.writeJson(writer);
                }
            }
            writer.endArray();
        }
        writer.endObject();
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    @Nullable
    public List<BaseBlock> getBlocks() {
        return blocks;
    }

    public void setBlocks(@Nullable List<BaseBlock> blocks) {
        this.blocks = blocks;
    }
}
