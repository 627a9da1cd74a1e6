/*
 * Wraps a page's fragment factory and resolves class names through it.
 */
package us.zoom.zimmsg.teamchat.pager

import android.os.Bundle

/**
 * 保存页面的配置信息
 */
class PageInfo(val factory: IFragmentConstructor) {

    /**
     * param must be a Bundle or null, and a null name becomes "".
     */
    fun resolveName(param: Any?): String {
        return factory.getClassNameFunction().invoke(param as Bundle?) ?: ""
    }
}
