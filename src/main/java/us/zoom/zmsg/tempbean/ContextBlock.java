/*
 * Parses a context block holding optional text, an icon and a channel id, and writes it back as
 * JSON. fromJson fills the shared fields through BaseBlock.fromJson and then reads its own keys in
 * a fixed order, with later keys overwriting earlier ones. channel_jid replaces channel_id, and
 * icon_type replaces icon. writeJson writes the shared fields and then each of its own non-null
 * fields, all inside one object.
 */
package us.zoom.zmsg.tempbean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ContextBlock extends  BaseBlock{

//    “text” : 可选字段
    private String text;
//    “icon” : 可选字段，指定图标
    private String icon;
//    “icon_type" : "message" // 可选字段，与 icon 的作用类似，
// 在 icon 之后读取，会覆盖 icon
    public static final String MESSAGE_TYPE = "message";
//    "icon_type" : "file"
    public static final String FILE_TYPE = "file";
//    “channel_id": 可选字段
    private  String channelId;

    /**
     * Returns null for a null input or when BaseBlock.fromJson returns null. Each own key is
     * applied only when its value is a JSON primitive.
     */
    public static ContextBlock fromJson(JsonObject o){
        ContextBlock block = null;
        if (o==null) return block;
        BaseBlock b = BaseBlock.fromJson(o,new ContextBlock());
        if (b==null) return null;
        block = (ContextBlock)b;
        if (o.has("channel_id")){
            JsonElement v = o.get("channel_id");
            if (v.isJsonPrimitive()){
                block.setChannelId(v.getAsString());
            }
        }
        // channel_jid 同样作为 channel_id 读取
        if (o.has("channel_jid")){
            // A channel_jid holding JSON null or a non-primitive value leaves any channel_id read
            // just before it in place.
            JsonElement v = o.get("channel_jid");
            if (v.isJsonPrimitive()){
                block.setChannelId(v.getAsString());
            }
        }
        if (o.has("icon")){
            JsonElement v = o.get("icon");
            if (v.isJsonPrimitive()){
                block.setIcon(v.getAsString());
            }
        }

        if (o.has("icon_type")){
            JsonElement v = o.get("icon_type");
            // The icon_type string goes into the same icon field, so writeJson emits it under the
            // icon key, not under icon_type.
            if (v.isJsonPrimitive()){
                block.setIcon(v.getAsString());
            }
        }
        if (o.has("text")){
            JsonElement v = o.get("text");
            if (v.isJsonPrimitive()){
                block.setText(v.getAsString());
            }
        }
        return block;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getIcon() {
        return icon;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        if (writer==null) return;
        writer.beginObject();
        super.writeJson(writer);
        // Each of the three fields is written only when non-null, so an absent key on input stays
        // absent on output.
        if (channelId!=null){
            writer.name("channel_id").value(channelId);
        }
        if (icon!=null){
            writer.name("icon").value(icon);
        }
        if (text!=null){
            writer.name("text").value(text);
        }
        writer.endObject();
    }
}
