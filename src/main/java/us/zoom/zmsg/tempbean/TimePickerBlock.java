/*
 * Parses a time picker block, which holds action and event ids and an initial hour and minute, and
 * writes it back as JSON. fromJson fills the shared fields through BaseBlock.fromJson and then
 * reads its four own keys when they hold JSON primitives. The selected, initialSelected and failed
 * flags change only through setters and are never written. writeJson puts the superclass fields
 * and its own into one JSON object.
 */
package us.zoom.zmsg.tempbean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class TimePickerBlock extends  BaseBlock{
//    “action_id” : 可选字段，交互行为类型

    private String actionId;

    private String eventId;
//“hour” : 可选字段，指定该区块初始状态下，小时
    private int hour;
//“min” : 可选字段，指定该区块初始状态下，几分
    private int min;

    private boolean selected;
    private boolean initialSelected;

    private boolean failed;

    /**
     * Returns null on a null input or when BaseBlock.fromJson returns null. A non-numeric hour or
     * min string makes getAsInt throw NumberFormatException out of this method.
     */
    public static  TimePickerBlock fromJson(JsonObject o){
        TimePickerBlock block = null;
        if (o==null) return block;
        BaseBlock b = BaseBlock.fromJson(o,new TimePickerBlock());
        if (b==null) return null;
        block = (TimePickerBlock)b;

        if (o.has("action_id")){
            JsonElement v = o.get("action_id");
            if (v.isJsonPrimitive()){
                block.setActionId(v.getAsString());
            }
        }

        if (o.has("event_id")){
            JsonElement v = o.get("event_id");
            if (v.isJsonPrimitive()){
                block.setEventId(v.getAsString());
            }
        }

        if (o.has("hour")){
            JsonElement v = o.get("hour");
            if (v.isJsonPrimitive()){
                block.setHour(v.getAsInt());
            }
        }

        if (o.has("min")){
            JsonElement v = o.get("min");
            if (v.isJsonPrimitive()){
                block.setMin(v.getAsInt());
            }
        }
        return block;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getActionId() {
        return actionId;
    }

    public String getEventId() {
        return eventId;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public boolean getInitialSelected() {
        return initialSelected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        // A null writer writes nothing, not even an empty object.
        if (writer==null) return;
        writer.beginObject();
        super.writeJson(writer);
        if (actionId!=null){
            writer.name("action_id").value(actionId);
        }
        if (eventId!=null){
            writer.name("event_id").value(eventId);
        }
        // hour and min are always written, as 0 when never set, under the same keys fromJson
        // reads, so the output parses back to the same values.
        writer.name("hour").value(hour);
        writer.name("min").value(min);

        writer.endObject();
    }

    public void setInitialSelected(boolean initialSelected) {
        this.initialSelected = initialSelected;
    }

    /** Set when the picker's command response fails; a view state like selected. */
    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
