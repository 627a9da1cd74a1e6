package us.zoom.module.data.model.zoomdocs;

import us.zoom.module.data.model.crossmodule.CrossModuleValue;

/**
 * 用于传递跨模块的事件类型。该类为{@link CrossModuleValue}类的子类
 */
public class ZoomDocsValue<T> extends CrossModuleValue<T> {

    /**
     * 限定不同模块的不同event类型
     *
     * @param kind 跨模块事件触发类型
     * @param val  事件
     */
    public ZoomDocsValue(int kind, int val) {
        // Forwards both arguments unchanged; this class stays open to further subclassing.
        super(kind, val);
    }
}
