/*
 * Models a link preview block and moves it between Gson JSON and Java fields. fromJson fills the
 * block in two stages: first the overload that takes a UrlPreview, then this class's own keys
 * (title, description, URLs, names and player). writeJson streams the same keys back out after the
 * base class's part. The nested RichText, PlayerInfo and PlayerTitle each have their own fromJson
 * and writeJson pair, which the outer methods call, so each nested value opens and closes its own
 * JSON object. The MessengerInstance passed to fromJson is handed down the chain, and RichText
 * passes it to FileMessageBean.fromJson for each extracted message.
 */
package us.zoom.zmsg.tempbean;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;

public class UrlPreview extends BaseBlock {
    private RichText title;
    private String titleUrl;
    private RichText description;
    private String videoUrl;
    private String thumbnailUrl;
    private String authorName;
    private String providerName;
    private String providerIconUrl;
    private PlayerInfo player;

    public UrlPreview() {
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        // A null writer is ignored and nothing is written.
        if (writer == null) {
            return;
        }
        writer.beginObject();
        // Called after beginObject, so anything the base class writes goes into this same object,
        // ahead of the preview's own keys.
        super.writeJson(writer);

        // Every field here is written only when it is non-null. title and description call
        // RichText.writeJson, which opens a nested object under the name just written.
        if (this.title != null) {
            writer.name("title");
            this.title.writeJson(writer);
        }
        if (this.titleUrl != null) {
            writer.name("title_url").value(this.titleUrl);
        }
        if (this.description != null) {
            writer.name("description");
            this.description.writeJson(writer);
        }
        if (this.videoUrl != null) {
            writer.name("video_url").value(this.videoUrl);
        }
        if (this.thumbnailUrl != null) {
            writer.name("thumbnail_url").value(this.thumbnailUrl);
        }
        if (this.authorName != null) {
            writer.name("author_name").value(this.authorName);
        }
        if (this.providerName != null) {
            writer.name("provider_name").value(this.providerName);
        }
        if (this.providerIconUrl != null) {
            writer.name("provider_icon_url").value(this.providerIconUrl);
        }

        // The player is written last, as a nested PlayerInfo object.
        if (this.player != null) {
            writer.name("player");
            this.player.writeJson(writer);
        }
        writer.endObject();
    }


    public RichText getTitle() {
        return title;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setProviderIconUrl(String providerIconUrl) {
        this.providerIconUrl = providerIconUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public RichText getDescription() {
        return description;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setTitle(RichText title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public PlayerInfo getPlayer() {
        return player;
    }

    public String getProviderIconUrl() {
        return providerIconUrl;
    }

    public static UrlPreview fromJson(JsonObject jobj, MessengerInstance msgInstance) {
        if (jobj == null) {
            return null;
        }

        // A fresh instance is passed to the fromJson overload that takes a UrlPreview. If that
        // returns null, the whole parse returns null. Otherwise the keys below are read onto the
        // object it returned.
        UrlPreview urlPreview = fromJson(jobj, new UrlPreview());
        if (urlPreview == null) {
            return null;
        }

        JsonElement jele = null;
        // Rich fields accept only JSON objects. A plain string such as "title":"Hi" is skipped,
        // and the field stays null.
        if (jobj.has("title")) {
            jele = jobj.get("title");
            if (jele.isJsonObject()) {
                urlPreview.setTitle(RichText.fromJson(jele.getAsJsonObject(), msgInstance));
            }
        }
        if (jobj.has("title_url")) {
            jele = jobj.get("title_url");
            // getAsString also accepts number and boolean primitives, so "title_url":5 would be
            // stored as the string "5". The same holds for the other string keys below.
            if (jele.isJsonPrimitive()) {
                urlPreview.setTitleUrl(jele.getAsString());
            }
        }
        if (jobj.has("description")) {
            jele = jobj.get("description");
            if (jele.isJsonObject()) {
                urlPreview.setDescription(RichText.fromJson(jele.getAsJsonObject(), msgInstance));
            }
        }
        if (jobj.has("video_url")) {
            jele = jobj.get("video_url");
            if (jele.isJsonPrimitive()) {
                urlPreview.setVideoUrl(jele.getAsString());
            }
        }
        if (jobj.has("thumbnail_url")) {
            jele = jobj.get("thumbnail_url");
            if (jele.isJsonPrimitive()) {
                urlPreview.setThumbnailUrl(jele.getAsString());
            }
        }
        if (jobj.has("author_name")) {
            jele = jobj.get("author_name");
            if (jele.isJsonPrimitive()) {
                urlPreview.setAuthorName(jele.getAsString());
            }
        }
        if (jobj.has("provider_name")) {
            jele = jobj.get("provider_name");
            if (jele.isJsonPrimitive()) {
                urlPreview.setProviderName(jele.getAsString());
            }
        }
        if (jobj.has("provider_icon_url")) {
            jele = jobj.get("provider_icon_url");
            if (jele.isJsonPrimitive()) {
                urlPreview.setProviderIconUrl(jele.getAsString());
            }
        }
        if (jobj.has("player")) {
            jele = jobj.get("player");
            if (jele.isJsonObject()) {
                // The player is parsed with the same msgInstance as the rich text fields.
                urlPreview.setPlayer(PlayerInfo.fromJson(jele.getAsJsonObject(), msgInstance));
            }
        }
        return urlPreview;
    }

    public void setDescription(RichText description) {
        this.description = description;
    }

    public void setPlayer(PlayerInfo playerInfo) {
        this.player = playerInfo;
    }

    /**
     * Text plus an optional list of FileMessageBean entries from "extracted_messages". The list
     * stays null when the key is absent or is not an array, and writeJson uses that null to decide
     * whether to write the array at all.
     */
    public static class RichText {

        private String text;
        private List<FileMessageBean> extractedMessages;

        public void writeJson(JsonWriter writer) throws IOException {
            writer.beginObject();
            if (this.text != null) {
                writer.name("text").value(this.text);
            }

            // A non-null but empty list still writes "extracted_messages":[], so null and empty
            // lists give different output.
            if (this.extractedMessages != null) {
                writer.name("extracted_messages");
                writer.beginArray();
                // Entries are written in list order, and each bean writes its own value into the
                // open array.
                for (FileMessageBean extractedMessageBean : this.extractedMessages) {
                    extractedMessageBean.writeJson(writer);
                }
                writer.endArray();
            }
            writer.endObject();
        }

        public String getText() {
            return text;
        }

        /**
         * Returns null only for a null argument. Wrongly typed keys are skipped.
         */
        public static RichText fromJson(JsonObject jobj, MessengerInstance msgInstance) {
            if (jobj == null) {
                return null;
            }

            RichText richText = new RichText();
            JsonElement jele = null;
            if (jobj.has("text")) {
                jele = jobj.get("text");
                if (jele.isJsonPrimitive()) {
                    richText.text = jele.getAsString();
                }
            }
            if (jobj.has("extracted_messages")) {
                jele = jobj.get("extracted_messages");
                if (jele.isJsonArray()) {
                    JsonArray jarr = jele.getAsJsonArray();
                    // A new list is built only when the value is an array, so an array with no
                    // usable entries gives an empty list, not null.
                    List<FileMessageBean> extractedMessageBeans = new ArrayList<>();
                    FileMessageBean extractedMessageBean;
                    // Non-object elements are skipped, and so are beans that
                    // FileMessageBean.fromJson returns as null. So [{...}, 5, {...}] gives at most
                    // two entries, kept in array order.
                    for (int i = 0; i < jarr.size(); i++) {
                        // jele is reused for each element, because the outer array value is no
                        // longer needed once jarr holds it.
                        jele = jarr.get(i);
                        if (jele.isJsonObject()) {
                            extractedMessageBean = FileMessageBean.fromJson(jele.getAsJsonObject(), msgInstance);
                            if (extractedMessageBean != null) {
                                extractedMessageBeans.add(extractedMessageBean);
                            }
                        }
                    }
                    richText.extractedMessages = extractedMessageBeans;
                }
            }
            return richText;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it show up in later
         * writeJson output.
         */
        public List<FileMessageBean> getExtractedMessages() {
            return extractedMessages;
        }
    }

    /**
     * The player part of a preview: app id, video URL, action id, two hide flags and a
     * PlayerTitle. Each of these is read and written under its own JSON key.
     */
    public static class PlayerInfo {

        private String zoomAppId;
        private String videoUrl;
        private String actionId;
        private boolean hideApp;
        private boolean hideTitle;
        private PlayerInfo.PlayerTitle title;


        /**
         * As in AppLink.writeJson, hide_app and hide_title are always written, even when false,
         * while the three strings and the title are omitted when null.
         */
        public void writeJson(JsonWriter writer) throws IOException {
            writer.beginObject();
            if (this.zoomAppId != null) {
                writer.name("zoomapp_id").value(this.zoomAppId);
            }
            if (this.videoUrl != null) {
                writer.name("video_url").value(this.videoUrl);
            }
            if (this.actionId != null) {
                writer.name("action_id").value(this.actionId);
            }
            writer.name("hide_app").value(this.hideApp);
            writer.name("hide_title").value(this.hideTitle);

            if (this.title != null) {
                writer.name("title");
                this.title.writeJson(writer);
            }
            writer.endObject();
        }


        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setZoomAppId(String zoomAppId) {
            this.zoomAppId = zoomAppId;
        }

        public String getZoomAppId() {
            return zoomAppId;
        }

        /**
         * @return the hideApp
         */
        public boolean isHideApp() {
            return hideApp;
        }

        /**
         * @return the hideTitle
         */
        public boolean isHideTitle() {
            return hideTitle;
        }

        /**
         * @param hideTitle the hideTitle to set
         */
        public void setHideTitle(boolean hideTitle) {
            this.hideTitle = hideTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public PlayerInfo.PlayerTitle getTitle() {
            return title;
        }

        /**
         * Assigns fields directly, without the setters. Returns null only for a null argument, and
         * absent or wrongly typed keys leave null or false.
         */
        public static PlayerInfo fromJson(JsonObject jobj, MessengerInstance msgInstance) {
            if (jobj == null) {
                return null;
            }

            PlayerInfo playerInfo = new PlayerInfo();
            JsonElement jele = null;
            if (jobj.has("zoomapp_id")) {
                jele = jobj.get("zoomapp_id");
                if (jele.isJsonPrimitive()) {
                    playerInfo.zoomAppId = jele.getAsString();
                }
            }
            if (jobj.has("video_url")) {
                jele = jobj.get("video_url");
                if (jele.isJsonPrimitive()) {
                    playerInfo.videoUrl = jele.getAsString();
                }
            }
            if (jobj.has("action_id")) {
                jele = jobj.get("action_id");
                if (jele.isJsonPrimitive()) {
                    playerInfo.actionId = jele.getAsString();
                }
            }
            if (jobj.has("hide_app")) {
                jele = jobj.get("hide_app");
                if (jele.isJsonPrimitive()) {
                    // A string primitive is parsed, so only "true" (in any letter case) gives
                    // true. Any other string, such as "1", gives false.
                    playerInfo.hideApp = jele.getAsBoolean();
                }
            }
            if (jobj.has("hide_title")) {
                jele = jobj.get("hide_title");
                if (jele.isJsonPrimitive()) {
                    playerInfo.hideTitle = jele.getAsBoolean();
                }
            }
            if (jobj.has("title")) {
                jele = jobj.get("title");
                if (jele.isJsonObject()) {
                    // title must be a JSON object. PlayerTitle.fromJson reads only its "text" key.
                    playerInfo.title = PlayerTitle.fromJson(jele.getAsJsonObject());
                }
            }
            return playerInfo;
        }

        public String getActionId() {
            return actionId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        /**
         * @param hideApp the hideApp to set
         */
        public void setHideApp(boolean hideApp) {
            this.hideApp = hideApp;
        }

        public void setTitle(PlayerTitle playerTitle) {
            this.title = playerTitle;
        }

        /**
         * Has the same single-"text" shape as TextBlock, nested here for the player. writeJson
         * always writes an object, which is {} when text is null.
         */
        public static class PlayerTitle {

            private String text;


            public void writeJson(JsonWriter writer) throws IOException {
                writer.beginObject();
                if (this.text != null) {
                    writer.name("text").value(this.text);
                }
                writer.endObject();
            }

            /**
             * Returns null only for a null argument. A missing or non-primitive "text" gives an
             * instance with null text.
             */
            public static PlayerTitle fromJson(JsonObject jobj) {
                if (jobj == null) {
                    return null;
                }

                PlayerTitle obj = new PlayerTitle();
                JsonElement jele = null;
                if (jobj.has("text")) {
                    jele = jobj.get("text");
                    if (jele.isJsonPrimitive()) {
                        obj.text = jele.getAsString();
                    }
                }
                return obj;
            }

            public String getText() {
                return text;
            }
        }
    }
}
