/*
 * Two static checks: whether an activity is a ZmConfActivity (subclasses included, since it is an
 * instanceof test) and whether the multitask option is on, read from ConfigOptionUtils on every
 * call with nothing cached here.
 */
package com.belrozo.videobox.conference.helper;

import androidx.annotation.NonNull;

import com.belrozo.videobox.config.ConfigOptionUtils;
import com.belrozo.videobox.conference.ui.ZmConfActivity;

import us.zoom.uicommon.activity.ZMActivity;

/** The multitasking panel of the meeting, which the conference activity hosts. */
public class MultiTaskHelper {

    private MultiTaskHelper() {
    }

    public static boolean isMultiTaskActivity(@NonNull ZMActivity activity) {
        return activity instanceof ZmConfActivity;
    }

    public static boolean isMultiTaskEnabled() {
        return ConfigOptionUtils.isMultiTaskEnabled();
    }
}
