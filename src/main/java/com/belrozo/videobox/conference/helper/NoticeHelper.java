/*
 * A plain data holder for one notice: a description plus a list of Item objects, each carrying a
 * name, a link URL and text, a file path, an int status, two int-keyed string maps and a list of
 * data option numbers. Everything is set through setters and read back through getters with no
 * validation. The one derived value is Item.getDataOptionsText, which turns the option numbers
 * into app strings and joins them into one line.
 */
package com.belrozo.videobox.conference.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

/** The notice of a real-time media stream indicator tab: its description and one item per app. */
public class NoticeHelper {
    /**
     * Null until setDescription is called; toString then prints it as the text null.
     */
    private String description;
    /**
     * Starts as an empty ArrayList so getItems never returns null. setItems keeps the caller's
     * list itself, so later changes the caller makes to that list show up here.
     */
    @NonNull
    private List<Item> items = new ArrayList<>();

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @NonNull
    public List<Item> getItems() {
        // Returns the live list, not a copy: adding to it adds an item to this notice.
        return items;
    }

    public void setItems(@NonNull List<Item> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public String toString() {
        return "NoticeHelper{description='" + description + "', items=" + items + '}';
    }

    /**
     * Every field starts at its Java default (null for references, 0 for status), and only
     * getDataOptionsText derives anything from them.
     */
    public static class Item {
        private String name;
        private String linkUrl;
        private String linkText;
        /**
         * Has a setter but no getter; its only reader is getDataOptionsText.
         */
        private List<Integer> dataOptions;
        private String filePath;
        private int status;
        private Map<Integer, String> customizedStatusDescriptionMap;
        private Map<Integer, String> statusDescriptionsColorMap;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getLinkText() {
            return linkText;
        }

        public void setLinkText(String linkText) {
            this.linkText = linkText;
        }

        public void setDataOptions(List<Integer> dataOptions) {
            this.dataOptions = dataOptions;
        }

        /** The data the app receives, one name per data option, as one line; "" without data options. */
        public String getDataOptionsText() {
            // Covers both a list never set and an empty one, so the text is never null.
            if (dataOptions == null || dataOptions.isEmpty()) {
                return "";
            }
            List<String> names = new ArrayList<>();
            for (Integer option : dataOptions) {
                // Each option number is the format argument of one string resource, read through
                // the application context, which must be available when this runs.
                names.add(ZmBaseApplication.getAppContext().getString(R.string.zm_notice_data_option_item, option));
            }
            // Example: options [3, 7] give the two formatted strings joined as "first, second",
            // with a comma and a space. A single option gives its string with no separator.
            return TextUtils.join(", ", names);
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored map or null if it was never set; no copy is made, so changes to it
         * reach this item.
         */
        public Map<Integer, String> getCustomizedStatusDescriptionMap() {
            return customizedStatusDescriptionMap;
        }

        public void setCustomizedStatusDescriptionMap(Map<Integer, String> customizedStatusDescriptionMap) {
            this.customizedStatusDescriptionMap = customizedStatusDescriptionMap;
        }

        public Map<Integer, String> getStatusDescriptionsColorMap() {
            return statusDescriptionsColorMap;
        }

        public void setStatusDescriptionsColorMap(Map<Integer, String> statusDescriptionsColorMap) {
            this.statusDescriptionsColorMap = statusDescriptionsColorMap;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints only name, status and filePath. The links, data options and both maps are
            // left out.
            return "Item{name='" + name + "', status=" + status + ", filePath='" + filePath + "'}";
        }
    }
}
