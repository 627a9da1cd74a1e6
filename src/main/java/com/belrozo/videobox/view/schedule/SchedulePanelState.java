/*
 * Holds the mutable state of the region settings panel: the approve-or-block option, the data
 * regions item, an enabled flag and a ScrollView reference.
 */
package com.belrozo.videobox.view.schedule;

import android.widget.ScrollView;

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;

public class SchedulePanelState {
    /**
     * Both region items start as fresh objects, so the getters return non-null until a setter is
     * given null.
     */
    private ApproveOrBlockRegionsOptionParcelItem approveOrBlockOption = new ApproveOrBlockRegionsOptionParcelItem();
    private DataRegionsParcelItem dataRegions = new DataRegionsParcelItem();
    /**
     * Disabled until setEnabled(true) is called.
     */
    private boolean enabled = false;
    /**
     * Null until setScrollView is called.
     */
    private ScrollView scrollView;

    public void setApproveOrBlockOption(ApproveOrBlockRegionsOptionParcelItem option) {
        this.approveOrBlockOption = option;
    }

    public ApproveOrBlockRegionsOptionParcelItem getApproveOrBlockOption() {
        return approveOrBlockOption;
    }

    public DataRegionsParcelItem getDataRegions() {
        return dataRegions;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDataRegions(DataRegionsParcelItem dataRegions) {
        this.dataRegions = dataRegions;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
