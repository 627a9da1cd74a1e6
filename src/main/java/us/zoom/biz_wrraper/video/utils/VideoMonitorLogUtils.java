/*
 * Reports one monitor log event for the local video state, picking between two event codes by the
 * videoOn flag.
 */
package us.zoom.biz_wrraper.video.utils;

import com.belrozo.videobox.monitorlog.MonitorLogEvent;

public class VideoMonitorLogUtils {



    public static void logVideoStatus(boolean videoOn) {
        new MonitorLogEvent.Builder()
                .setEvent(0, 1, 4, videoOn ? 6 : 7)
                .putBoolean(12, true)
                .build().report();
    }


}
