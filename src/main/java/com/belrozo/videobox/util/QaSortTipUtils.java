package com.belrozo.videobox.util;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipHelper;

import us.zoom.videomeetings.R;

/** The Q&A tip that a list sorted by upvotes refreshes only with the manual refresh button. */
public class QaSortTipUtils {

    private static final String TIP_NAME = "QaSortTipUtils";

    /** Shows the tip at the view anchorViewId (the refresh button); nothing without an activity. */
    public static void showSortRefreshTip(@Nullable FragmentActivity activity, int anchorViewId) {
        if (activity == null) {
            return;
        }
        MessageTipInfo tipInfo = new MessageTipInfo.MessageTipBuilder(TIP_NAME, 0L)
                .withAnchor(anchorViewId)
                .withMessage(activity.getString(R.string.zm_qa_sort_refresh_tip_e))
                .build();
        NormalMessageTip.show(activity.getSupportFragmentManager(), tipInfo);
    }

    public static void dismissSortRefreshTip(@Nullable FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        TipHelper.dismissTip(activity.getSupportFragmentManager(), TIP_NAME);
    }
}
