/*
 * Holds the meeting's AI Companion notice as plain mutable fields: a description, a link text and
 * URL, and a list of companion items, each with an id, a title, a learn-more URL and service
 * numbers. Callers fill it through the setters and read it back; the only derived value is an
 * item's service text, which is built from an app string resource.
 */
package com.belrozo.videobox.conference.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

/** The AI Companion notice of the meeting: its description, learn-more link and one item per companion. */
public class AICompanionNoticeHelper {
    private String description;
    private String linkText;
    private String linkUrl;
    /**
     * Starts as an empty list, so getItems returns a list even before setItems is called; setItems
     * keeps the caller's list reference, so later changes to that list show here.
     */
    @NonNull
    private List<AICompanionItemHelper> items = new ArrayList<>();

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @NonNull
    public List<AICompanionItemHelper> getItems() {
        return items;
    }

    public void setItems(@NonNull List<AICompanionItemHelper> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public String toString() {
        return "AICompanionNoticeHelper{description='" + description + "', linkText='" + linkText
                + "', linkUrl='" + linkUrl + "', items=" + items + '}';
    }

    public static class AICompanionItemHelper {
        private String id;
        private String title;
        private String learnMoreUrl;
        /**
         * Stays null until setServices is called; getServiceText treats null the same as an empty
         * list.
         */
        private List<Integer> services;

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLearnMoreUrl() {
            return learnMoreUrl;
        }

        public void setLearnMoreUrl(String learnMoreUrl) {
            this.learnMoreUrl = learnMoreUrl;
        }

        public void setServices(List<Integer> services) {
            this.services = services;
        }

        /** The companion's services as one line, each named by its service number; "" without services. */
        public String getServiceText() {
            if (services == null || services.isEmpty()) {
                return "";
            }
            // Each number is formatted into the zm_ai_notice_service_item string through the
            // application context, and the results are joined with a comma and a space. For
            // example, services 1 and 3 give the string formatted with 1, then a comma and a
            // space, then the string formatted with 3.
            List<String> names = new ArrayList<>();
            for (Integer service : services) {
                names.add(ZmBaseApplication.getAppContext().getString(R.string.zm_ai_notice_service_item, service));
            }
            return TextUtils.join(", ", names);
        }

        @NonNull
        @Override
        public String toString() {
            return "AICompanionItemHelper{id='" + id + "', title='" + title + "', services=" + services + '}';
        }
    }
}
