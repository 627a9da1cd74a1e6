/*
 * Converts an app link between Gson JSON and this object. fromJson reads each known key from a
 * JsonObject, skips keys that are absent or of the wrong JSON type, and leaves those fields at
 * their defaults. writeJson streams the object back through a JsonWriter, and its title is written
 * by TextBlock as a nested object. The feature bits can be tested two ways: hasFeatureBit1 checks
 * this instance, and the static checks take any value the caller passes in.
 */
package us.zoom.zmsg.tempbean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AppLink {
    private String zoomAppId;
    private boolean hideApp;
    private boolean hideTitle;
    private TextBlock title;
    private String link;
    /**
     * Bit flags taken from the "feature" key, or 0 if that key is absent. Only fromJson and
     * setFeature change it, and writeJson leaves it out.
     */
    private long feature;
    /**
     * Raw string from the "ext" key. Like feature, it is read by fromJson but never written by
     * writeJson.
     */
    private String ext;

    /**
     * @param feature the feature to set
     */
    public void setFeature(long feature) {
        this.feature = feature;
    }

    public AppLink() {
    }

    /**
     * @return the zoomAppId
     */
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
     * Tests the lowest bit of this instance's feature: 3 (binary 11) gives true, and 2 (binary 10)
     * gives false.
     */
    public boolean hasFeatureBit1() {
        return (this.feature & 1) == 1;
    }

    /**
     * These static checks test a value passed in, not this instance. A value of 0xC2 (194 = 128 +
     * 64 + 2) passes the copy-link (2), forward (64) and reload (128) checks and fails hasFeatureBit1.
     */
    public static boolean isNeedCopyLink(long feature) {
        return (feature & 2) == 0x2;
    }

    public static boolean isNeedForwardMsg(long feature) {
        return (feature & 64) == 0x40;
    }

    public static boolean isNeedReload(long feature) {
        return (feature & 128) == 0x80;
    }

    /**
     * Writes exactly one JSON object. hide_app and hide_title always appear, even when false,
     * while zoomapp_id, link and title are omitted when null. Because feature and ext are not
     * written, a write followed by fromJson gives feature 0 and ext null.
     */
    public void writeJson(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (this.zoomAppId != null) {
            writer.name("zoomapp_id").value(this.zoomAppId);
        }
        if (this.link != null) {
            writer.name("link").value(this.link);
        }
        writer.name("hide_app").value(this.hideApp);
        writer.name("hide_title").value(this.hideTitle);

        if (this.title != null) {
            writer.name("title");
            this.title.writeJson(writer);
        }
        writer.endObject();
    }


    public String getLink() {
        return link;
    }

    public void setZoomAppId(String zoomAppId) {
        this.zoomAppId = zoomAppId;
    }

    public String getExt() {
        return ext;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public TextBlock getTitle() {
        return title;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Returns null only for a null argument. A missing key, a JSON null or a wrongly typed value
     * leaves that field at null, false or 0 instead of failing.
     */
    public static AppLink fromJson(JsonObject jobj) {
        if (jobj == null) {
            return null;
        }

        AppLink appLink = new AppLink();

        JsonElement jele = null;
        if (jobj.has("zoomapp_id")) {
            jele = jobj.get("zoomapp_id");
            if (jele.isJsonPrimitive()) {
                appLink.setZoomAppId(jele.getAsString());
            }
        }
        if (jobj.has("link")) {
            jele = jobj.get("link");
            if (jele.isJsonPrimitive()) {
                appLink.setLink(jele.getAsString());
            }
        }
        if (jobj.has("hide_app")) {
            jele = jobj.get("hide_app");
            if (jele.isJsonPrimitive()) {
                // getAsBoolean parses a string primitive, so "true" gives true and any other
                // string, such as "yes", gives false.
                appLink.setHideApp(jele.getAsBoolean());
            }
        }
        if (jobj.has("hide_title")) {
            jele = jobj.get("hide_title");
            if (jele.isJsonPrimitive()) {
                appLink.setHideTitle(jele.getAsBoolean());
            }
        }
        if (jobj.has("title")) {
            jele = jobj.get("title");
            if (jele.isJsonObject()) {
                appLink.setTitle(TextBlock.fromJson(jele.getAsJsonObject()));
            }
        }
        if (jobj.has("feature")) {
            jele = jobj.get("feature");
            if (jele.isJsonPrimitive()) {
                // A non-numeric string or a boolean here makes getAsLong throw
                // NumberFormatException, which is not caught, so the whole parse fails. A decimal
                // such as 1.5 is cut to 1.
                appLink.setFeature(jele.getAsLong());
            }
        }
        if (jobj.has("ext")) {
            jele = jobj.get("ext");
            if (jele.isJsonPrimitive()) {
                appLink.setExt(jele.getAsString());
            }
        }
        return appLink;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setHideApp(boolean hideApp) {
        this.hideApp = hideApp;
    }

    public void setTitle(TextBlock title) {
        this.title = title;
    }

    public long getFeature() {
        return feature;
    }
}
