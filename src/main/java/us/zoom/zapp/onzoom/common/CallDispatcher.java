package us.zoom.zapp.onzoom.common;

import us.zoom.hybrid.safeweb.data.JsResponse;

//JS -> Native 方法调用分发器
public interface CallDispatcher {

    //分发 Js Api 调用
    JsResponse handleCall(String url, String json);
}
