package us.zoom.module.data.model.zoomnotes;

import us.zoom.module.data.model.crossmodule.CrossModuleValue;

/**
 * Description:向zoomnote跨模块传值的类
 * @see CrossModuleValue
 */
public final class ZoomNotesValue<T> extends CrossModuleValue<T> {
    /**
     * 限定不同模块的不同event类型
     * @param kind 跨模块事件触发类型
     * @param val 事件
     */
    public ZoomNotesValue(int kind, int val) {
        // Forwards both arguments unchanged; unlike ZoomDocsValue, this class is final.
        super(kind, val);
    }
}
