package us.zoom.zmsg.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

/**
 * The add-on part of a message card: its entries (options the more menu lists) and the link its
 * label opens.
 */
public class MMAddonMessage {

    /** The text the add-on shows in the chat, as its message body carries it. */
    @Nullable
    private String content;

    /** The add-on of a message body (JSON); null for a body that is none. */
    @Nullable
    public static MMAddonMessage parse(@Nullable String body) {
        if (body == null || body.isEmpty()) return null;
        try {
            return new Gson().fromJson(body, MMAddonMessage.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether this client can show the add-on as a message: it carries text to show. */
    public boolean isSupported() {
        return content != null && !content.isEmpty();
    }

    @Nullable
    public String getContent() {
        return content;
    }

    /** One entry of an add-on; the more menu lists only the entries that are options. */
    public abstract static class AddonEntry {
    }

    /** An option: the key is what a choice reports, the value is the text the menu shows. */
    public static class AddonOption extends AddonEntry {
        @Nullable
        private final String key;
        @NonNull
        private final String value;

        public AddonOption(@Nullable String key, @NonNull String value) {
            this.key = key;
            this.value = value;
        }

        @Nullable
        public String getKey() {
            return key;
        }

        @NonNull
        public String getValue() {
            return value;
        }
    }

    /** The link an add-on label opens. */
    public static class AddonLink {
        @Nullable
        private final String url;

        public AddonLink(@Nullable String url) {
            this.url = url;
        }

        @Nullable
        public String getUrl() {
            return url;
        }
    }
}
