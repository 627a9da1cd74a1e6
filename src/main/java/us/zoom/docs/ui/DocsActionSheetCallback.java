/*
 * Adapts an action-sheet item click into a native menu response for the page. It posts that
 * response through the proxy's onSafeWebDataChanged.
 */
package us.zoom.docs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import us.zoom.core.helper.Logger2;
import us.zoom.docs.viewmodel.DocsBridgeViewModel;

/**
 * 处理事件
 **/
class DocsActionSheetCallback implements Function1<String, Unit> {

    final AbsDocsUIProxy proxy;

    DocsActionSheetCallback(AbsDocsUIProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public Unit invoke(String key) {
        Logger2.e("AbsDocsUIProxy", "getShowActionSheet setMClickActionCallback=" + key);
        // The clicked key becomes a native menu response and travels through the proxy's usual
        // response path to the page.
        proxy.onSafeWebDataChanged(DocsBridgeViewModel.buildNativeMenuResponse(key));
        return null;
    }
}
