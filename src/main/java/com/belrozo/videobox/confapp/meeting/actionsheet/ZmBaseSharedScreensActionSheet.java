package com.belrozo.videobox.confapp.meeting.actionsheet;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;

import java.util.ArrayList;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.ZmMeetingContentItem;
import us.zoom.videomeetings.R;

/**
 * Sheet listing the shared screens of the meeting; the subclass builds the rows and handles a pick.
 */
public abstract class ZmBaseSharedScreensActionSheet extends ZmBaseActionSheet {

    /** The text color of a row, the primary text color the other meeting sheets use. */
    public static int getDefaultTextColor() {
        return ContextCompat.getColor(ZmBaseApplication.getAppContext(), R.color.zm_v2_txt_primary);
    }

    protected abstract ArrayList<ZmMeetingContentItem> createZmMeetingContentItemList();

    @Override
    protected void initDataSet() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        mMenuAdapter = new ZmBaseMenuActionSheetAdapter<ZmMeetingContentItem>(context);
        refresh();
    }

    @Override
    protected int onGetlayout() {
        return R.layout.zm_action_sheet;
    }

    /** Rebuilds the rows from the current shared screens. */
    public void refresh() {
        if (mMenuAdapter != null) {
            mMenuAdapter.setData(createZmMeetingContentItemList());
        }
    }

    /** Reloads the rows when the sheet asks for fresh data (updateIfExists). */
    @Override
    protected void setData(Context context) {
        refresh();
    }

    /** Rows the subclass does not handle are left alone and keep the sheet open. */
    @Override
    public boolean onActionClick(Object item) {
        return false;
    }
}
