/*
 * Computes the width available for SMS message layout. On tablets it starts from the tablet layout
 * width for the current display mode, otherwise from the display width in pixels, then subtracts
 * the message end margin dimension.
 */
package us.zoom.zphone.zpbx.ui.sms.util;

import android.content.Context;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.utils.TabletUtils;
import us.zoom.videomeetings.R;

public class SmsLayoutUtils {

    public static int getAvailableWidth(Context context) {
        if (context == null) return 0;
        int w = ZmDeviceUtils.isTabletNew(context) ?
                TabletUtils.getLayoutSize(
                        context,
                        UiUtils.getDisplayMode(context)
                ).getWidth() :
                UiUtils.getDisplayWidthPixels(context);
        return w - context.getResources().getDimensionPixelOffset(R.dimen.zm_pbx_message_end_margin);
    }

}
