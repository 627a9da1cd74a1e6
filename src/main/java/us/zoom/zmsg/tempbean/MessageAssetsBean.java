/*
 * Holds the state of a message asset block and converts it to and from JSON with Gson, layered on
 * whatever BaseBlock reads and writes. fromJson fills a new instance from a JsonObject. It reads
 * each known key only when the key is present and primitive, turns textual thumbnail states into
 * numbers, and derives the enabled flag from the banner bits. writeJson emits the same keys in one
 * object after the base output. The enabled flag is never written, so on a round trip it is
 * recomputed from banner_type_local.
 */
package us.zoom.zmsg.tempbean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MessageAssetsBean extends BaseBlock {

    /**
     * JSON keys shared by writeJson and fromJson; renaming one changes the format in both
     * directions, and event_id is spelled as a literal in both methods.
     */
    private static final String IS_MEETING_ASSET_KEY = "is_meeting_asset";
    private static final String RECORDING_THUMBNAIL_KEY = "recording_thumbnail";
    private static final String THUMBNAIL_TS_KEY = "thumbnail_ts";
    private static final String THUMBNAIL_URL_KEY = "thumbnail_url";

    /**
     * Textual thumbnail states accepted only by fromJson; writeJson always emits the numeric state
     * instead.
     */
    private static final String PLAY_VALUE = "play";
    private static final String PEND_VALUE = "pend";
    private static final String LOAD_VALUE = "load";

    private boolean meetingAsset = false;
    private String eventId;
    private String thumbnailUrl;
    private String thumbnailTs;
    /**
     * 0-default
     * 1-play
     * 2-pend
     * 3-load
     */
    private int thumbnailTypeLocal = 0;
    private int assetsType;

    /**
     * Starts true and is not serialized; fromJson can only clear it, based on bannerTypeLocal.
     */
    private boolean enabled = true;
    /**
     * Bit field that fromJson reads before deciding enabled; writeJson writes it back unchanged.
     */
    private int bannerTypeLocal;


    private static final String ASSETS_TYPE_KEY = "assets_type";
    private static final String SUMMARY_KEY = "summary";
    private static final String THUMBNAIL_TYPE_LOCAL_KEY = "thumbnail_type_local";
    private static final String BANNER_TYPE_LOCAL_KEY = "banner_type_local";

    private String summary;
    private static final String DOC_SUMMARY_EDITED_KEY = "doc_summary_edited";

    //doc summary 编辑
    private boolean docSummaryEdited =  false;


    public void setDocSummaryEdited(boolean docSummaryEdited) {
        this.docSummaryEdited = docSummaryEdited;
    }

    public boolean getDocSummaryEdited() {
        return docSummaryEdited;
    }

    public MessageAssetsBean() {
    }



    /**
     * A null writer is ignored. The object is opened before super.writeJson so the base output
     * lands in the same JSON object as the asset fields, and it is closed only after all of them.
     * Null strings are omitted, while the boolean and int fields are always written, e.g. a fresh
     * bean writes is_meeting_asset false, thumbnail_type_local 0, assets_type 0, banner_type_local
     * 0 and doc_summary_edited false.
     */
    @Override
    public void writeJson(JsonWriter jsonWriter) throws IOException {
        if (jsonWriter == null) {
            return;
        }
        jsonWriter.beginObject();
        super.writeJson(jsonWriter);
        if (eventId != null) {
            jsonWriter.name("event_id").value(eventId);
        }
        jsonWriter.name(IS_MEETING_ASSET_KEY).value(meetingAsset);
        if (thumbnailTs != null) {
            jsonWriter.name(THUMBNAIL_TS_KEY).value(thumbnailTs);
        }
        if (thumbnailUrl != null) {
            jsonWriter.name(THUMBNAIL_URL_KEY).value(thumbnailUrl);
        }
        jsonWriter.name(THUMBNAIL_TYPE_LOCAL_KEY).value(thumbnailTypeLocal);
        jsonWriter.name(ASSETS_TYPE_KEY).value(assetsType);
        if (summary != null) {
            jsonWriter.name(SUMMARY_KEY).value(summary);
        }
        jsonWriter.name(BANNER_TYPE_LOCAL_KEY).value(bannerTypeLocal);
        jsonWriter.name(DOC_SUMMARY_EDITED_KEY).value(docSummaryEdited);
        jsonWriter.endObject();
    }

    public void setMeetingAsset(boolean meetingAsset) {
        this.meetingAsset = meetingAsset;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailTypeLocal(int thumbnailTypeLocal) {
        this.thumbnailTypeLocal = thumbnailTypeLocal;
    }

    public void setThumbnailTs(String thumbnailTs) {
        this.thumbnailTs = thumbnailTs;
    }

    public String getEventId() {
        return eventId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getSummary() {
        return summary;
    }

    public int getThumbnailTypeLocal() {
        return thumbnailTypeLocal;
    }

    public String getThumbnailTs() {
        return thumbnailTs;
    }

    public boolean isMeetingAsset() {
        return meetingAsset;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAssetsType(int assetsType) {
        this.assetsType = assetsType;
    }

    public void setBannerTypeLocal(int bannerTypeLocal) {
        this.bannerTypeLocal = bannerTypeLocal;
    }

    public int getAssetsType() {
        return assetsType;
    }

    public int getBannerTypeLocal() {
        return bannerTypeLocal;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns null for a null object or when BaseBlock.fromJson yields null. Otherwise fields
     * whose key is missing or holds an object, array or JSON null keep their defaults. getAsInt is
     * called on any primitive, so a string such as "abc" under assets_type or banner_type_local
     * throws NumberFormatException out of this method.
     */
    public static MessageAssetsBean fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MessageAssetsBean ret = BaseBlock.fromJson(jsonObject, new MessageAssetsBean());
        if (ret == null) {
            return null;
        }

        JsonElement jsonElement;

        if (jsonObject.has("event_id")) {
            jsonElement = jsonObject.get("event_id");
            if (jsonElement.isJsonPrimitive()) {
                ret.setEventId(jsonElement.getAsString());
            }
        }
        if (jsonObject.has(IS_MEETING_ASSET_KEY)) {
            jsonElement = jsonObject.get(IS_MEETING_ASSET_KEY);
            if (jsonElement.isJsonPrimitive()) {
                ret.setMeetingAsset(jsonElement.getAsBoolean());
            }
        }
        if (jsonObject.has(THUMBNAIL_TS_KEY)) {
            jsonElement = jsonObject.get(THUMBNAIL_TS_KEY);
            if (jsonElement.isJsonPrimitive()) {
                ret.setThumbnailTs(jsonElement.getAsString());
            }
        }
        if (jsonObject.has(THUMBNAIL_URL_KEY)) {
            jsonElement = jsonObject.get(THUMBNAIL_URL_KEY);
            if (jsonElement.isJsonPrimitive()) {
                ret.setThumbnailUrl(jsonElement.getAsString());
            }
        }

        if (jsonObject.has(ASSETS_TYPE_KEY)) {
            jsonElement = jsonObject.get(ASSETS_TYPE_KEY);
            if (jsonElement.isJsonPrimitive()) {
                ret.setAssetsType(jsonElement.getAsInt());
            }
        }

        if (jsonObject.has(SUMMARY_KEY)) {
            jsonElement = jsonObject.get(SUMMARY_KEY);
            if (jsonElement.isJsonPrimitive()) {
                ret.setSummary(jsonElement.getAsString());
            }
        }

        // A numeric thumbnail state is kept as is. Otherwise "play", "pend" and "load" map to 1,
        // 2 and 3, and any other primitive maps to 0. A missing or non-primitive value leaves the
        // current setting.
        if (jsonObject.has(THUMBNAIL_TYPE_LOCAL_KEY)) {
            jsonElement = jsonObject.get(THUMBNAIL_TYPE_LOCAL_KEY);
            if (jsonElement.isJsonPrimitive()) {
                // The text form is read before the number check; only the string branches below
                // use it.
                String thumbnailType = jsonElement.getAsString();
                if (jsonElement.getAsJsonPrimitive().isNumber()) {
                    ret.setThumbnailTypeLocal(jsonElement.getAsInt());
                } else if (PEND_VALUE.equals(thumbnailType)) {
                    ret.setThumbnailTypeLocal(2);
                } else if (LOAD_VALUE.equals(thumbnailType)) {
                    ret.setThumbnailTypeLocal(3);
                } else if (PLAY_VALUE.equals(thumbnailType)) {
                    ret.setThumbnailTypeLocal(1);
                } else {
                    ret.setThumbnailTypeLocal(0);
                }
            }
        }

        // Must be read before the enabled check below, which inspects the value just set here.
        if (jsonObject.has(BANNER_TYPE_LOCAL_KEY)) {
            jsonElement = jsonObject.get(BANNER_TYPE_LOCAL_KEY);
            if (jsonElement.isJsonPrimitive()) {
                ret.setBannerTypeLocal(jsonElement.getAsInt());
            }
        }

        // Any banner type with the 0x04 bit set disables the asset
        if ((ret.getBannerTypeLocal() & 0x05) == 0x05 || (ret.getBannerTypeLocal() & 0x04) == 0x04 || (ret.getBannerTypeLocal() & 0x06) == 0x06) {
            // For example 4, 5, 6 and 12 disable the asset, while 1, 2 and 3 leave it enabled;
            // nothing here sets it back to true.
            ret.setEnabled(false);
        }

        if (jsonObject.has(DOC_SUMMARY_EDITED_KEY)) {
            jsonElement = jsonObject.get(DOC_SUMMARY_EDITED_KEY);
            if (jsonElement.isJsonPrimitive()) {
                ret.setDocSummaryEdited(jsonElement.getAsBoolean());
            }
        }
        return ret;
    }
}
