/*
 * Host contract: combine with init parameters returning an int, uncombine, and init or uninit with
 * a controller.
 */
package us.zoom.unite.base;

import us.zoom.hybrid.protos.ZmHybridProtos;

public interface UnifyWebViewHost {
    int combine(ZmHybridProtos.UnifyWebViewInitPara param);
    void uncombine();

    void init(UnifyWebViewController2 controller2);

    void uninit();
}
