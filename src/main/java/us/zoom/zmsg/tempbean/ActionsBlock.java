package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Template body block of type "actions"; its keys are kept as read. */
public class ActionsBlock extends BaseBlock {
    @Nullable
    private JsonObject content;

    @Nullable
    public static ActionsBlock fromJson(@Nullable JsonObject jsonObject) {
        ActionsBlock block = BaseBlock.fromJson(jsonObject, new ActionsBlock());
        if (block != null) {
            block.content = jsonObject;
        }
        return block;
    }

    /** Writes the block as it was read. */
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
        writer.endObject();
    }
}
