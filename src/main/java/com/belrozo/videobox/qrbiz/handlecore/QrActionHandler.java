package com.belrozo.videobox.qrbiz.handlecore;

import com.belrozo.videobox.qrbiz.scan.QrScanAction;

/**
 * 按 action 类型匹配的 url action 处理器.
 */
interface QrActionHandler extends QrScanAction, UrlActionHandler {
}
