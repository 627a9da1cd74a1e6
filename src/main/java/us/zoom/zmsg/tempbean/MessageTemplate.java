/*
 * Parses a JSON message template into a head, an optional settings object and an ordered list of
 * body blocks, and writes it back out as JSON. fromJson reads head and settings first, then turns
 * the body array into typed blocks through parseBody. parseBody dispatches on each item's "type"
 * and calls back into fromJson for paged content. If any parsed block reports itself invalid, the
 * body is swapped for the fallback body held in the settings. The find methods and findValue then
 * search the parsed body, including one level of children inside container blocks, for blocks with
 * a given id.
 */
package us.zoom.zmsg.tempbean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class MessageTemplate {

    /**
     * Tag for the error logged when toJsonString fails.
     */
    private static final String LOG_TAG = "IZoomMessageTemplate";

    @Nullable
    private MessageHead head;

    /**
     * Stays null when the JSON has no usable "body" array; writeTo then omits the "body" key
     * entirely rather than writing an empty array.
     */
    @Nullable
    private List<BaseBlock> body;

    /**
     * Besides being written back out, this holds the fallback content that fromJson switches to
     * when the body contains an invalid block.
     */
    @Nullable
    private SidebarConfig settings;

    @Nullable
    public static MessageTemplate fromJson(@Nullable JsonObject jsonObject,
            @Nullable MessengerInstance messengerInstance) {
        if (jsonObject == null) {
            return null;
        }

        MessageTemplate ret = new MessageTemplate();
        if (jsonObject.has("head")) {
            JsonElement jHead = jsonObject.get("head");
            if (jHead.isJsonObject()) {
                ret.setHead(MessageHead.fromJson(jHead.getAsJsonObject(), messengerInstance));
            }
        }

        // Settings must be parsed before the body, because the fallback decision below reads
        // ret.getSettings().
        if (jsonObject.has("settings")) {
            JsonElement jHead = jsonObject.get("settings");
            if (jHead.isJsonObject()) {
                ret.setSettings(SidebarConfig.fromJson(jHead.getAsJsonObject()));
            }
        }

        if (jsonObject.has("body")) {
            JsonElement jBody = jsonObject.get("body");
            if (jBody.isJsonArray()) {
                JsonArray array = jBody.getAsJsonArray();
                if (array != null) {
                    // Parsing first, then checking validity, so the check sees the blocks exactly
                    // as they would be stored.
                    List<BaseBlock> baseBlocks = parseBody(array, messengerInstance);
                    boolean hasUnsupportedBlock = false;
                    // Stops at the first block whose isValid returns false; one such block is
                    // enough to trigger the fallback path.
                    for (BaseBlock sp : baseBlocks) {
                        if (!sp.isValid(messengerInstance)) {
                            hasUnsupportedBlock = true;
                            break;
                        }
                    }

                    // any unsupported block switches to the fallback body from the settings, if there is one
                    if (hasUnsupportedBlock) {
                        // Three outcomes follow. Example: an invalid block plus a settings
                        // fallback whose "body" is an array gives a body parsed from that array
                        // instead. If the fallback "body" exists but is not an array, setBody is
                        // never called and body stays null. If there is no fallback "body" at all,
                        // the original blocks are kept, invalid one included.
                        if (ret.getSettings() != null && ret.getSettings().getFallbackContent() != null && ret.getSettings().getFallbackContent().has("body")) {
                            JsonElement fb = ret.getSettings().getFallbackContent().get("body");
                            if (fb.isJsonArray()) {
                                JsonArray fbArray = fb.getAsJsonArray();
                                if (fbArray != null) {
                                    // The fallback blocks are not checked with isValid again; they
                                    // are stored as parsed.
                                    baseBlocks = parseBody(fbArray, messengerInstance);
                                    ret.setBody(baseBlocks);
                                }
                            }
                        } else {
                            ret.setBody(baseBlocks);
                        }
                    }
                    else{
                        ret.setBody(baseBlocks);
                    }
                }
            }
        }
        return ret;
    }

    @Nullable
    public static List<BaseBlock> parseBody(@NonNull JsonArray array,
            @Nullable MessengerInstance messengerInstance) {
        List<BaseBlock> ret = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JsonElement item = array.get(i);
            if (item.isJsonObject()) {
                JsonObject obj = item.getAsJsonObject();
                if (!obj.has("type")) {
                    continue;
                }
                JsonElement typeEL = obj.get("type");
                if (!typeEL.isJsonPrimitive()) {
                    continue;
                }
                String blockType = typeEL.getAsString();
                switch (blockType) {
                    case "page": {
                        // Defaults to the first page when "cur_page" is absent or not a primitive.
                        int cur_page = 0;
                        if (obj.has("cur_page")) {
                            JsonElement pageEL = obj.get("cur_page");
                            if (pageEL.isJsonPrimitive()) {
                                cur_page = pageEL.getAsInt();
                            }
                        }

                        if (obj.has("pages")) {
                            JsonElement pages = obj.get("pages");
                            if (pages.isJsonArray()) {
                                JsonArray array1 = pages.getAsJsonArray();
                                if (array1 != null && !array1.isEmpty()) {
                                    JsonElement curPage = null;
                                    // First choice is the page whose "pageNo" equals cur_page.
                                    // Example: cur_page 2 and pages with pageNo 0, 1 and 2 picks
                                    // the third page, whatever the array order.
                                    for (int index = 0; index < array1.size(); index++) {
                                        if (!array1.get(index).isJsonObject()) {
                                            continue;
                                        }
                                        JsonObject pageObj = array1.get(index).getAsJsonObject();
                                        if (pageObj.has("pageNo")) {
                                            JsonElement pageNo = pageObj.get("pageNo");
                                            if (pageNo.isJsonPrimitive() && cur_page == pageNo.getAsInt()) {
                                                curPage = array1.get(index);
                                                break;
                                            }
                                        }
                                    }
                                    // If no pageNo matches, cur_page is used as a plain array
                                    // index. Example: cur_page 1 over three pages without pageNo
                                    // picks array1.get(1); cur_page 5 over three pages picks
                                    // nothing and the item adds no blocks.
                                    if (curPage == null && cur_page >= 0 && cur_page < array1.size()) {
                                        curPage = array1.get(cur_page);
                                    }
                                    if (curPage != null && curPage.isJsonObject()) {
                                        // The chosen page is parsed as a full template, so its own
                                        // body goes through the same validity and fallback rules.
                                        // Only its body is kept; the page's head and settings are
                                        // discarded.
                                        MessageTemplate mt = fromJson(curPage.getAsJsonObject(),
                                                messengerInstance);
                                        if (mt != null && mt.getBody() != null) {
                                            ret.addAll(mt.getBody());
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case "section": {
                        // A section becomes a container whose layout comes from the "layout"
                        // string when it is a primitive.
                        ContainerTempBean containerTempBean = ContainerTempBean.fromJson(obj,
                                messengerInstance);
                        if (obj.has("layout")) {
                            JsonElement layoutEL = obj.get("layout");
                            if (layoutEL.isJsonPrimitive()) {
                                containerTempBean.setLayout(layoutEL.getAsString());
                            }
                        }
                        if (containerTempBean != null) {
                            ret.add(containerTempBean);
                        }
                        break;
                    }
                    case "actions": {
                        ActionsBlock actionsBlock = ActionsBlock.fromJson(obj);
                        if (actionsBlock != null) {
                            ret.add(actionsBlock);
                        }
                        break;
                    }
                    case "divider": {
                        DividerBlock dividerBlock = DividerBlock.fromJson(obj);
                        if (dividerBlock != null) {
                            ret.add(dividerBlock);
                        }
                        break;
                    }
                    case "select": {
                        SelectBlock selectBlock = SelectBlock.fromJson(obj);
                        if (selectBlock != null) {
                            ret.add(selectBlock);
                        }
                        break;
                    }

                    case "progress_bar": {
                        ProgressBarBlock progressBar = ProgressBarBlock.fromJson(obj);
                        if (progressBar != null) {
                            ret.add(progressBar);
                        }
                        break;
                    }
                    case "message": {
                        MessageBlock messageBlock = MessageBlock.fromJson(obj, messengerInstance);
                        if (messageBlock != null) {
                            ret.add(messageBlock);
                        }
                        break;
                    }
                    case "image": {
                        ImageBlock imageBlock = ImageBlock.fromJson(obj);
                        if (imageBlock != null) {
                            ret.add(imageBlock);
                        }
                        break;
                    }
                    case "fields": {
                        FieldsBlock fields = FieldsBlock.fromJson(obj, messengerInstance);
                        if (fields != null) {
                            ret.add(fields);
                        }
                        break;
                    }
                    case "channel": {
                        ContextBlock contextBlock = ContextBlock.fromJson(obj);
                        if (contextBlock != null) {
                            ret.add(contextBlock);
                        }
                        break;
                    }
                    case "video": {
                        UrlPreview preview = UrlPreview.fromJson(obj, messengerInstance);
                        if (preview != null) {
                            ret.add(preview);
                        }
                        break;
                    }
                    case "plain_text_input": {
                        TextInputBlock textInput = TextInputBlock.fromJson(obj);
                        if (textInput != null) {
                            ret.add(textInput);
                        }
                        break;
                    }
                    case "attachments": {
                        AttachmentsBlock attach = AttachmentsBlock.fromJson(obj);
                        if (attach != null) {
                            ret.add(attach);
                        }
                        break;
                    }
                    case "meeting_card": {
                        MessageAssetsBean bean = MessageAssetsBean.fromJson(obj);
                        if (bean != null) {
                            ret.add(bean);
                        }
                        break;
                    }
                    case "file": {
                        FileBlock bean = FileBlock.fromJson(obj);
                        if (bean != null) {
                            ret.add(bean);
                        }
                        break;
                    }
                    case "alert": {
                        AlertBlock tip = AlertBlock.fromJson(obj, messengerInstance);
                        if (tip != null) {
                            ret.add(tip);
                        }
                        break;
                    }
                    case "checkboxes": {
                        CheckboxBlock checkbox = CheckboxBlock.fromJson(obj);
                        if (checkbox != null) {
                            ret.add(checkbox);
                        }
                        break;
                    }
                    case "datepicker": {
                        DatePickerBlock datePicker = DatePickerBlock.fromJson(obj);
                        if (datePicker != null) {
                            ret.add(datePicker);
                        }
                        break;
                    }
                    case "timepicker": {
                        TimePickerBlock timePicker = TimePickerBlock.fromJson(obj);
                        if (timePicker != null) {
                            ret.add(timePicker);
                        }
                        break;
                    }
                    case "radio_buttons": {
                        RadioButtonsBlock radioButtons = RadioButtonsBlock.fromJson(obj);
                        if (radioButtons != null) {
                            ret.add(radioButtons);
                        }
                        break;
                    }

                    default: {
                        // other block types are kept as generic containers
                        ContainerTempBean asset = BaseBlock.fromJson(obj,
                                new ContainerTempBean());
                        if (asset != null) {
                            ret.add(asset);
                        }
                    }
                    break;
                }
            }
        }
        return ret;
    }


    /**
     * Emits head, then settings, then body, each only when non-null. Body blocks with a null type
     * are skipped. For the listed types a block is written only if it is also the matching class.
     * Example: a block whose type is "divider" but which is not a DividerBlock is dropped from the
     * output. Any other type string, such as "image" or "file", is written unconditionally through
     * its own writeJson.
     */
    public void writeTo(@NonNull JsonWriter writer) throws IOException {
        writer.beginObject();
        if (this.head != null) {
            writer.name("head");
            head.writeTo(writer);
        }

        if (this.settings != null) {
            writer.name("settings");
            settings.writeJson(writer);
        }
        if (this.body != null) {
            writer.name("body").beginArray();
            for (BaseBlock baseBlock : this.body) {
                if (baseBlock.getType() == null) {
                    continue;
                }
                switch (baseBlock.getType()) {
                    case "fields":
                        if (baseBlock instanceof FieldsBlock) {
                            baseBlock.writeJson(writer);
                        }
                        break;
                    case "actions":
                        if (baseBlock instanceof ActionsBlock) {
                            baseBlock.writeJson(writer);
                        }
                        break;
                    case "divider":
                        if (baseBlock instanceof DividerBlock) {
                            baseBlock.writeJson(writer);
                        }
                        break;
                    case "select":
                        if (baseBlock instanceof SelectBlock) {
                            baseBlock.writeJson(writer);
                        }
                        break;
                    case "progress_bar":
                        if (baseBlock instanceof ProgressBarBlock) {
                            baseBlock.writeJson(writer);
                        }
                        break;
                    case "message":
                        if (baseBlock instanceof MessageBlock) {
                            baseBlock.writeJson(writer);
                        }
                        break;
                    case "attachments":
                        if (baseBlock instanceof AttachmentsBlock) {
                            baseBlock.writeJson(writer);
                        }
                        break;
                    case "section":
                        if (baseBlock instanceof ContainerTempBean) {
                            baseBlock.writeJson(writer);
                        }
                        break;
                    case "datepicker":
                        if (baseBlock instanceof DatePickerBlock) {
                            baseBlock.writeJson(writer);
                        }
                        break;
                    case "timepicker":
                        if (baseBlock instanceof TimePickerBlock) {
                            baseBlock.writeJson(writer);
                        }
                        break;
                    case "radio_buttons":
                        if (baseBlock instanceof RadioButtonsBlock) {
                            baseBlock.writeJson(writer);
                        }
                        break;
                    default:
                        baseBlock.writeJson(writer);
                        break;
                }
            }
            writer.endArray();
        }
        writer.endObject();
    }

    @Nullable
    public String toJsonString() {
        try (StringWriter stringWriter = new StringWriter();
             JsonWriter writer = new JsonWriter(stringWriter)) {
            writeTo(writer);
            return stringWriter.toString();
        } catch (Exception e) {
            Logger2.e(LOG_TAG,e.getMessage());
        }
        return "";
    }


    @Nullable
    public MessageHead getHead() {
        return head;
    }

    public void setHead(@Nullable MessageHead head) {
        this.head = head;
    }

    @Nullable
    public List<BaseBlock> getBody() {
        return body;
    }

    public void setBody(@Nullable List<BaseBlock> body) {
        this.body = body;
    }


    public void setSettings(@Nullable SidebarConfig settings) {
        this.settings = settings;
    }

    @Nullable
    public SidebarConfig getSettings() {
        return settings;
    }

    @Nullable
    public DatePickerBlock findDatePicker(@Nullable String blockId) {
        if (TextUtils.isEmpty(blockId)) {
            return null;
        }
        if (this.body == null || this.body.isEmpty()) {
            return null;
        }
        for (BaseBlock bp : this.body) {
            if (bp instanceof DatePickerBlock) {
                if (TextUtils.equals(((DatePickerBlock) bp).getActionId(), blockId)) {
                    return (DatePickerBlock) bp;
                }
            } else if (bp instanceof ContainerTempBean) {
                List<BaseBlock> blocks = ((ContainerTempBean) bp).getBlocks();
                if (!CollectionUtils.isEmpty(blocks)) {
                    for (BaseBlock sp : blocks) {
                        if (sp instanceof DatePickerBlock) {
                            if (TextUtils.equals(((DatePickerBlock) sp).getActionId(), blockId)) {
                                return (DatePickerBlock) sp;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public TimePickerBlock findTimePicker(@Nullable String blockId) {
        if (TextUtils.isEmpty(blockId)) {
            return null;
        }
        if (this.body == null || this.body.isEmpty()) {
            return null;
        }
        for (BaseBlock bp : this.body) {
            if (bp instanceof TimePickerBlock) {
                if (TextUtils.equals(((TimePickerBlock) bp).getActionId(), blockId)) {
                    return (TimePickerBlock) bp;
                }
            } else if (bp instanceof ContainerTempBean) {
                List<BaseBlock> blocks = ((ContainerTempBean) bp).getBlocks();
                if (!CollectionUtils.isEmpty(blocks)) {
                    for (BaseBlock sp : blocks) {
                        if (sp instanceof TimePickerBlock) {
                            if (TextUtils.equals(((TimePickerBlock) sp).getActionId(), blockId)) {
                                return (TimePickerBlock) sp;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public RadioButtonsBlock findRadioButtons(@Nullable String blockId) {
        if (TextUtils.isEmpty(blockId)) {
            return null;
        }
        if (this.body == null || this.body.isEmpty()) {
            return null;
        }
        for (BaseBlock bp : this.body) {
            if (bp instanceof RadioButtonsBlock) {
                if (TextUtils.equals(((RadioButtonsBlock) bp).getActionId(), blockId)) {
                    return (RadioButtonsBlock) bp;
                }
            } else if (bp instanceof ContainerTempBean) {
                List<BaseBlock> blocks = ((ContainerTempBean) bp).getBlocks();
                if (!CollectionUtils.isEmpty(blocks)) {
                    for (BaseBlock sp : blocks) {
                        if (sp instanceof RadioButtonsBlock) {
                            if (TextUtils.equals(((RadioButtonsBlock) sp).getActionId(), blockId)) {
                                return (RadioButtonsBlock) sp;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public SelectBlock findSelect(@Nullable String blockId) {
        if (TextUtils.isEmpty(blockId)) {
            return null;
        }
        if (this.body == null || this.body.isEmpty()) {
            return null;
        }
        for (BaseBlock bp : this.body) {
            if (bp instanceof SelectBlock) {
                if (TextUtils.equals(((SelectBlock) bp).getActionId(), blockId)) {
                    return (SelectBlock) bp;
                }
            } else if (bp instanceof ContainerTempBean) {
                List<BaseBlock> blocks = ((ContainerTempBean) bp).getBlocks();
                if (!CollectionUtils.isEmpty(blocks)) {
                    for (BaseBlock sp : blocks) {
                        if (sp instanceof SelectBlock) {
                            if (TextUtils.equals(((SelectBlock) sp).getActionId(), blockId)) {
                                return (SelectBlock) sp;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }


    @Nullable
    public Object findValue(@Nullable String blockId, @Nullable String valueId) {
        if (TextUtils.isEmpty(blockId)) {
            return null;
        }
        if (this.body == null || this.body.isEmpty()) {
            return null;
        }
        // Flattens the candidates first. Container children of any type are added, but top-level
        // blocks only when they are MessageBlock or FieldsBlock. The second loop then ignores
        // every other kind.
        List<BaseBlock> baseBlocks = new ArrayList<>();
        for (BaseBlock bp : this.body) {
            if (bp instanceof ContainerTempBean) {
                List<BaseBlock> blocks = ((ContainerTempBean) bp).getBlocks();
                if (!CollectionUtils.isEmpty(blocks)) {
                    baseBlocks.addAll(blocks);
                }
            } else if (bp instanceof MessageBlock) {
                baseBlocks.add(bp);
            } else if (bp instanceof FieldsBlock) {
                baseBlocks.add(bp);
            }
        }

        for (BaseBlock bp : baseBlocks) {
            if (bp instanceof MessageBlock) {
                MessageBlock message = (MessageBlock) bp;
                String messageId = message.getMessageId();
                if (message.isAvailable()
                        && TextUtils.equals(blockId, messageId)) {
                    return message;
                }
            } else if (bp instanceof FieldsBlock) {
                FieldsBlock fields = (FieldsBlock) bp;
                String fieldsId = fields.getActionId();
                if (TextUtils.equals(blockId, fieldsId)) {
                    List<FieldOption> options = fields.getOptions();
                    if (options != null) {
                        for (FieldOption opt : options) {
                            if (opt.isSelected()
                                    && TextUtils.equals(opt.getValue(), valueId)) {
                                return opt;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }


}
