package us.zoom.business.utils;

import androidx.annotation.Nullable;

/** The texts of one notification, as handed from the push strategies to the notification builders. */
public class NotificationContentUtils {

    /** Title and body of one push notification, with the extra JSON the strategy attaches. */
    public static class Contents {
        @Nullable
        private String title;
        @Nullable
        private CharSequence body;
        @Nullable
        private String extraData;

        public Contents(@Nullable String title, @Nullable String body) {
            this.title = title;
            this.body = body;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        public void setTitle(@Nullable String title) {
            this.title = title;
        }

        /** The body as text. */
        @Nullable
        public String getMessage() {
            return body == null ? null : body.toString();
        }

        public void setBody(@Nullable CharSequence body) {
            this.body = body;
        }

        public void setExtraData(@Nullable String extraData) {
            this.extraData = extraData;
        }

        /** All fields in one line, for the push log. */
        public String getContent() {
            return "title=" + title + ", body=" + body + ", extraData=" + extraData;
        }
    }
}
