/*
 * Lets callers create a MainboardModule for a given mainboard type and IMainBoard, read an integer
 * state, and release the mainboard.
 */
package us.zoom.biz_wrraper.mainboard.dependentapi;

import com.belrozo.videobox.mainboard.IMainBoard;

import us.zoom.biz_wrraper.mainboard.MainboardModule;
import us.zoom.core.model.ZmMainboardType;

public interface MainboardDependentApi {
    MainboardModule createMainBoard2(ZmMainboardType zmMainboardType, IMainBoard iMainBoard);

    int getState();

    void releaseMainBoard();
}
