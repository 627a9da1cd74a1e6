/*
 * Only passes the context to the base menu adapter, so the video menu's rows behave exactly as the
 * base adapter builds them.
 */
package com.belrozo.videobox.confapp.meeting.actionsheet;

import android.content.Context;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;

import us.zoom.uicommon.model.MenuItem2;

/** Menu adapter of the video menu's action list. */
public class ZmVideoMenuActionSheetAdapter<T extends MenuItem2> extends ZmBaseMenuActionSheetAdapter<T> {

    public ZmVideoMenuActionSheetAdapter(Context context) {
        super(context);
    }
}
