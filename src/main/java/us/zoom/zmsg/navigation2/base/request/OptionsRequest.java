/*
 * Extends HolderRequest with a parameter type that carries display data alongside the key: title,
 * optional subtitle and footer, a timestamp, a duration and a cancelable flag. Every field except
 * cancelable is final, so the chosen constructor fixes them for the object's lifetime.
 * Constructors that omit a value fall back to defaults: duration becomes 0, subtitle and footer
 * become null, and cancelable stays false.
 */
package us.zoom.zmsg.navigation2.base.request;

import us.zoom.zmsg.navigation2.Key;

public interface OptionsRequest<PARAM extends OptionsRequest.OptionsParam<? extends Key>> extends HolderRequest<PARAM> {


    class OptionsParam<K extends Key> extends HolderParam<K> {

        protected final String title;

        protected final String subtitle;

        protected final long timestamp;

        protected final long duration;

        protected final String footer;

        /**
         * Not final, unlike the other fields, because the constructors without a cancelable
         * argument leave it at its default of false.
         */
        protected boolean cancelable;

        /**
         * Shortest form: duration 0, subtitle and footer null, cancelable false.
         */
        public OptionsParam(K key, String title, long timestamp) {
            super(key);
            this.title = title;
            this.timestamp = timestamp;
            this.duration = 0;
            subtitle = null;
            footer = null;
        }

        /**
         * Same as the shortest form, except that cancelable is taken from the caller.
         */
        public OptionsParam(K key, String title, long timestamp, boolean cancelable) {
            super(key);
            this.title = title;
            this.timestamp = timestamp;
            this.cancelable = cancelable;
            this.duration = 0;
            subtitle = null;
            footer = null;
        }

        /**
         * In this overload the subtitle comes before the timestamp, whereas the duration-taking
         * constructors put it after cancelable, so check the argument order when switching
         * overloads.
         */
        public OptionsParam(K key, String title, String subTitle, long timestamp, boolean cancelable) {
            super(key);
            this.title = title;
            this.timestamp = timestamp;
            this.cancelable = cancelable;
            subtitle = subTitle;
            duration = 0;
            footer = null;
        }

        /**
         * Adds a footer to the previous form; duration is still fixed at 0.
         */
        public OptionsParam(K key, String title, String subTitle, long timestamp, boolean cancelable,
                String footer) {
            super(key);
            this.title = title;
            this.timestamp = timestamp;
            this.cancelable = cancelable;
            subtitle = subTitle;
            this.footer = footer;
            duration = 0;
        }

        /**
         * The only constructor that sets all six display fields from its arguments.
         */
        public OptionsParam(K key, String title, long timestamp, long duration, boolean cancelable,
                String subtitle, String footer) {
            super(key);
            this.title = title;
            this.timestamp = timestamp;
            this.duration = duration;
            this.cancelable = cancelable;
            this.subtitle = subtitle;
            this.footer = footer;
        }

        /**
         * Like the full constructor, but without a footer, which is left null.
         */
        public OptionsParam(K key, String title, long timestamp, long duration, boolean cancelable,
                String subtitle) {
            super(key);
            this.title = title;
            this.timestamp = timestamp;
            this.duration = duration;
            this.cancelable = cancelable;
            this.subtitle = subtitle;
            footer = null;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public long getDuration() {
            return duration;
        }

        public String getFooter() {
            return footer;
        }

        public String getTitle() {
            return title;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public boolean isCancelable() {
            return cancelable;
        }
    }
}
