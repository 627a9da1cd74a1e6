/*
 * Bundles one annotation instance's state under its key. The key and draw config come from the
 * constructor, while the view state, page list, render info and view transform are created empty
 * together with the entry. All fields are final and the getters return these same live objects, so
 * callers change the state in place rather than replace it.
 */
package us.zoom.feature.annotate.core.info;

/**
 * 全维标注实例信息，通过实例唯一key包含该实例的绘制配置、视图状态、页数据和渲染信息
 */
public class AnnoInstanceEntry {

    private static final String TAG = "AnnoInstInfo";

    private final AnnoInstanceKey instanceKey;
    private final AnnoDrawConfig drawConfig;
    private final AnnoViewState viewState;
    private final AnnoPageList pageList;
    private final AnnoRenderInfo renderInfo;
    private final AnnoViewTransform viewTransform = new AnnoViewTransform();

    public AnnoInstanceEntry(
            AnnoInstanceKey instanceKey,
            AnnoDrawConfig drawConfig
            ) {
        this.instanceKey = instanceKey;
        this.drawConfig = drawConfig;
        viewState = new AnnoViewState();
        pageList = new AnnoPageList();
        renderInfo = new AnnoRenderInfo();
    }

    public AnnoDrawConfig getDrawConfig() {
        return drawConfig;
    }

    public AnnoViewState getViewState() {
        return viewState;
    }

    public AnnoInstanceKey getInstanceKey() {
        return instanceKey;
    }

    public AnnoPageList getPageList() {
        return pageList;
    }

    public AnnoRenderInfo getRenderInfo() {
        return renderInfo;
    }

    public AnnoViewTransform getViewTransform() {
        return viewTransform;
    }
}
