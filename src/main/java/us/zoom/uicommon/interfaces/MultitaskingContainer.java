/*
 * Callbacks for content hosted in a multitasking container. It supplies a top bar view, is told of
 * container state and soft keyboard changes, and receives a ContainerStateController.
 */
package us.zoom.uicommon.interfaces;

import android.content.Context;

import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;

public interface MultitaskingContainer {

    public TopBarView onGetTopbarView(Context context);

    public void notifyContainerStateChanged(ZmMultitaskingContainerStateEnum containerState);

    public void onSoftKeyboardClosed();

    public void onSofKeyboardOpen();

    public void setCallback(ContainerStateController containerStateController);
}
