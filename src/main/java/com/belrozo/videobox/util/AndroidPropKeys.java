/*
 * String constants used as lookup keys, each a dotted name under the shared "android.prop.key."
 * prefix; the file only declares them and does nothing with them.
 */
package com.belrozo.videobox.util;

public interface AndroidPropKeys {
    /** GPU version */
    String GPU_VERSION_KEY = "android.prop.key.device.gpu.version";

    /** OpenGL version */
    String OPENGL_VERSION_KEY = "android.prop.key.device.opengl.version";

    String ONE_TIME_TIP_ADMIN_ENABLE_VB_KEY = "android.prop.key.one.time.tip.admin.enable.vb";

    /** Selected tab of the IM user view */
    String IM_VIEW_USER_SELECTED_TAB_KEY = "android.prop.key.im.view.user.selected.tab";

    String SETTING_MY_VIDEO_OFF_SHOW_TYPE_KEY = "android.prop.key.setting.my.video.off.show.type";
    /**
     * The value is split across two lines but is still one compile-time constant.
     */
    String MEETING_CC_ENABLE_ALWAYS_SHOW_CAPTIONS_KEY =
            "android.prop.key.meeting.cc.enable.always.show.captions";
}
