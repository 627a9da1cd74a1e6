package us.zoom.zphone.zpbx.ui;

import us.zoom.uicommon.model.MenuItem2;

/**
 * Row of the block-number menu; the action is 0 (spam), 1 (threat) or 2 (other).
 */
public class PhonePBXBlockMenuItem extends MenuItem2 {

    /** Block rows are only added when their feature is on (PhonePBXTabFragment), so none is shown disabled. */
    public boolean isDisabled() {
        return false;
    }
}
