package us.zoom.core.interfaces;

import android.os.Bundle;

/**
 *  Receives fragment results on tablet
 */
public interface TabletFragmentResultListener {

    /**
     * @param bundle result data
     */
    void setTabletFragmentResult(Bundle bundle);
}
