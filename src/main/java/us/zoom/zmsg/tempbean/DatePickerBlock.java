/*
 * Parses a date picker block, which holds action and event ids plus an initial year, month and
 * day, and writes it back as JSON. fromJson takes the shared fields from BaseBlock.fromJson and
 * then reads only those five keys. The selected, initialSelected and failed flags are changed only
 * through setters and are neither read from nor written to JSON. getZeroBasedMonth turns the
 * one-based stored month into a zero-based index.
 */
package us.zoom.zmsg.tempbean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DatePickerBlock  extends  BaseBlock{

//    “action_id” : 可选字段，交互行为类型
    private  String actionId;

    private String eventId;
//“year” : 可选字段，指定该区块初始状态下，年份
    private int year;
//“month” : 可选字段，指定该区块初始状态下，月份，从 1 开始
    private int month;
//“day” : 可选字段，指定该区块初始状态下，哪一天
    private int day;

    private boolean selected;

    private boolean initialSelected;

    private boolean failed;

    /**
     * Returns null when the input or the BaseBlock.fromJson result is null. A non-numeric year,
     * month or day string makes getAsInt throw NumberFormatException out of this method.
     */
    public static DatePickerBlock fromJson(JsonObject o){
        DatePickerBlock block = null;
        if (o==null) return block;
        BaseBlock b = BaseBlock.fromJson(o,new DatePickerBlock());
        if (b==null) return null;
         block = (DatePickerBlock)b;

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

        if (o.has("year")){
            JsonElement v = o.get("year");
            if (v.isJsonPrimitive()){
                block.setYear(v.getAsInt());
            }
        }

        if (o.has("month")){
            JsonElement v = o.get("month");
            if (v.isJsonPrimitive()){
                block.setMonth(v.getAsInt());
            }
        }

        if (o.has("day")){
            JsonElement v = o.get("day");
            if (v.isJsonPrimitive()){
                block.setDay(v.getAsInt());
            }
        }
        return  block;
    }

    /**
     * Sets only initialSelected; selected has its own setter.
     */
    public void setInitialSelected(boolean selected) {
        this.initialSelected = selected;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getActionId() {
        return actionId;
    }

    public int getDay() {
        return day;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * Month 1 gives 0 and 12 gives 11. A missing month (0) or a negative one is clamped to 0
     * instead of -1. Values above 12 are not capped, so 13 gives 12.
     */
    public int getZeroBasedMonth() {
        return Math.max(month-1,0);
    }

    public int getYear() {
        return year;
    }

    public boolean getSelected() {
        return selected;
    }

    public boolean getInitialSelected() {
        return initialSelected;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        if (writer==null) return;
        writer.beginObject();
        super.writeJson(writer);
        if (actionId!=null){
            writer.name("action_id").value(actionId);
        }
        if (eventId!=null){
            writer.name("event_id").value(eventId);
        }
        // Year, month and day are always written, as 0 when never set, and month stays one-based
        // exactly as it was read.
        writer.name("year").value(year);
        writer.name("month").value(month);
        writer.name("day").value(day);

        writer.endObject();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Set when the picker's command response fails; a view state like selected. */
    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
