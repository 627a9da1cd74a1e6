package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** A template body block whose keys are kept as read and written back unchanged. */
public class RawJsonBlock extends BaseBlock {
    @Nullable
    private JsonObject content;

    /** Reads the base keys into block and keeps the whole object; null for a null object. */
    @Nullable
    protected static <T extends RawJsonBlock> T keep(@Nullable JsonObject jsonObject, T block) {
        T read = BaseBlock.fromJson(jsonObject, block);
        if (read != null) {
            ((RawJsonBlock) read).content = jsonObject;
        }
        return read;
    }

    /** Writes the block as it was read; a block not read from JSON writes the base keys and its own. */
    @Override
    public void writeJson(@Nullable JsonWriter writer) throws IOException {
        if (writer == null) {
            return;
        }
        if (content != null) {
            new Gson().toJson(content, writer);
            return;
        }
        writer.beginObject();
        super.writeJson(writer);
        writeOwnKeys(writer);
        writer.endObject();
    }

    /** The block's own keys, for a block not read from JSON. */
    protected void writeOwnKeys(JsonWriter writer) throws IOException {
    }
}
