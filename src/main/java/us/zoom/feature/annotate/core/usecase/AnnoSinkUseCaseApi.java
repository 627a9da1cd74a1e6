/*
 * Callbacks that drive an annotation instance through its life. Apart from onInstanceReady, which
 * hands over the manager itself, and onPageChanged, which reads them from PageChangeInfo, every
 * method names the instance by confInstType and renderViewHandle.
 */
package us.zoom.feature.annotate.core.usecase;

import us.zoom.component.sdk.annotatedef.PageChangeInfo;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;

public interface AnnoSinkUseCaseApi {
    void onInstanceReady(AnnoModuleManager inst);

    void onAnnoStop(int confInstType, long renderViewHandle);

    void onPageChanged(PageChangeInfo pageChangeInfo);

    void onFeedbackOffsetChanged(int confInstType, long renderViewHandle, int x, int y, int widthFB, int heightFB);

    void onEditModeChanged(int confInstType, long renderViewHandle, boolean isEdit);

    void onPageEditChanged(int confInstType, long renderViewHandle, boolean isEdit);

    void onScaleChanged(int confInstType, long renderViewHandle, float scale);

    void onViewHandleChanged(int confInstType, long renderViewHandle, long viewHandle);
}
