package com.belrozo.videobox.conference.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

/**
 * Base of the expel-user sheet. Its subclasses pass the user as an ExpelAndReportUserInfo under
 * PARAMS and call onRoleChanged when host or co-host roles change.
 */
public abstract class ZmBaseExpelUserBottomSheet extends ZMBaseBottomSheetFragment {

    @Override
    protected View onGetContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return new FrameLayout(inflater.getContext());
    }

    /** Called when host or co-host roles change; the subclasses' sheets carry what it refreshes. */
    protected void onRoleChanged() {
    }
}
