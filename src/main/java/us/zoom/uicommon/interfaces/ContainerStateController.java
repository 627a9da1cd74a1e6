/*
 * Contract for controlling a multitasking container: entering and leaving it, reading its state
 * and its height overall or per state, and checking which states it supports.
 */
package us.zoom.uicommon.interfaces;

import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;

public interface ContainerStateController {

    void enter();

    void exit();

    int getHeight();

    int getHeightFor(ZmMultitaskingContainerStateEnum state);

    ZmMultitaskingContainerStateEnum getState();

    boolean isStateSupported(ZmMultitaskingContainerStateEnum state);
}
