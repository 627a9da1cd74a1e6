/*
 * Supplies the text tool with page data for one annotation instance. It commits edited text, reads
 * the text menu parameters, and reports bounds, viewport and position mapping from the session's
 * render info. The draw config's presenter flag tells presenter and viewer apart; it picks the
 * rect and decides whether positions are scaled.
 */
package us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl;

import android.graphics.Rect;

import com.belrozo.annotate.protos.AnnotationProtos;

import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.info.AnnoRenderInfo;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarUiCallback;

public class AnnoTextToolCallback extends BaseAnnoUiCallback implements ToolbarUiCallback {

    public AnnoTextToolCallback(AnnoInstanceKey annoInfo, IAnnoSourceApi annoSourceApi) {
        super(annoInfo, annoSourceApi);
    }

    @Override
    public void applyTextData(short[] arr, AnnotationProtos.AnnoTextDataInfo annoTextDataInfo) {
        // Edited text goes to the native window API for the active page and is dropped when no
        // page is shown.
        long activePageId = getActivePageId();
        if (activePageId != 0) {
            getAnnoJniEditApi().editTextDidEndEditing(activePageId, arr, annoTextDataInfo);
        }
    }

    @Override
    public AnnotationProtos.AnnoTextMenuInfo getMenuInfo() {
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            // Returns the native text tool parameters for the shown page, or null when there is
            // none.
            return getAnnoPageApi().getTextToolParams(currentPageId);
        }
        return null;
    }

    @Override
    public Rect getBounds() {
        // The presenter uses the drawing bounds and viewers use the content (display) rect.
        // Returns null when there is no instance.
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance != null) {
            AnnoRenderInfo annoRenderInfo = annoInstance.getSession().getRenderInfo();
            if (annoInstance.getSession().getDrawConfig().presenter()) {
                return annoRenderInfo.getBounds();
            } else {
                return annoRenderInfo.getContentRect();
            }
        }
        return null;
    }

    @Override
    public ViewportInfo getViewport() {
        // Returns null with no instance; otherwise it builds a new ViewportInfo on every call.
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance != null) {
            AnnoRenderInfo annoRenderInfo = annoInstance.getSession().getRenderInfo();
            // The origin comes from the content (display) rect, width and height from the content
            // size, and the scale from the render transform.
            return new ViewportInfo(annoRenderInfo.getContentRect().left,
                    annoRenderInfo.getContentRect().top,
                    annoRenderInfo.getSizeValue().getX(),
                    annoRenderInfo.getSizeValue().getY(),
                    annoRenderInfo.getTransform().getScaleX(),
                    annoInstance.getSession().getDrawConfig().presenter());
        }
        return null;
    }

    @Override
    public int mapPosition(int p1) {
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance != null) {
            boolean isPresenter = annoInstance.getSession().getDrawConfig().presenter();
            float f = annoInstance.getSession().getRenderInfo().getTransform().getScaleX();
            // Viewer positions are divided by the X scale and truncated toward zero; presenters
            // and a zero scale leave p1 unchanged. Example: a viewer with scale 2.0 and p1 101
            // gets 50.
            if (!isPresenter && f != 0) {
                p1 = (int) (p1 / f);
            }
        }
        return p1;
    }
}
