package us.zoom.hybrid.safeweb.jsbridge;

import us.zoom.hybrid.safeweb.core.JsInterface;

/**
 * The interface method has no JavascriptInterface annotation, so JavaScript cannot reach it unless
 * the implementation is annotated or wrapped by JsMessageWrapper.
 */
public interface JsMessageInterface extends JsInterface {

    /**
     * 接收 Web 发送的 Js Message
     *
     * @param jsonMsg 消息内容
     */
    void postMessage(String jsonMsg);

}
