/*
 * Watches the system time_12_24 setting and reports it to one listener as a format code. The
 * constructor registers the observer with the content resolver on a main-looper handler, so
 * creating it starts observation and onChange runs on the main thread. onChange rereads the
 * setting, maps it to a code and calls the listener.
 */
package us.zoom.hybrid.misc;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import us.zoom.core.helper.Logger2;
import us.zoom.core.helper.ResourceHelper;

final class TimeFormatObserver extends ContentObserver {
        private static final String TAG = "SystemConfigObserver";
        private final TimeFormatListener listener;

        /**
         * Settings URI compared against the changed URI in onChange; notifications for other URIs
         * are ignored.
         */
        private static final Uri TIME_12_24_URI = Settings.System.getUriFor("time_12_24");

        public TimeFormatObserver(TimeFormatListener listener) {
            super(new Handler(Looper.getMainLooper()));
            this.listener = listener;

            ContentResolver contentResolver = ResourceHelper.getContext().getContentResolver();
            if(contentResolver != null) {
                // Descendant URIs are notified too. Registration is skipped when no content
                // resolver is available.
                contentResolver.registerContentObserver(TIME_12_24_URI, true, this);
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri, int flags) {
            if (uri == null) {
                return;
            }

            Logger2.e(TAG, "onChange.uri = " + uri);
            if (uri.equals(TIME_12_24_URI)) {
                ContentResolver contentResolver = ResourceHelper.getContext().getContentResolver();
                if(contentResolver == null) {
                    return;
                }

                String timeFormat = Settings.System.getString(contentResolver, "time_12_24");
                // Maps the stored string: "12" gives 1 and "24" gives 2. Any other value gives 3,
                // including null when the setting is unset.
                int format;
                if ("12".equals(timeFormat)) {
                    format = 1;
                } else if ("24".equals(timeFormat)) {
                    format = 2;
                } else {
                    format = 3;
                }
                Logger2.e(TAG, "onChange.timeFormat = " + timeFormat);
                listener.onTimeFormatChanged2(format);
            }
        }
    }
